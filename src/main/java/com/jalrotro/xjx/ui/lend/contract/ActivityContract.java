/*
 * Pairs a view that shows the home activity data with a presenter that loads it, following the MVP
 * contract pattern.
 */
package com.jalrotro.xjx.ui.lend.contract;

import com.jalrotro.xjx.base.BaseView;
import com.jalrotro.xjx.ui.lend.bean.ActivityBean;

/**
 * 首页活动及底部标签开关
 */
public interface ActivityContract {

    interface View extends BaseView {
        void showActivityInfo(ActivityBean activityBean);
    }

    interface Presenter {
        void loadActivityInfo();
    }
}
