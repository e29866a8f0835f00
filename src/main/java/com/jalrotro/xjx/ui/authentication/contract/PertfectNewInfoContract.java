/*
 * Contract for the verification center: each loadPerfectInfo call ends, on success, in
 * onInfoLoaded with the parsed data.
 */
package com.jalrotro.xjx.ui.authentication.contract;

import com.jalrotro.xjx.base.BaseView;
import com.jalrotro.xjx.ui.authentication.bean.PerfectNewInfoBean;

public interface PertfectNewInfoContract {
    interface View extends BaseView {
        /**
         * 认证中心数据加载成功
         */
        void onInfoLoaded(PerfectNewInfoBean response);
    }

    interface Presenter {
        void loadPerfectInfo();
    }
}
