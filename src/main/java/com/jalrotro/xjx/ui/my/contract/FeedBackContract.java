package com.jalrotro.xjx.ui.my.contract;

import com.jalrotro.xjx.base.BaseView;

/**
 * Pairs the feedback view callback with the presenter request.
 */
public interface FeedBackContract {

    interface View extends BaseView{
        void onFeedbackSubmitted();
    }

    interface Presenter {
        void submitFeedBack(String phone, String content);
    }
}
