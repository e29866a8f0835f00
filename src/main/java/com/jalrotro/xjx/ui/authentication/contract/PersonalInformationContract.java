/*
 * Declares the personal information screen's contract. The presenter can load the info, upload an
 * image or save the form, and each success comes back through its own View method.
 */
package com.jalrotro.xjx.ui.authentication.contract;

import android.widget.ImageView;

import com.jalrotro.xjx.base.BaseView;
import com.jalrotro.xjx.ui.authentication.bean.ImageDataBean;
import com.jalrotro.xjx.ui.authentication.bean.PersonalInformationRequestBean;

import java.io.File;
import java.util.HashMap;

public interface PersonalInformationContract {
    interface View extends BaseView {
        /**
         * 个人信息获取成功
         */
        void getInfoSuccess(PersonalInformationRequestBean response);

        /**
         * 图片上传成功；file_type 为上传时的 "type"（10人脸 11身份证正面 12身份证反面）
         */
        void uploadImageSuccess(ImageDataBean bean, int file_type, File file, ImageView target);

        /**
         * 个人信息保存成功
         */
        void saveInfoSuccess();
    }

    interface Presenter {
        void getInfo();

        /**
         * params travels with the upload and must include an Integer under "type", which returns
         * as file_type. target is handed back unchanged so the view knows which ImageView to fill.
         */
        void uploadImage(File file, HashMap<String, Integer> params, ImageView target);

        void saveInfo(int userType, HashMap<String, String> map);
    }
}
