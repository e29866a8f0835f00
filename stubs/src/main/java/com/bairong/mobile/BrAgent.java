/*
 * Stand-in for the Bairong risk-data SDK (not served). Its service can't be had here, so an
 * upload sends nothing and the callback is told it failed: {"code":"false","message":...}.
 */
package com.bairong.mobile;

import android.content.Context;

import com.bairong.mobile.bean.RegisterInfo;
import com.bairong.mobile.utils.CallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class BrAgent {

    /** Uploads a registration; answers through callBack. */
    public static void a(Context context, RegisterInfo registerInfo, CallBack callBack) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", "false");
            result.put("message", "risk-data service not available");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        callBack.a(result);
    }
}
