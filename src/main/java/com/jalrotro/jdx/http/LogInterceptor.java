/*
 * Logs each HTTP exchange in an OkHttp chain when a debug flag is set. intercept lets the request
 * proceed first, then builds one text block from the request method, URL, headers and body plus
 * the response code and body, and passes it to log, which splits long text into pieces for Logcat.
 * The response is returned as received.
 */
package com.jalrotro.jdx.http;

import android.util.Log;

import com.jalrotro.jdx.app.App;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

public class LogInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Read once when the interceptor is created, so later config changes do not affect an existing
     * instance.
     */
    private boolean isDebug = App.getConfig().a();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (isDebug) {
            Log.i(getClass().getSimpleName(), "LogInterceptor");
            String body = getBody(response);
            StringBuilder strBuilder = new StringBuilder();
            strBuilder.append("----------http start----------\n")
                    .append("method->").append(request.method()).append("\n")
                    .append("url->").append(request.url()).append("\n")
                    .append("request headers->").append(request.headers()).append("\n")
                    .append("response code->").append(response.code()).append("\n")
                    .append("request body->").append(bodyToString(request.body())).append("\n")
                    .append("responseBody->").append(body)
                    .append("\n----------http end----------");
            log(LogInterceptor.class.getSimpleName(), strBuilder.toString());
        }
        return response;
    }

    private String getBody(Response response) throws IOException {
        BufferedSource source = response.body().source();
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();
        Charset charset = UTF8;
        // Reading a clone leaves the buffered bytes in place, so the caller can still consume the
        // response body; the text is always decoded as UTF-8 whatever charset the response
        // declares.
        String body = buffer.clone().readString(charset);

        return body;
    }

    private static String bodyToString(final RequestBody request) {
        // This text is returned if writeTo throws; a null body yields an empty string instead.
        String repuest = "did not work";
        try {
            if (request == null) {
                repuest = "";
            } else {

                final Buffer buffer = new Buffer();
                request.writeTo(buffer);
                repuest = buffer.readUtf8();
            }
        } catch (final IOException e) {
            // Keep the placeholder text when the body cannot be written.
        }
        return repuest;
    }

    public static void log(final String tag, String message) {
        // A null or empty tag or message is dropped without logging.
        if (tag == null || tag.length() == 0 || message == null || message.length() == 0) {
            return;
        }

        // Example: a 7000-character message is logged as 3072, 3072 and then the remaining 856
        // characters.
        long CHUNK_COUNT = 3072;

        long len = message.length();
        if (len <= CHUNK_COUNT) {
            Log.i(tag, message);
        } else {
            while (message.length() > CHUNK_COUNT) {
                String logContent = message.substring(0, (int) CHUNK_COUNT);
                message = message.substring((int) CHUNK_COUNT);
                Log.i(tag, logContent);
            }
            Log.i(tag, message);
        }
    }
}
