/*
 * Process-wide hub: onCreate keeps the Application in a static field for getContext, installs the
 * Android log adapter and builds the ConfigUtil. Static helpers show and hide one shared loading
 * dialog and send the user to the login or phone-entry screen. The dialog lives in a single static
 * slot, so loadingContent clears any earlier one first, and only hideLoading removes it.
 */
package com.jalrotro.xjx.app;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.jalrotro.xjx.config.ConfigUtil;
import com.jalrotro.xjx.ui.login.activity.LoginActivityNew;
import com.jalrotro.xjx.ui.login.activity.RegisterPhoneActivity;
import com.jalrotro.xjx.util.SpUtil;
import com.jalrotro.xjx.util.StringUtil;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * The application: global context, configuration and the loading dialog.
 */
public class App extends Application {

    private static App instance;
    /**
     * Created in onCreate, or lazily by getConfig if it is asked for before that.
     */
    private static ConfigUtil config;
    private static ProgressDialog loadingDialog;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Logger.addLogAdapter(new AndroidLogAdapter());
        config = new ConfigUtil();
    }

    public static Context getContext() {
        // Null until onCreate has run.
        return instance;
    }

    public static ConfigUtil getConfig() {
        if (config == null) {
            config = new ConfigUtil();
        }
        return config;
    }

    /** Shows the loading dialog with a message over the given activity. */
    public static void loadingContent(Context context, String message) {
        // Dismisses any dialog still showing, so two never stack and the slot holds only the
        // newest.
        hideLoading();
        loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage(message);
        // Back presses don't close it; only hideLoading does.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    /** Shows the loading dialog with the default message. */
    public static void loadingDefault(Context context) {
        loadingContent(context, "加载中...");
    }

    public static void hideLoading() {
        if (loadingDialog != null) {
            try {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // the activity that showed it is already gone
            }
            // Cleared even when dismissal threw, so a dead dialog is never tried again.
            loadingDialog = null;
        }
    }

    /**
     * Opens the login screen for the stored phone (LoginActivityNew with extras "phone" and
     * "tag" = the masked phone); without a stored phone, the phone entry of registering.
     */
    public static void toLogin(Context context) {
        String phone = SpUtil.getString("username");
        Intent intent;
        if (StringUtil.isBlank(phone) || !StringUtil.isMobile(phone)) {
            intent = new Intent(context, RegisterPhoneActivity.class);
        } else {
            intent = new Intent(context, LoginActivityNew.class);
            intent.putExtra("tag", StringUtil.formatPhone(phone));
            intent.putExtra("phone", phone);
        }
        // Starting an activity from a non-Activity context, such as getContext(), needs
        // FLAG_ACTIVITY_NEW_TASK or Android refuses the launch.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
