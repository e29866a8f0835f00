/*
 * Submits the mobile number, check code, password and sign for mobile approval, then shows the
 * credit code that comes back. submitMobileApprove gives subscribe a subscriber that shows an
 * empty loading message on start and sends a result to handleSubResult. Errors go to the view with
 * tag, and completion stops loading.
 */
package com.jalrotro.jdx.ui.authentication_new.presenter;

import com.jalrotro.jdx.base.BasePresenter;
import com.jalrotro.jdx.http.HttpManager;
import com.jalrotro.jdx.http.HttpSubscriber;
import com.jalrotro.jdx.ui.authentication_new.contract.MobileApproveSubContract;
import com.jalrotro.jdx.ui.login.bean.CreditBean;

public class MobileApproveSubPresenter extends BasePresenter<MobileApproveSubContract.View> implements MobileApproveSubContract.Presenter {

    /**
     * Attached to each error message raised here, from failed requests and from empty results
     * alike.
     */
    public final String tag = "MobileApproveSub";

    @Override
    public void submitMobileApprove(String mobile, String checkCode, String password, String sign) {
        HttpSubscriber mSub = new HttpSubscriber() {
            @Override
            protected void _onStart() {
                mView.showLoading("");
            }

            @Override
            protected void _onNext(Object baseBean) {
                handleSubResult((CreditBean) baseBean);
            }

            @Override
            protected void _onError(String error) {
                mView.showErrorMsg(error, tag);
            }

            @Override
            protected void _onCompleted() {
                mView.stopLoading();
            }
        };
        subscribe(HttpManager.getApi().getMobileApproveSub(mobile, checkCode, password, sign), mSub);
    }

    /**
     * Shows the item only when the bean and its item are both non-null; otherwise the view gets
     * the retry message with tag.
     */
    protected void handleSubResult(CreditBean baseBean) {
        if (baseBean != null && baseBean.getItem() != null) {
            mView.showCreditCode(baseBean.getItem());
        } else {
            mView.showErrorMsg("信息获取失败，请重试", tag);
        }
    }
}
