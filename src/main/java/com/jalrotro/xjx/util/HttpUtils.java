package com.jalrotro.xjx.util;

import com.google.gson.Gson;

public class HttpUtils {

    /** The request parameters object as a JSON text (its fields, by Gson). */
    public static String buildParams(Object params) {
        return new Gson().toJson(params);
    }
}
