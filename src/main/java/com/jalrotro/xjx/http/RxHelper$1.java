package com.jalrotro.xjx.http;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

class RxHelper$1 implements Observable.Transformer {
    PublishSubject lifecycleSubject;
    ActivityLifeCycleEvent event;

    public Object call(Object observable) {
        return (Observable) this.applyLifecycle((Observable) observable);
    }

    public Observable applyLifecycle(Observable observable) {
        Observable compareLifecycleObservable = this.lifecycleSubject.filter(new Func1<ActivityLifeCycleEvent, Boolean>() {
            public Boolean call(ActivityLifeCycleEvent lifecycleEvent) {
                return Boolean.valueOf(lifecycleEvent.equals(event));
            }
        });
        return observable.takeUntil(compareLifecycleObservable);
    }
}
