/*
 * Declares one upload-result view callback; the presenter declares no requests.
 */
package com.jalrotro.xjx.ui.my.contract;

import com.jalrotro.xjx.base.BaseView;

public interface UploadPOIContract {

    interface View extends BaseView{
        void showUploadResult();
    }

    interface Presenter{

    }
}
