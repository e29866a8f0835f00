/*
 * Submits a phone number, server password, server code and task id through getMobileApproveSub and
 * reports the outcome to the bound view. Loading is shown when the request starts and hidden in
 * onFinish, and a reply carrying an item is handed to onCreditCodeResult.
 */
package com.jalrotro.xjx.ui.authentication_new.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.authentication_new.contract.MobileApproveSubContract;
import com.jalrotro.xjx.ui.login.bean.CreditBean;

public class MobileApproveSubPresenter extends BasePresenter<MobileApproveSubContract.View> implements
        MobileApproveSubContract.Presenter{
    /**
     * Sent with each showError call so the view can tell this submission's errors apart from other
     * requests.
     */
    public final String tag = "MobileApproveSub";


    public void submitApprove(String phone, String serverPass, String serverCode, String taskId) {
        subscribe(HttpManager.getApi()
                .getMobileApproveSub(phone, serverPass, serverCode, taskId), new HttpSubscriber<CreditBean>() {
            @Override
            protected void onRequestStart() {
                // The loading indicator is shown with an empty message for this request.
                view.showLoading("");
            }

            @Override
            protected void onSuccess(CreditBean creditBean) {
                // A null reply or a missing item is treated as a failure and shows the fixed retry
                // message instead.
                if (creditBean != null && creditBean.getItem() != null) {
                    view.onCreditCodeResult(creditBean.getItem());
                } else {
                    view.showError("信息获取失败，请重试", tag);
                }
            }

            @Override
            protected void showMessage(String code) {
                // Whatever text HttpSubscriber passes here is shown to the user as the error
                // message.
                view.showError(code, tag);
            }

            @Override
            protected void onFinish() {
                view.hideLoading();
            }
        });
    }
}
