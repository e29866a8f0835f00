package com.jalrotro.xjx.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request to the backend stand-in: its path (no leading slash, repeated slashes folded), the
 * query parameters, the form fields or the top-level members of a JSON body, the text parts of a
 * multipart body, and the user of its session (header "sessionid", or query "sessionid").
 */
final class Req {

    final String method;
    final String path;
    final Map<String, String> query = new LinkedHashMap<>();
    /** Form fields, JSON members (as text) or multipart text fields. */
    final Map<String, String> body = new LinkedHashMap<>();
    /** The JSON body when there is one, else an empty object. */
    JsonObject json = new JsonObject();
    final String sessionId;
    /** Names of the file parts of a multipart body. */
    final Map<String, Integer> files = new LinkedHashMap<>();
    Store.User user;

    Req(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getRawPath().replaceAll("/+", "/").replaceAll("^/", "");
        parseForm(ex.getRequestURI().getRawQuery(), query);
        byte[] raw = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        String text = new String(raw, StandardCharsets.UTF_8);
        if (type.contains("x-www-form-urlencoded")) {
            parseForm(text, body);
        } else if (type.contains("multipart/")) {
            parseMultipart(text, type);
        } else if (text.trim().startsWith("{")) {
            try {
                json = new JsonParser().parse(text).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    JsonElement v = e.getValue();
                    body.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.isJsonNull() ? null : v.toString());
                }
            } catch (RuntimeException e) {
                json = new JsonObject();
            }
        } else if (text.contains("=") && !text.contains(" ")) {
            parseForm(text, body);
        }
        String sid = ex.getRequestHeaders().getFirst("sessionid");
        sessionId = sid != null && !sid.isEmpty() ? sid : query.get("sessionid");
    }

    /** A parameter from the body, else from the query; null when absent. */
    String param(String name) {
        String v = body.get(name);
        return v != null ? v : query.get(name);
    }

    /** Like {@link #param} with empty strings as null. */
    String opt(String name) {
        String v = param(name);
        return v == null || v.trim().isEmpty() ? null : v.trim();
    }

    String str(String name, String def) {
        String v = opt(name);
        return v == null ? def : v;
    }

    /** The first present of several parameter names. */
    String any(String... names) {
        for (String n : names) {
            String v = opt(n);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    long num(String name, long def) {
        return (long) dbl(name, def);
    }

    double dbl(String name, double def) {
        String v = opt(name);
        if (v == null) {
            return def;
        }
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A page size: the parameter (else def), 10 when it is not positive. */
    long pageSize(String name, long def) {
        long size = num(name, def);
        return size <= 0 ? 10 : size;
    }

    /** The logged-in user, else the "-2" answer. */
    Store.User login() {
        if (user == null) {
            throw new ApiError("-2", "请先登录");
        }
        return user;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** Keeps the text fields of a multipart body and notes the file parts. */
    private void parseMultipart(String text, String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!m.find()) {
                continue;
            }
            String name = m.group(1);
            String value = part.substring(headEnd + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            if (head.contains("filename=")) {
                files.put(name, value.length());
            } else {
                // Retrofit writes @PartMap values with the JSON converter: strings come quoted.
                body.put(name, value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")
                        ? value.substring(1, value.length() - 1) : value);
            }
        }
    }
}
