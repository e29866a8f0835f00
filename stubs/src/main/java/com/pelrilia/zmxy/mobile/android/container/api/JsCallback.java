/*
 * Stand-in for the credit container's JS callback (not served): a plugin answers the JS caller
 * that invoked it by handing its result here.
 */
package com.pelrilia.zmxy.mobile.android.container.api;

import org.json.JSONObject;

public interface JsCallback {
    void sendResult(JSONObject result);
}
