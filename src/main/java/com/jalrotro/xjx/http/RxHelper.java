/*
 * Holds RxJava helpers that turn the BaseResponse wrapper into its payload and tie the stream to
 * an activity lifecycle event. bindUntilEvent returns a transformer that emits getData() on
 * success and otherwise fails with an ApiException carrying the message, the parsed code and the
 * time. It sets the threads for the upstream work and for delivery. Emissions stop once
 * lifecycleSubject publishes an event equal to the one given.
 */
package com.jalrotro.xjx.http;

import android.text.TextUtils;

import com.jalrotro.xjx.bean.BaseResponse;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class RxHelper {
    public static <T> Observable.Transformer<BaseResponse<T>, T>
    bindUntilEvent(final ActivityLifeCycleEvent event, final PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new Observable.Transformer<BaseResponse<T>, T>() {
            @Override
            public Observable<T> call(Observable<BaseResponse<T>> observable) {
                // Only the lifecycle event that matches the given one ends the stream. Other
                // events published on the same subject are ignored.
                Observable<ActivityLifeCycleEvent> compareLifecycleObservable =
                        lifecycleSubject.filter(new Func1<ActivityLifeCycleEvent, Boolean>() {
                            @Override
                            public Boolean call(ActivityLifeCycleEvent lifecycleEvent) {
                                return lifecycleEvent.equals(event);
                            }
                        });
                // The subscribeOn nearest the source decides where the request runs, so the call
                // happens on the IO pool. The later subscribeOn(mainThread) only affects the
                // subscription to takeUntil and the lifecycle subject.
                return observable.flatMap(new Func1<BaseResponse<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(BaseResponse<T> tBaseResponse) {
                        // For a successful response, the stream emits getData() as its single
                        // value and then completes.
                        if (tBaseResponse.success()) {
                            return emitValue(tBaseResponse.getData());
                        } else {
                            // An empty code creates the exception from the message alone. A
                            // non-empty code such as "-3" is parsed to -3 for HttpSubscriber to
                            // compare against its code constants.
                            if (TextUtils.isEmpty(tBaseResponse.getCode())) {
                                return Observable.error(new ApiException(tBaseResponse.getMessage()));
                            } else {
                                return Observable.error(new ApiException(tBaseResponse.getMessage(), Integer.parseInt(tBaseResponse.getCode()),tBaseResponse.getTime()));
                            }
                        }

                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.io())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        //事件绑定 (after observeOn, so that nothing queued for the main thread is delivered after the event)
                        .takeUntil(compareLifecycleObservable);
            }
        };

    }
    private static <T> Observable<T> emitValue(T value) {
        // Emits exactly one value, which may be null, and then completes. Any exception thrown
        // from a downstream onNext is turned into onError.
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    subscriber.onNext(value);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }
}
