package com.jalrotro.xjx.ui.my.contract;

import com.jalrotro.xjx.base.BaseView;

/**
 * Pairs the feedback view callback with a presenter interface that declares nothing.
 */
public interface FeedBackContract {

    interface View extends BaseView{
        void onFeedbackSubmitted();
    }

    interface Presenter{

    }
}
