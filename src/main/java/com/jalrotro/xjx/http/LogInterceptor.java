/*
 * Debug-only OkHttp interceptor that waits for the response and then writes one block per call to
 * logcat. The block holds the method, the URL, the request headers, the status code, and both
 * bodies. The response body is read from a cloned buffer, so the code further up the chain still
 * receives the full body. Long blocks are split by printLog into chunks.
 */
package com.jalrotro.xjx.http;

import android.util.Log;

import com.jalrotro.xjx.app.App;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

public class LogInterceptor implements Interceptor {

    private final static Charset UTF8 = Charset.forName("UTF-8");
    private boolean logEnabled;

    public LogInterceptor() {
        // The debug flag is read once, when the interceptor is created. A later change in config
        // does not affect a client that already exists.
        logEnabled = App.getConfig().isDebugMode();
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // The request is sent first, so the log is written only after the response returns. A
        // failed call throws before any logging happens.
        okhttp3.Response response = chain.proceed(request);

        if (!logEnabled)
            return response;

        Log.i(getClass().getSimpleName(), "LogInterceptor");
        String responseBody = readResponseBody(response);

        StringBuilder logBuilder = new StringBuilder();
        String method = request.method();
        logBuilder.append("----------http start----------\n")
                .append("method->")
                .append(method)
                .append("\n")
                .append("url->")
                .append(request.url())
                .append("\nrequest headers->")
                .append(request.headers())
                .append("\nresponse code->")
                .append(response.code())
                .append("\nrequest body->")
                .append(readRequestBody(request.body()))
                .append("\nresponseBody->")
                .append(responseBody)
                .append("\n----------http end----------");
        printLog(LogInterceptor.class.getSimpleName(), logBuilder.toString());
        return response;
    }

    /**
     * 读取响应内容
     *
     * @param response
     * @return
     * @throws IOException
     */
    private String readResponseBody(okhttp3.Response response) throws IOException {
        BufferedSource source = response.body().source();
        // Asking for Long.MAX_VALUE bytes pulls the whole response body into memory so it can be
        // read in full.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        // Reading a clone leaves the original buffer intact. The response returned to callers can
        // still be consumed.
        return buffer.clone().readString(UTF8);
    }

    /**
     * 读取请求内容
     *
     * @param body
     * @return
     */
    private static String readRequestBody(final RequestBody body) {
        String result;
        try {
            if (body == null) {
                result = "";
            } else {
                // The request body is copied into a separate buffer by writeTo, and the copy is
                // decoded as UTF-8. A null body logs as an empty string.
                final Buffer buffer = new Buffer();
                body.writeTo(buffer);
                result = buffer.readUtf8();
            }
        } catch (final IOException e) {
            // A body that fails to write is logged with this placeholder text instead of stopping
            // the request.
            result = "did not work";
        }
        return result;
    }

    public static void printLog(String tag, String msg) {
        if (null == tag || tag.length() == 0
                || null == msg || msg.length() == 0)
            return;

        // Messages up to 3072 characters are logged in one call. A 5000-character message is
        // logged as a 3072-character chunk followed by the remaining 1928.
        int segmentSize = 3 * 1024;
        long length = msg.length();
        if (length <= segmentSize) {// 长度小于等于限制直接打印
            Log.i(tag, msg);
        } else {
            while (msg.length() > segmentSize) {// 循环分段打印日志
                String logContent = msg.substring(0, segmentSize);
                msg = msg.replace(logContent, "");
                Log.i(tag, logContent);
            }
            Log.i(tag, msg);// 打印剩余日志
        }
    }
}
