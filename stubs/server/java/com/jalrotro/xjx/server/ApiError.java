// Part of the stand-in for the app's backend server, which can't be had (see BackendServer).
package com.jalrotro.xjx.server;

/**
 * A refused request: answered as {"code": code, "message": message, "data": null}. Codes as the
 * app reads them: "-1" error shown to the user, "-2" not logged in, "-3" busy.
 */
final class ApiError extends RuntimeException {

    private static final long serialVersionUID = 1L;

    final String code;

    ApiError(String code, String message) {
        super(message);
        this.code = code;
    }

    static ApiError fail(String message) {
        return new ApiError("-1", message);
    }
}
