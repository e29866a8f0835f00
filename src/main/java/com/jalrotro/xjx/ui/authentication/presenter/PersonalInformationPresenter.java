/*
 * Runs the three requests of the personal information screen, each through subscribe with its own
 * HttpSubscriber. Every request shows the loading indicator on start and hides it on finish.
 * Failures go to showError tagged "getInfo", "uploadImage" or "saveInfo", so the view can tell
 * which request failed and, for getInfo, offer a reload.
 */
package com.jalrotro.xjx.ui.authentication.presenter;

import android.widget.ImageView;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.authentication.bean.ImageDataBean;
import com.jalrotro.xjx.ui.authentication.bean.PersonalInformationRequestBean;
import com.jalrotro.xjx.ui.authentication.contract.PersonalInformationContract;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PersonalInformationPresenter extends BasePresenter<PersonalInformationContract.View> implements PersonalInformationContract.Presenter {

    /**
     * 获取个人信息；错误以 "getInfo" 为标记，界面据此显示重新加载
     */
    @Override
    public void getInfo() {
        subscribe(HttpManager.getApi().getPersonalInformation(), new HttpSubscriber<PersonalInformationRequestBean>() {
            @Override
            protected void onRequestStart() {
                view.showLoading("");
            }

            @Override
            protected void onSuccess(PersonalInformationRequestBean bean) {
                view.getInfoSuccess(bean);
            }

            @Override
            protected void showMessage(String msg) {
                view.showError(msg, "getInfo");
            }

            @Override
            protected void onFinish() {
                view.hideLoading();
            }
        });
    }

    /**
     * 上传图片（人脸 / 身份证正反面），params 带 "type" 与 "ocrtype"
     */
    @Override
    public void uploadImage(final File file, final HashMap<String, Integer> params, final ImageView target) {
        // The body is labeled image/jpeg and streams from the file when the request is written, so
        // the file must still exist until the upload runs.
        RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), file);
        // The server receives the image under the multipart field "attach", with the file's own
        // name as filename.
        MultipartBody.Part part = MultipartBody.Part.createFormData("attach", file.getName(), body);
        subscribe(HttpManager.getApi().uploadImageFile(part, params), new HttpSubscriber<ImageDataBean>() {
            @Override
            protected void onRequestStart() {
                view.showLoading("正在上传...");
            }

            @Override
            protected void onSuccess(ImageDataBean bean) {
                // params must hold an Integer under "type", which is unboxed here. file and target
                // go back unchanged so the view can show the file in the ImageView that started
                // the upload. For example, type 11 tells the view that the front of the ID card
                // was uploaded.
                view.uploadImageSuccess(bean, params.get("type"), file, target);
            }

            @Override
            protected void showMessage(String msg) {
                view.showError(msg, "uploadImage");
            }

            @Override
            protected void onFinish() {
                view.hideLoading();
            }
        });
    }

    /**
     * 保存个人信息
     */
    @Override
    public void saveInfo(int userType, HashMap<String, String> map) {
        // map is sent as given; the raw HttpSubscriber ignores the response body, and success only
        // calls saveInfoSuccess.
        subscribe(HttpManager.getApi().getRersonInformation(map), new HttpSubscriber() {
            @Override
            protected void onRequestStart() {
                view.showLoading("");
            }

            @Override
            protected void onSuccess(Object o) {
                view.saveInfoSuccess();
            }

            @Override
            protected void showMessage(String msg) {
                view.showError(msg, "saveInfo");
            }

            @Override
            protected void onFinish() {
                view.hideLoading();
            }
        });
    }
}
