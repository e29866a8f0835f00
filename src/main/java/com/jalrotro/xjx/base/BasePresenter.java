/*
 * Presenter side of the screen link: attachView stores the view and adopts the screen's lifecycle
 * subject, so requests started through subscribe stop when that screen emits DESTROY.
 */
package com.jalrotro.xjx.base;

import com.jalrotro.xjx.bean.BaseResponse;
import com.jalrotro.xjx.http.ActivityLifeCycleEvent;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.http.RxHelper;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Presenter base: holds the view and runs requests bound to the view's lifecycle.
 */
public class BasePresenter<V> {

    /** The attached view (a screen implementing the contract's View). */
    public V view;

    /** Lifecycle of the screen the view belongs to; requests end when it sends DESTROY. */
    protected PublishSubject<ActivityLifeCycleEvent> lifecycleSubject;

    public void attachView(V view) {
        this.view = view;
        // Screens share their own subject; any other view gets a subject made here once and reused
        // on later attaches.
        if (view instanceof BaseActivity) {
            lifecycleSubject = ((BaseActivity) view).lifecycleSubject;
        } else if (view instanceof BaseFragment) {
            lifecycleSubject = ((BaseFragment) view).lifecycleSubject;
        } else if (lifecycleSubject == null) {
            lifecycleSubject = PublishSubject.create();
        }
    }

    public void detachView() {
        // Only a subject this class made gets DESTROY here, because screens emit it themselves
        // (BaseActivity does so just before detaching).
        if (lifecycleSubject != null && !(view instanceof BaseActivity) && !(view instanceof BaseFragment)) {
            lifecycleSubject.onNext(ActivityLifeCycleEvent.DESTROY);
        }
        this.view = null;
    }

    /**
     * Runs a request: unwraps BaseResponse (errors become ApiException), switches threads and
     * stops when the screen is destroyed, then reports to the subscriber.
     */
    @SuppressWarnings("unchecked")
    public <T> void subscribe(Observable<? extends BaseResponse> observable, HttpSubscriber<T> subscriber) {
        // A presenter that was never attached still gets a subject, so its requests run and end
        // when detachView emits DESTROY.
        if (lifecycleSubject == null) {
            lifecycleSubject = PublishSubject.create();
        }
        ((Observable<BaseResponse<T>>) observable)
                .compose(RxHelper.<T>bindUntilEvent(ActivityLifeCycleEvent.DESTROY, lifecycleSubject))
                .subscribe(subscriber);
    }
}
