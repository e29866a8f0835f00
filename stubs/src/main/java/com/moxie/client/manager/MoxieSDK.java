/*
 * Stand-in for the Moxie data-authorization SDK (not served). The authorization service can't
 * be had here, so start() opens no SDK screen and collects nothing: it reports back to the
 * app's callback, on the UI thread, that the task failed because the data service is not
 * available (code -3). clear() drops a report not yet delivered.
 */
package com.moxie.client.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.moxie.client.model.MxParam;

public class MoxieSDK {

    /** Code of a task that failed because the data service did not answer. */
    private static final int CODE_SERVICE_FAULT = -3;

    private static final MoxieSDK INSTANCE = new MoxieSDK();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Application application;

    public static void init(Application application) {
        INSTANCE.application = application;
    }

    public static MoxieSDK getInstance() {
        return INSTANCE;
    }

    /** Drops the reports not yet delivered (their activity is going away). */
    public void clear() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void start(final Activity activity, final MxParam param, final MoxieCallBack callBack) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MoxieContext context = new MoxieContext(activity);
                callBack.callback(context, new MoxieCallBackData(CODE_SERVICE_FAULT, param.getFunction(),
                        "data service not available", false));
            }
        });
    }
}
