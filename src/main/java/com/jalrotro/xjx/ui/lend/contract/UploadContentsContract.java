/*
 * Pairs a view that can show a message string with an empty presenter interface.
 */
package com.jalrotro.xjx.ui.lend.contract;

import com.jalrotro.xjx.base.BaseView;

public interface UploadContentsContract {
    interface View extends BaseView {
        void showMessage(String message);
    }

    interface Presenter {


    }
}
