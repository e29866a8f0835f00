/*
 * Base RxJava subscriber for API calls that turns the stream's lifecycle into five callbacks:
 * onRequestStart, onSuccess, onFailure/showMessage and onFinish. It expects each error to be an
 * ApiException built from the response code, a Retrofit HttpException for HTTP status failures, or
 * a network error. Each case is mapped to a user-facing message and one of the negative codes
 * below. Login errors post a LogoutEvent on the EventBus. Busy errors open a dialog on the current
 * activity instead of showing a message.
 */
package com.jalrotro.xjx.http;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.growingio.android.sdk.agent.VdsAgent;
import com.jalrotro.xjx.app.App;
import com.jalrotro.xjx.app.AppManager;
import com.jalrotro.xjx.dialog.RequestBusyFragmentDialog;
import com.jalrotro.xjx.events.LogoutEvent;
import com.jalrotro.xjx.util.NetUtil;

import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public abstract class HttpSubscriber<T> extends Subscriber<T> {

    //  错误代码
    public final int codeGeneric = -1;
    /**
     * These values match the codes carried by ApiException. codeBusy is compared directly against
     * it.
     */
    public final int codeLogin = -2;
    public final int codeBusy = -3;
    public final int codeNoNetwork = -4;
    public final int codeTimeout = -5;

    @Override
    public void onStart() {
        // The super call runs before the hook, so onRequestStart runs when the subscription
        // starts, before any value arrives.
        super.onStart();
        onRequestStart();
    }

    @Override
    public void onCompleted() {
        onFinish();
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // A lost network takes priority over the exception type: a timeout or HTTP error while
        // offline is still reported as codeNoNetwork (-4).
        e.printStackTrace();
        if (!NetUtil.isNetworkAvailable(App.getContext())) {
            onFailure("网络不可用", codeNoNetwork);
        } else if (e instanceof ApiException) {
           // A server code of -2 logs the user out through the EventBus and then reports the
           // failure.
           if (((ApiException) e).getCode() == codeLogin) {
                EventBus.getDefault().post(new LogoutEvent(App.getContext(), 0));
                onFailure("请先登录", ((ApiException) e).getCode());
            } else if (((ApiException) e).getCode() == codeBusy) {   //繁忙状态
                //后台繁忙状态弹框
                if (AppManager.getInstance().getCurrentActivity() != null) {
                    // The busy branch never calls onFailure, so no message is shown. If no
                    // activity is current, nothing is displayed at all.
                    String tag = RequestBusyFragmentDialog.TAG;
                    // The dialog is built with the time value carried by the ApiException.
                    DialogFragment dialogFragment = RequestBusyFragmentDialog.newInstance(((ApiException) e).getTime());
                    FragmentManager fragmentManager = AppManager.getInstance().getCurrentActivity().getSupportFragmentManager();
                    dialogFragment.show(fragmentManager, tag);
                    // GrowingIO 埋点
                    if (VdsAgent.isRightClass("com/jalrotro/xjx/dialog/RequestBusyFragmentDialog", "show",
                            "(Landroid/support/v4/app/FragmentManager;Ljava/lang/String;)V",
                            "android/support/v4/app/DialogFragment")) {
                        VdsAgent.showDialogFragment(dialogFragment, fragmentManager, tag);
                    }
                }
            } else {
                // Any other API code passes through along with the server's own message.
                onFailure(e.getMessage(), ((ApiException) e).getCode());
            }
        } else if (e instanceof HttpException) {
            //用于处理未登录异常
            HttpException exception = (HttpException) e;
            // HTTP 401 is handled like API code -2. HTTP 500 and every other status become
            // codeGeneric with different messages.
            if (exception.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                EventBus.getDefault().post(new LogoutEvent(App.getContext(), 0));
                onFailure("请先登录", codeLogin);
            } else if (exception.code() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                onFailure("哎呀，服务器异常", codeGeneric);
            } else {
                onFailure("哎呀，连接服务器失败", codeGeneric);
            }
        } else if (e instanceof SocketTimeoutException) {
            onFailure("哎呀，连接服务器超时", codeTimeout);
        } else {
            onFailure("哎呀，连接服务器失败", codeGeneric);
        }
        // onFinish runs after every error path, the busy and offline cases included. On success it
        // runs through onCompleted instead.
        onFinish();
    }

    /**
     * 请求成功
     *
     * @param bean
     */
    protected abstract void onSuccess(T bean);

    /**
     * 显示提示信息
     *
     * @param msg
     */
    protected abstract void showMessage(String msg);

    /**
     * 请求失败
     *
     * @param msg
     * @param code
     */
    protected void onFailure(String msg, int code) {
        // By default the code is ignored and only the message is shown. Subclasses override this
        // method to react to specific codes.
        showMessage(msg);
    }

    /**
     * 请求结束
     */
    protected abstract void onFinish();

    /**
     * 请求开始
     */
    protected abstract void onRequestStart();
}
