// Stand-in for the GrowingIO SDK (not served): analytics is not rebuilt. Every hook does
// nothing; isRightClass answers false, so the instrumented "report this call" branches are skipped.
package com.growingio.android.sdk.agent;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.CompoundButton;
import android.widget.PopupMenu;
import android.widget.Toast;

import java.util.Map;

public class VdsAgent {

    /** Whether a call site belongs to a class the SDK reports; the stand-in reports none. */
    public static boolean isRightClass(String className, String methodName, String methodDesc, String superClassName) {
        return false;
    }

    public static void onClick(Object listener, View view) {
    }

    public static void onClick(Object listener, DialogInterface dialog, int which) {
    }

    public static void onCheckedChanged(Object listener, CompoundButton buttonView, boolean isChecked) {
    }

    public static void showDialog(Dialog dialog) {
    }

    public static void showDialogFragment(DialogFragment dialogFragment, FragmentManager manager, String tag) {
    }

    public static void showToast(Toast toast) {
    }

    public static void showPopupMenu(PopupMenu popupMenu) {
    }

    public static void loadUrl(View webView, String url, Map<String, String> headers) {
    }

    public static void loadDataWithBaseURL(View webView, String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
    }

    public static void setWebChromeClient(Object webView, WebChromeClient client) {
    }

    public static void onProgressChangedStart(View webView, int progress) {
    }

    public static void onProgressChangedEnd(View webView, int progress) {
    }
}
