/*
 * Serializes a request parameter object to JSON through ConvertUtil's shared Gson.
 */
package com.jalrotro.xjx.util;

public class HttpUtils {

    /** The request parameters object as a JSON text (its fields, by Gson). */
    public static String buildParams(Object params) {
        return ConvertUtil.toJson(params);
    }
}
