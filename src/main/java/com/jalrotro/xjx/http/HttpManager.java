/*
 * Builds the app's Retrofit service interface and the OkHttpClient behind it, and also provides
 * helpers for threading and for adding client parameters to URLs opened outside Retrofit. A call
 * to getApi runs createApi, which pairs a Gson converter and an RxJava call adapter with a client
 * from createClient. Every request passes through the application interceptors in the order they
 * are added: session headers, common query parameters, busy-code rewriting, base-URL switching,
 * then logging. Login state and stored values are read through App.getConfig() and SpUtil each
 * time a request runs, so a login or logout applies to the next request without rebuilding the
 * client.
 */
package com.jalrotro.xjx.http;

import android.text.TextUtils;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalrotro.xjx.R;
import com.jalrotro.xjx.app.App;
import com.jalrotro.xjx.config.ConfigUtil;
import com.jalrotro.xjx.util.SpUtil;
import com.jalrotro.xjx.util.ViewUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.JavaNetCookieJar;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HttpManager {

    /**
     * Created on first use. The object has no fields, so each getApi call still builds a new Gson,
     * Cache, OkHttpClient and Retrofit service.
     */
    private static HttpManager instance;

    private static HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    /**
     * Entry point for callers. Because nothing is cached, each call returns an independent service
     * with its own client and cookie manager.
     */
    public static HttpApi getApi() {
        return getInstance().createApi();
    }

    private HttpManager() {

    }

    private HttpApi createApi() {
        // Date fields in responses and request bodies use this pattern. A date in any other layout
        // fails Gson conversion and reaches the subscriber as an error.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
        // The base URL is read from config when the service is built. Relative paths in HttpApi
        // resolve against it unless the url_name header switches the host.
        return new Retrofit.Builder()
                .baseUrl(App.getConfig().getBaseUrl())
                .client(createClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(HttpApi.class);
    }

    /**
     * 构造OkHttpClient(Retrofit内部原理实际上拿的还是okhttp)
     */
    private OkHttpClient createClient() {
        File cacheFile = new File(App.getContext().getCacheDir(), "jsxjxCache");
        // 1024 * 1024 * 100 = 104,857,600 bytes of disk cache under the app cache directory.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 100); //100Mb

        Interceptor sessionIntercepter = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder builder = request.newBuilder();
                // Both headers are added only when the config reports a login and a non-empty
                // sessionid is stored. Anonymous requests carry neither header.
                String sessionid = SpUtil.getString("sessionid");
                if(App.getConfig().isLoggedIn() && !TextUtils.isEmpty(sessionid)) {
                    builder.header("sessionid", sessionid);
                    builder.header("userId", App.getConfig().isLoggedIn() ? SpUtil.getString("uid") : "");
                }
                return chain.proceed(builder.build());
            }
        };

        // 通用参数拦截器
        Interceptor commonParamsIntercepter = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // The parameters are appended to the query the request already has, and their
                // values are recomputed on every request. mobilePhone and userId are empty strings
                // while logged out.
                HttpUrl modifiedUrl = request.url().newBuilder()
                        .addQueryParameter("clientType", "android")
                        .addQueryParameter("appVersion", ViewUtil.getAppVersion(App.getContext()))
                        .addQueryParameter("deviceId", ViewUtil.getDeviceId(App.getContext()))
                        .addQueryParameter("mobilePhone", App.getConfig().isLoggedIn() ? SpUtil.getString("username") : "")
                        .addQueryParameter("deviceName", ViewUtil.getDeviceName().trim())
                        .addQueryParameter("osVersion", ViewUtil.getOsVersion())
                        .addQueryParameter("appName", App.getContext().getString(R.string.app_name_short))
                        .addQueryParameter("packageId", App.getContext().getString(R.string.packageId))
                        .addQueryParameter("appMarket", App.getConfig().getAppMarket())
                        .addQueryParameter("merchantNumber", App.getContext().getString(R.string.app_merchant_number))
                        .addQueryParameter("userId", App.getConfig().isLoggedIn() ? SpUtil.getString("uid") : "")
                        .build();
                return chain.proceed(request.newBuilder().url(modifiedUrl).build());
            }
        };

        // 后台繁忙状态拦截器
        Interceptor responseCodeIntercepter = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // The showDialog header is read from the caller's request before proceeding. It
                // decides whether a busy code stays visible downstream.
                String showDialog = chain.request().header("showDialog");
                Response response = chain.proceed(chain.request());
                // string() consumes the body, so this interceptor must return a response with a
                // new body built from content.
                String raw = response.body().string();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(raw);
                    String code = jsonObject.getString("code");
                    // With showDialog absent or not "true", a body of {"code":"-3"} leaves here as
                    // {"code":"-1"}. The subscriber then reports a generic failure instead of
                    // showing the busy dialog.
                    if ("-3".equals(code)) {
                        if (TextUtils.isEmpty(showDialog) || !showDialog.equals("true")) {
                            jsonObject.put("code", "-1");
                        }
                    }
                } catch (JSONException e) {
                    // A JSON body with no "code" key still has a parsed jsonObject, so it is
                    // returned in re-serialised form rather than as the raw text.
                    e.printStackTrace();
                }
                // 响应不是JSON时原样返回
                String content = jsonObject != null ? jsonObject.toString() : raw;
                // This replaces the consumed body so that the Gson converter further up the chain
                // can still read it.
                return response.newBuilder().body(ResponseBody.create(MediaType.parse("UTF-8"), content)).build();
            }
        };

        //动态BaseUrl处理
        Interceptor installMallIntercepter = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request request = chain.request();
                Request.Builder newBuilder = request.newBuilder();
                List<String> headerValues = request.headers("url_name");
                // Only the first url_name value is used. Requests without the header pass through
                // untouched.
                if (headerValues != null && headerValues.size() > 0) {
                    //如果header中有，就认为有header name
                    String urlName = headerValues.get(0);
                    //从request中获取原有的HttpUrl实例oldHttpUrl
                    HttpUrl oldHttpUrl = request.url();
                    HttpUrl newBaseUrl = null;
                    // Only "installMall" switches the target. Any other name rebuilds the URL from
                    // its own scheme, host and port, which leaves it unchanged.
                    if ("installMall".equals(urlName)) {
                        newBaseUrl = HttpUrl.parse(ConfigUtil.defaultBaseUrl);
                    } else {
                        newBaseUrl = oldHttpUrl;
                    }
                    // Only scheme, host and port are swapped. The path and the query parameters
                    // added by the earlier interceptor are kept.
                    HttpUrl newFullUrl = oldHttpUrl.newBuilder()
                            .scheme(newBaseUrl.scheme())
                            .host(newBaseUrl.host())
                            .port(newBaseUrl.port())
                            .build();
                    return chain.proceed(newBuilder.url(newFullUrl).build());
                } else {
                    return chain.proceed(request);
                }
            }
        };
        
        //日志拦截器
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(message -> HttpManager.log(message));
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        CookieManager cookieManager = new CookieManager();
        // The cookie jar stores cookies from every server, whatever host set them.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);


        // Application interceptors run in the order they are added, so the logger sees the request
        // after headers, parameters and the host switch are applied. The busy-code rewrite works
        // on the response after the logger has returned it.
        return new OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor(sessionIntercepter)
                .addInterceptor(commonParamsIntercepter)
                .addInterceptor(responseCodeIntercepter)
                .addInterceptor(installMallIntercepter)
                .cookieJar(new JavaNetCookieJar(cookieManager))
                .addInterceptor(new LogInterceptor())
                .addNetworkInterceptor(new StethoInterceptor())
                .retryOnConnectionFailure(true)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    /**
     * 线程调度：io线程请求，主线程回调
     */
    //封装线程管理和订阅的过程
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        // Meant for compose(): the upstream subscribes and unsubscribes on the IO pool, and
        // results are delivered on the Android main thread.
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.io());
            }
        };
    }

    /**
     * Every message goes to the logger under the "http" tag.
     */
    static void log(String message) {
        Logger.t("http").d(message);
    }

    /**
     * 为url追加通用参数
     *
     * @param url
     * @return
     */
    public static String appendCommonParams(String url) {
        // A null or empty input returns "" with no parameters added.
        if (TextUtils.isEmpty(url)) {
            url = "";
        } else {
            // The marker text makes the call idempotent: a URL that already went through this
            // method comes back unchanged.
            if (!url.contains("clientType=android&appVersion=")) {
                // The separator depends on whether a query exists, so "page?a=1" gets
                // "&clientType=..." and "page" gets "?clientType=...".
                if (url.contains("?")) {
                    url += "&";
                } else {
                    url += "?";
                }
                // Values are concatenated as they are, and the space removal that follows strips
                // every space in the whole string, including the caller's part. Unlike the
                // interceptor, this adds sessionid to the query.
                url += "clientType=android"
                        + "&appVersion=" + ViewUtil.getAppVersion(App.getContext())
                        + "&deviceId=" + ViewUtil.getDeviceId(App.getContext())
                        + "&mobilePhone=" + (App.getConfig().isLoggedIn() ? SpUtil.getString("username") : "")
                        + "&deviceName=" + ViewUtil.getDeviceName()
                        + "&osVersion=" + ViewUtil.getOsVersion()
                        + "&sessionid=" + SpUtil.getString("sessionid")
                        + "&userId=" + (App.getConfig().isLoggedIn() ? SpUtil.getString("uid") : "") //用户id
                        + "&merchantNumber=" + App.getContext().getString(R.string.app_merchant_number)
                        + "&appName=" + App.getContext().getString(R.string.app_name_short);
                //去掉空格
                url = url.replace(" ", "");
            }
        }
        return url;
    }

    /**
     * 为借款页面url追加参数及页面路径
     */
    public static String appendLoanParams(String url, long userId, long loanId, String path) {
        // A null or empty input returns "".
        if (TextUtils.isEmpty(url)) {
            url = "";
        } else {

            // A URL that already has "?deviceId=" is returned as is, so repeated calls add
            // nothing.
            if (!url.contains("?deviceId=")) {
                // This always opens a new query with "?", so the input is expected to have none.
                // userId and loanId come from the arguments, not from storage, and path ends up
                // after "#/" as a fragment route.
                url += "?deviceId=" + ViewUtil.getDeviceId(App.getContext())
                        + "&mobilePhone=" + (App.getConfig().isLoggedIn() ? SpUtil.getString("username") : "")
                        + "&merchantNumber=" + App.getContext().getString(R.string.app_merchant_number)
                        + "&appName=" + App.getContext().getString(R.string.app_name_short)
                        + "&sessionid=" + SpUtil.getString("sessionid")
                        + "&userId=" + userId
                        + "&loanId=" + loanId
                        + "#/" + path;

                //去掉空格
                url = url.replace(" ", "");
            }
        }
        return url;
    }
}
