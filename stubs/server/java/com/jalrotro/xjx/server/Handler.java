// Part of the stand-in for the app's backend server, which can't be had (see BackendServer).
package com.jalrotro.xjx.server;

/** One endpoint: returns the answer's data (written as JSON) or throws {@link ApiError}. */
interface Handler {
    Object handle(Req req);
}
