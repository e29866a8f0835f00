package com.jalrotro.xjx.http;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//封装线程管理和订阅的过程
class HttpManager$5 implements Observable.Transformer {
    public Object call(Object observable) {
        return (Observable) this.applySchedulers((Observable) observable);
    }

    public Observable applySchedulers(Observable observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }
}
