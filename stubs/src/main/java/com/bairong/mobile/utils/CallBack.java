/*
 * Stand-in for the Bairong risk-data SDK (not served): receives the answer to an upload, a JSON
 * object whose "code" is the string "true" on success.
 */
package com.bairong.mobile.utils;

import org.json.JSONObject;

public interface CallBack {
    void a(JSONObject result);
}
