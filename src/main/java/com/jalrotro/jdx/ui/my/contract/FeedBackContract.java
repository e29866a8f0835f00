/*
 * Declares an empty Presenter and a View extending BaseView with one no-argument callback,
 * showFeedBackSuccess.
 */
package com.jalrotro.jdx.ui.my.contract;

import com.jalrotro.jdx.base.BaseView;

public interface FeedBackContract {
    interface Presenter {
    }

    interface View extends BaseView {
        void showFeedBackSuccess();

    }
}
