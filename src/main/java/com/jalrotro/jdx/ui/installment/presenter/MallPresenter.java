/*
 * Loads the two parts of the mall home screen with separate, independent requests: the top banner,
 * and a list of other sections for a site. Neither request touches the loading state.
 */
package com.jalrotro.jdx.ui.installment.presenter;

import com.jalrotro.jdx.base.BasePresenter;
import com.jalrotro.jdx.http.HttpManager;
import com.jalrotro.jdx.http.HttpSubscriber;
import com.jalrotro.jdx.ui.installment.bean.MallHomeOtherBean;
import com.jalrotro.jdx.ui.installment.bean.MallHomeOtherParams;
import com.jalrotro.jdx.ui.installment.bean.MallTopBean;
import com.jalrotro.jdx.ui.installment.contract.MallContract;

import java.util.List;

public class MallPresenter extends BasePresenter<MallContract.View> implements MallContract.Presenter {

    public void loadBanner() {
        addSubscription(HttpManager.getApi().mallBanner(), new HttpSubscriber() {
            @Override
            protected void _onStart() {
            }

            @Override
            protected void _onNext(Object o) {
                deliverBanner((MallTopBean) o);
            }

            protected void deliverBanner(MallTopBean mallTopBean) {
                mView.showTopBanner(mallTopBean);
            }

            // Banner failures are ignored: the view gets no error and keeps whatever banner it
            // already shows.
            @Override
            protected void _onError(String message) {
            }

            @Override
            protected void _onCompleted() {
            }
        });
    }

    public void loadHomeOther(int siteId) {
        // siteId is wrapped in MallHomeOtherParams. The raw List result is passed to showOtherList
        // unchecked.
        addSubscription(HttpManager.getApi().mallHomeOther(new MallHomeOtherParams(siteId)), new HttpSubscriber() {
            @Override
            protected void _onStart() {

            }

            @Override
            protected void _onNext(Object o) {
                deliverHomeOther((List) o);
            }

            protected void deliverHomeOther(List<MallHomeOtherBean> mallHomeOtherBeans) {
                mView.showOtherList(mallHomeOtherBeans);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorMsg(message, null);
            }

            @Override
            protected void _onCompleted() {

            }
        });
    }

}
