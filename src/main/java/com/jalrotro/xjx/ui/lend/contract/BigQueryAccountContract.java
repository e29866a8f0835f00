/*
 * Links the escrow account query to its presenter. Success delivers only the inner ItemBean of the
 * response, not the whole BigQueryAccountBean, and errors arrive as plain text.
 */
package com.jalrotro.xjx.ui.lend.contract;

import com.jalrotro.xjx.base.BaseView;
import com.jalrotro.xjx.ui.lend.bean.BigQueryAccountBean;
import com.jalrotro.xjx.ui.lend.bean.BigQueryAccountParams;

/**
 * 查询托管账户
 */
public interface BigQueryAccountContract {

    interface View extends BaseView {
        void onQueryAccountSuccess(BigQueryAccountBean.ItemBean bean);

        void onAccountError(String error);
    }

    interface Presenter {
        void queryAccount(BigQueryAccountParams params);
    }
}
