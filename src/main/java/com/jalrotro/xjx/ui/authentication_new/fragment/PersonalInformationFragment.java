/*
 * Drives the personal-information step of an authentication flow. It loads the saved details
 * through the presenter, fills the form, collects a face photo and both sides of an ID card, and
 * submits the edited fields. Pictures come either from the system camera (request codes 10, 11,
 * 12) or from licensed face and ID scanners (request codes 100, 101, 102). Each picture passes
 * through onActivityResult into uploadImage, which fixes its orientation on an IO thread before
 * the presenter uploads it. Eight boolean flags, kept current by text watchers, picker callbacks
 * and upload callbacks, decide through updateNextButton whether the next button is enabled. submit
 * reads mInfo, so getInfo must have succeeded first.
 */
package com.jalrotro.xjx.ui.authentication_new.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.services.core.PoiItem;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.xjx.R;
import com.jalrotro.xjx.base.BaseActivity;
import com.jalrotro.xjx.base.BaseFragment;
import com.jalrotro.xjx.base.PermissionsListener;
import com.jalrotro.xjx.dialog.ActionSheetDialog;
import com.jalrotro.xjx.dialog.PickerViewFragmentDialog;
import com.jalrotro.xjx.events.AuthenticationRefreshEvent;
import com.jalrotro.xjx.events.FragmentRefreshEvent;
import com.jalrotro.xjx.ui.authentication.activity.GDMapActivity;
import com.jalrotro.xjx.ui.authentication.activity.ShowSinglePictureActivity;
import com.jalrotro.xjx.ui.authentication.bean.EnterTimeAndSalaryBean;
import com.jalrotro.xjx.ui.authentication.bean.FaceResultBean;
import com.jalrotro.xjx.ui.authentication.bean.IdCardResultBean;
import com.jalrotro.xjx.ui.authentication.bean.ImageDataBean;
import com.jalrotro.xjx.ui.authentication.bean.PersonalInformationBean;
import com.jalrotro.xjx.ui.authentication.bean.PersonalInformationRequestBean;
import com.jalrotro.xjx.ui.authentication.contract.PersonalInformationContract;
import com.jalrotro.xjx.ui.authentication.presenter.PersonalInformationPresenter;
import com.jalrotro.xjx.util.ConvertUtil;
import com.jalrotro.xjx.util.LogUtils;
import com.jalrotro.xjx.util.SpUtil;
import com.jalrotro.xjx.util.StatusViewUtil;
import com.jalrotro.xjx.util.StringUtil;
import com.jalrotro.xjx.util.ToastUtil;
import com.jalrotro.xjx.util.Tool;
import com.jalrotro.xjx.widget.ClearEditText;
import com.jalrotro.xjx.widget.MyTextWatcher;
import com.jalrotro.xjx.widget.loading.LoadingLayout;
import com.megvii.idcardlib.IDCardScanActivity;
import com.megvii.idcardquality.IDCardQualityLicenseManager;
import com.megvii.licensemanager.Manager;
import com.megvii.livenessdetection.LivenessLicenseManager;
import com.megvii.livenesslib.LivenessActivity;
import com.megvii.livenesslib.util.ConUtil;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The view side of PersonalInformationContract: showLoading, showError, getInfoSuccess,
 * uploadImageSuccess and saveInfoSuccess are where presenter results reach this screen.
 */
public class PersonalInformationFragment extends BaseFragment<PersonalInformationPresenter> implements PersonalInformationContract.View {

    @BindView(R.id.tv_next)
    TextView mTvNext;

    /**
     * Host callback told to move on after a save succeeds. It stays null until
     * setOnButtonClickListener is called, and saveInfoSuccess then simply skips it.
     */
    private OnButtonClick mOnButtonClickListener;
    //########提交的变量
    private String mLiveTimeType;//居住时长
    private String mDegreeCode;//学历
    private String mMarriageCode;//婚姻
    //########是否显示的变量
    private boolean mHasFacePic, mHasIdcardFacade, mHasIdcardContrary, mHasName, mHasValidNumber, mHasDegree, mHasHomeArea, mHasAddress;
    /**
     * Name and number read back from a scan upload. They are trimmed before being written into the
     * two input fields.
     */
    private String mScannedName, mScannedIdNumber;
    /**
     * Server record from the last successful getInfo. It is null until then, which is how
     * showLoading and getInfoSuccess tell a first load from a later one.
     */
    private PersonalInformationBean mInfo;
    /**
     * Location chosen on the map screen (request 1001). It stays null until a pick, and only after
     * a pick does submit send latitude and longitude.
     */
    private PoiItem mPoiItem;

    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.fl_saomiao)
    FrameLayout mFlSaomiao;
    @BindView(R.id.iv_face_pic)
    ImageView mIvFacePic;
    @BindView(R.id.iv_idcard_facade)
    ImageView mIvIdcardFacade;
    @BindView(R.id.iv_idcard_contrary)
    ImageView mIvIdcardContrary;
    @BindView(R.id.et_card_name)
    ClearEditText mEtCardName;
    @BindView(R.id.et_card_number)
    ClearEditText mEtCardNumber;
    @BindView(R.id.capture_scan_line)
    View mCaptureScanLine;
    @BindView(R.id.tv_degree)
    TextView mTvDegree;
    @BindView(R.id.tv_live_time)
    TextView mTvLiveTime;
    @BindView(R.id.tv_marriage)
    TextView mTvMarriage;
    @BindView(R.id.tv_home_area)
    TextView mTvHomeArea;
    @BindView(R.id.et_home_address)
    ClearEditText mEtHomeAddress;
    @BindView(R.id.layout_choose_degree)
    LinearLayout mLayoutChooseDegree;
    @BindView(R.id.layout_choose_home_area)
    LinearLayout mLayoutChooseHomeArea;
    @BindView(R.id.layout_choose_live_time)
    LinearLayout mLayoutChooseLiveTime;
    @BindView(R.id.layout_choose_marriage)
    LinearLayout mLayoutChooseMarriage;

    /**
     * Position of the current choice in each list, passed to the picker as its preselected row.
     * Each stays 0 when the saved code matches no entry.
     */
    private int mDegreeIndex, mLiveTimeIndex, mMarriageIndex;
    /**
     * Option lists taken from the server record. onClick treats null as "not loaded yet" and
     * refetches the info instead of opening a picker.
     */
    private List<EnterTimeAndSalaryBean> mDegreeList, mLiveTimeList, mMarriageList;
    /**
     * Picture source for each slot: a server URL after loading, or a local file path after an
     * upload. A non-empty value makes the photo sheet offer viewing the large picture.
     */
    private String mFacePicPath, mIdcardFacadePath, mIdcardContraryPath;
    private Unbinder mUnbinder;

    /**
     * Copied from the record. Value 1 makes the name and number fields unfocusable and removes the
     * scan and camera items from the photo sheet.
     */
    private int mUserType;
    /**
     * Slot code 10, 11 or 12 of the picture being uploaded. It is set just before uploadImage and
     * sent as that call's type parameter.
     */
    private int mOcrType;//扫描的照片是哪个类型的 身份证或者人脸

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal_information;
    }

    /**
     * Picker kinds for showPickerDialog. Because they are final with constant initializers, they
     * can serve as case labels in its selection callback.
     */
    private final int mTypeDegree = 1, mTypeLiveTime = 2, mTypeMarriage = 3;

    @Override
    public void initPresenter() {
        mPresenter.attachView(this);
    }


    @Override
    public void initViews() {
        // The info request goes out first; its success fills the form and only then attaches the
        // text watchers.
        loadPersonalInfo();
        startScanAnimation();
    }

    /**
     * Slides the scan line from the top of its parent down to 90% of the parent's height over 2
     * seconds. On each repeat it jumps back to the top, and it runs for as long as the view lives.
     */
    private void startScanAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.9f);
        translateAnimation.setDuration(2000);
        //一直重复，也可以设置具体次数，但不能是0
        translateAnimation.setRepeatCount(Animation.INFINITE);
        //设置循环模式
        translateAnimation.setRepeatMode(Animation.RESTART);
        mCaptureScanLine.startAnimation(translateAnimation);
    }

    private void loadPersonalInfo() {
        mPresenter.getInfo();
    }


    @Override
    public void showLoading(String msg) {
        // Only the first load covers the form with the loading state. A later refetch, once a
        // record exists, leaves the filled form visible.
        if (mInfo == null) {
            mLoadingLayout.setStatus(LoadingLayout.LOADING);
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String error, String method) {
        ToastUtil.showToast(error);
        if (method != null) {
            if (method.equals("getInfo")) {
                // An exact match on the no-network message picks the no-network state. Any other
                // text is shown as the error text instead.
                if ("网络不可用".equals(error)) {
                    mLoadingLayout.setStatus(LoadingLayout.NO_NETWORK);
                } else {
                    mLoadingLayout.setErrorText(error).setStatus(LoadingLayout.ERROR);
                }
                // The reload button simply repeats the info request, which brings the flow back to
                // showLoading and then getInfoSuccess or showError.
                mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        mPresenter.getInfo();
                    }
                });
            }
        }
    }

    @Override
    public void getInfoSuccess(PersonalInformationRequestBean response) {
        // The layout is marked successful even for a null response or item. Nothing is filled in
        // that case, and with no earlier record the method returns at the mInfo check below.
        mLoadingLayout.setStatus(LoadingLayout.SUCCESS);
        if (response != null && response.getItem() != null) {
            StatusViewUtil.hide();
            mInfo = response.getItem();
            mUserType = mInfo.getUserType();
            // For userType 1 the name and number become unfocusable, so they show the stored
            // values but cannot be typed into.
            if (mUserType == 1) {

                mEtCardName.setFocusable(false);
                mEtCardNumber.setFocusable(false);
            }

            // Name and number are filled only as a pair; if either is blank, both fields and both
            // flags stay empty. A stored real name is written only when none is stored yet, never
            // overwritten.
            if (!StringUtil.isBlank(mInfo.getName()) && !StringUtil.isBlank(mInfo.getIdNumber())) {
                mEtCardName.setText(mInfo.getName());
                mEtCardNumber.setText(mInfo.getIdNumber());
                mEtCardNumber.setSelection(mEtCardNumber.length());
                mHasName = true;
                mHasValidNumber = true;
                if (TextUtils.isEmpty(SpUtil.getString("realName"))) {
                    SpUtil.putString("realName", mInfo.getName());
                }
            }

            // A face URL also hides the scanning overlay; the ID-side URLs leave it in place. Each
            // URL becomes that slot's path, so "view large picture" works before any upload.
            if (!StringUtil.isBlank(mInfo.getFaceUrl())) {
                mFlSaomiao.setVisibility(View.GONE);
                mFacePicPath = mInfo.getFaceUrl();
                Tool.loadImageUrl(mActivity, mInfo.getFaceUrl(), mIvFacePic);
                mHasFacePic = true;
            }
            if (!StringUtil.isBlank(mInfo.getIdCardFrontUrl())) {
                mIdcardFacadePath = mInfo.getIdCardFrontUrl();
                Tool.loadImageUrl(mActivity, mIdcardFacadePath, mIvIdcardFacade);
                mHasIdcardFacade = true;
            }
            if (!StringUtil.isBlank(mInfo.getIdCardBackUrl())) {
                mIdcardContraryPath = mInfo.getIdCardBackUrl();
                Tool.loadImageUrl(mActivity, mIdcardContraryPath, mIvIdcardContrary);
                mHasIdcardContrary = true;
            }
        }
        // This is also reached when the response was null but an earlier record exists, in which
        // case the rest is refilled from that older record.
        if (mInfo == null) return;
        if (!StringUtil.isBlank(mInfo.getAddress())) {
            mEtHomeAddress.setText(mInfo.getAddress());
            mHasAddress = true;
        }
        if (!StringUtil.isBlank(mInfo.getAddressDistinct())) {
            mTvHomeArea.setText(mInfo.getAddressDistinct());
            mHasHomeArea = true;
        }
        // The saved codes become the submitted values unless a picker later replaces them.
        mDegreeCode = mInfo.getDegrees();
        mLiveTimeType = mInfo.getLiveTimeType();
        mMarriageCode = mInfo.getMarriage();

        mDegreeList = mInfo.getDegreeList();
        LogUtils.log(mDegreeList.size() + "degree_list", new Object[0]);

        mLiveTimeList = mInfo.getLiveTimeList();
        mMarriageList = mInfo.getMarriageList();
        // Each loop keeps the first entry whose code equals the saved one, showing its name and
        // remembering its index. For example, a saved live-time code matching the third entry sets
        // mLiveTimeIndex to 2. With no match, the label and index keep their previous values.
        for (EnterTimeAndSalaryBean bean : mLiveTimeList) {
            if (bean.getLiveTimeType().equals(mLiveTimeType)) {
                mTvLiveTime.setText(bean.getName());
                mLiveTimeIndex = mLiveTimeList.indexOf(bean);
                break;
            }
        }
        for (EnterTimeAndSalaryBean bean : mDegreeList) {
            if (bean.getDegrees().equals(mDegreeCode)) {
                mTvDegree.setText(bean.getName());
                // Only degree counts toward enabling the button; a matching live time or marriage
                // just fills its label.
                mHasDegree = true;
                updateNextButton();
                mDegreeIndex = mDegreeList.indexOf(bean);
                break;
            }
        }
        for (EnterTimeAndSalaryBean bean : mMarriageList) {
            if (bean.getMarriage().equals(mMarriageCode)) {
                mTvMarriage.setText(bean.getName());
                mMarriageIndex = mMarriageList.indexOf(bean);
                break;
            }
        }
        updateNextButton();
        // The watchers are attached after all the setText calls above, so filling the form from
        // the record does not mark the data as changed.
        addTextWatchers();

    }

    private void addTextWatchers() {
        // Tracks whether the address is non-empty, re-evaluates the button on each change, and
        // marks the data as changed.
        mEtHomeAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    mHasAddress = true;
                } else {
                    mHasAddress = false;
                }
                updateNextButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Set on every change to the address, including clearing it.
                mDataChanged = true;
            }
        });
        mEtCardNumber.addTextChangedListener(new MyTextWatcher(new Action1<String>() {
            @Override
            public void call(String s) {
                handleInput(s);
            }

            private void handleInput(String s) {
                // Any text shorter than 18 characters counts as invalid, with no check of its
                // content. For example, 17 digits turn the text red, clear mHasValidNumber and log
                // an analytics event on every such change. 18 or more characters turn it black and
                // mark it valid.
                if (s.length() < 18) {
                    mEtCardNumber.setTextColor(ContextCompat.getColor(getContext(), R.color.red_maintext_color));
                    mHasValidNumber = false;
                    MobclickAgent.onEvent(getContext(), "CardNumber");
                    TCAgent.onEvent(getContext(), "CardNumber");
                } else {
                    mEtCardNumber.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                    mHasValidNumber = true;
                }
                updateNextButton();
            }
        }));
        mEtCardName.addTextChangedListener(new MyTextWatcher(new Action1<String>() {
            @Override
            public void call(String s) {
                handleInput(s);
            }

            private void handleInput(String s) {
                // A non-empty name sets the flag and logs an analytics event on each change; an
                // empty name clears the flag.
                if (s.length() > 0) {
                    mHasName = true;
                    MobclickAgent.onEvent(getContext(), "CardName");
                    TCAgent.onEvent(getContext(), "CardName");
                } else {
                    mHasName = false;
                }
                updateNextButton();
            }
        }));
        // Watching the label text rather than the picker keeps mHasDegree and mHasHomeArea in step
        // with every setText. That covers picker choices, the map result and loading alike.
        mTvDegree.addTextChangedListener(new MyTextWatcher(new Action1<String>() {
            @Override
            public void call(String s) {
                handleInput(s);
            }

            private void handleInput(String s) {
                if (s.length() > 0) {
                    mHasDegree = true;
                } else {
                    mHasDegree = false;
                }
                updateNextButton();
            }
        }));
        mTvHomeArea.addTextChangedListener(new MyTextWatcher(new Action1<String>() {
            @Override
            public void call(String s) {
                handleInput(s);
            }

            private void handleInput(String s) {
                if (s.length() > 0) {
                    mHasHomeArea = true;
                } else {
                    mHasHomeArea = false;
                }
                updateNextButton();
            }
        }));
    }

    /**
     * The button is enabled only when all eight flags are true: face photo, both ID sides, name,
     * an 18-plus-character number, degree, area and address. Live time and marriage never block
     * it.
     */
    private void updateNextButton() {
        if (!mHasFacePic || !mHasIdcardFacade || !mHasIdcardContrary || !mHasName
                || !mHasValidNumber || !mHasDegree || !mHasHomeArea || !mHasAddress)
            mTvNext.setEnabled(false);
        else
            mTvNext.setEnabled(true);

    }

    @Override
    public void uploadImageSuccess(ImageDataBean bean, int file_type, File file, ImageView target) {
        // Shows the uploaded local file in the target view handed back with the result, and hides
        // the scanning overlay whatever slot was uploaded.
        Tool.loadImageFile(mActivity, file, target);
        mFlSaomiao.setVisibility(View.GONE);
        // A non-null bean overwrites both fields with the trimmed scanned values. The flags are
        // set directly because the watchers exist only after a successful load.
        if (bean != null) {
            mScannedName = bean.getName().trim();
            mScannedIdNumber = bean.getIdNumber().trim();
            mEtCardName.setText(mScannedName);
            mEtCardNumber.setText(mScannedIdNumber);
            mHasName = true;
            mHasValidNumber = true;
            SpUtil.putString("realName", mInfo.getName());
        }
        // Every successful upload marks the data as changed, whether or not a bean came back.
        mDataChanged = true;
        // file_type selects which slot this local file now backs, so "view large picture" opens
        // this file rather than the server URL. Other values only refresh the button.
        if (file_type == 10) {//人脸
            mFacePicPath = file.getAbsolutePath();
            mHasFacePic = true;
        } else if (file_type == 11) {//正面
            mIdcardFacadePath = file.getAbsolutePath();
            mHasIdcardFacade = true;
        } else if (file_type == 12) {//反面
            mIdcardContraryPath = file.getAbsolutePath();
            mHasIdcardContrary = true;
        }
        updateNextButton();
    }

    @Override
    public void saveInfoSuccess() {
        // The real name is stored, and FragmentRefreshEvent(8) posted, only when no name was
        // stored yet and the name field is non-empty.
        if (TextUtils.isEmpty(SpUtil.getString("realName")) && !TextUtils.isEmpty(mEtCardName.getText().toString())) {
            SpUtil.putString("realName", mEtCardName.getText().toString());
            EventBus.getDefault().post(new FragmentRefreshEvent(8));
        }
        // The host is told to advance before the success toast; AuthenticationRefreshEvent is
        // posted after every successful save.
        if (mOnButtonClickListener != null) {
            mOnButtonClickListener.onNext(mTvNext);
        }
        ToastUtil.showToast("保存成功");
        EventBus.getDefault().post(new AuthenticationRefreshEvent());
    }

    @OnClick({R.id.iv_face_pic, R.id.iv_idcard_facade, R.id.iv_idcard_contrary, R.id.layout_choose_degree, R.id.layout_choose_marriage,
            R.id.layout_choose_live_time, R.id.layout_choose_home_area, R.id.tv_next})
    @Instrumented
    public void onClick(View view) {
        // The click is passed to VdsAgent before the fast-click check, so a tap that is then
        // dropped still reaches it.
        VdsAgent.onClick(this, view);
        if (Tool.isFastClick()) return;//快速点击禁止
        switch (view.getId()) {
            // Each image view opens the photo sheet with its slot code: 10 for the face, 11 for
            // the ID front, 12 for the ID back.
            case R.id.iv_face_pic:
                MobclickAgent.onEvent(getContext(), "PersonalInfo_checkFace");
                TCAgent.onEvent(getContext(), "PersonalInfo_checkFace");
                showPhotoSheet(10);
                break;

            case R.id.iv_idcard_facade:
                MobclickAgent.onEvent(getContext(), "PersonalInfo_checkIdCard");
                TCAgent.onEvent(getContext(), "PersonalInfo_checkIdCard");
                showPhotoSheet(11);
                break;
            case R.id.iv_idcard_contrary:
                MobclickAgent.onEvent(getContext(), "PersonalInfo_checkIdCard");
                TCAgent.onEvent(getContext(), "PersonalInfo_checkIdCard");
                showPhotoSheet(12);
                break;
            case R.id.layout_choose_degree:
                MobclickAgent.onEvent(getContext(), "PersonalInfo_Degrees");
                TCAgent.onEvent(getContext(), "PersonalInfo_Degrees");
                // While the lists are null, a tap refetches the info instead of opening the
                // picker; the user must tap again after the load.
                if (mDegreeList != null)
                    showPickerDialog(mTypeDegree, mDegreeIndex, mDegreeList, mTvDegree);
                else mPresenter.getInfo();
                break;
            case R.id.layout_choose_marriage:
                MobclickAgent.onEvent(getContext(), "PersonalInfo_maritalStatus");
                TCAgent.onEvent(getContext(), "PersonalInfo_maritalStatus");
                if (mMarriageList != null)
                    showPickerDialog(mTypeMarriage, mMarriageIndex, mMarriageList, mTvMarriage);
                else mPresenter.getInfo();
                break;
            case R.id.layout_choose_live_time:
                MobclickAgent.onEvent(getContext(), "PersonalInfo_liveTime");
                TCAgent.onEvent(getContext(), "PersonalInfo_liveTime");
                if (mLiveTimeList != null)
                    showPickerDialog(mTypeLiveTime, mLiveTimeIndex, mLiveTimeList, mTvLiveTime);
                else mPresenter.getInfo();
                break;
            case R.id.layout_choose_home_area:
                MobclickAgent.onEvent(getContext(), "PersonalInfo_Address");
                TCAgent.onEvent(getContext(), "PersonalInfo_Address");
                // The map screen's chosen place comes back in onActivityResult under request code
                // 1001.
                startActivityForResult(new Intent(mActivity, GDMapActivity.class), 1001);
                break;
            case R.id.tv_next:
                MobclickAgent.onEvent(getContext(), "PersonalInfo_NextStep");
                TCAgent.onEvent(getContext(), "PersonalInfo_NextStep");
                // A disabled view receives no clicks, so submit relies on updateNextButton having
                // confirmed that all required fields are present.
                submit();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and @OnClick handler to the view built by the base class; the
        // unbinder is kept for onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once unbound, the ButterKnife fields are null, so presenter callbacks that arrive after
        // this point must not touch the views.
        mUnbinder.unbind();
    }

    public void setOnButtonClickListener(OnButtonClick onButtonClick) {
        mOnButtonClickListener = onButtonClick;
    }

    /**
     * Implemented by the host to advance the flow; called with the next button after a successful
     * save.
     */
    public interface OnButtonClick {
        @Instrumented
        void onNext(View view);
    }

    private void submit() {
        HashMap<String, String> map = new HashMap<>();
        // The area is sent as the label text, not a code. After a map pick this is the province,
        // city and district joined by six spaces.
        map.put("address_distinct", mTvHomeArea.getText().toString());
        map.put("address", mEtHomeAddress.getText().toString());
        map.put("live_time_type", mLiveTimeType);
        map.put("degrees", mDegreeCode);
        map.put("marriage", mMarriageCode);
        // Coordinates are sent only after a map pick in this session; an area loaded from the
        // record is sent without them.
        if (mPoiItem != null && mPoiItem.getLatLonPoint() != null) {
            map.put("latitude", String.valueOf(mPoiItem.getLatLonPoint().getLatitude()));
            map.put("longitude", String.valueOf(mPoiItem.getLatLonPoint().getLongitude()));
        }

        // The user type is read from mInfo, so a null record here would fail. Name and number are
        // sent only when the type is not 1.
        if (mInfo.getUserType() != 1) {//非认证用户
            map.put("name", mEtCardName.getText().toString());
            map.put("id_number", mEtCardNumber.getText().toString());
        }

        // The presenter call's result arrives in saveInfoSuccess or showError.
        mPresenter.saveInfo(mInfo.getUserType(), map);
    }

    /**
     * The file the camera app was told to write into. onActivityResult reads it, so only the most
     * recent shot is kept.
     */
    private File mCameraFile;

    /**
     * Builds the action sheet for slot 10, 11 or 12. The title is that slot's camera prompt, and
     * the current view and path are recorded for viewing and uploading.
     */
    private void showPhotoSheet(final int type) {
        boolean hasPicture = false;
        String photoTitle = null;

        if (type == 10) {
            photoTitle = "拍摄手持身份证照片";
            // The target view is recorded even if the user then cancels the sheet. Later uploads
            // go to whichever slot's sheet was opened last.
            mCurrentImageView = mIvFacePic;
            if (!TextUtils.isEmpty(mFacePicPath)) {
                hasPicture = true;
                mCurrentPicPath = mFacePicPath;
                photoTitle = "拍摄手持身份证照片";
            }
        } else if (type == 11) {
            photoTitle = "拍摄身份证正面照片";
            mCurrentImageView = mIvIdcardFacade;
            if (!TextUtils.isEmpty(mIdcardFacadePath)) {
                hasPicture = true;
                mCurrentPicPath = mIdcardFacadePath;
                photoTitle = "拍摄身份证正面照片";
            }
        } else if (type == 12) {
            photoTitle = "拍摄身份证反面照片";
            mCurrentImageView = mIvIdcardContrary;
            if (!TextUtils.isEmpty(mIdcardContraryPath)) {
                hasPicture = true;
                mCurrentPicPath = mIdcardContraryPath;
                photoTitle = "拍摄身份证反面照片";
            }
        }
        final String finalPhotoTitle = photoTitle;
        ActionSheetDialog dialog = new ActionSheetDialog(mActivity).builder();
        // The "view large picture" item appears only when the slot already has a URL or local
        // path.
        if (hasPicture)
            dialog.addSheetItem("查看大图", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int i) {
                    ShowSinglePictureActivity.start(mContext, mCurrentImageView, mCurrentPicPath);
                }
            });
        // For mUserType 1 only the view item can appear, so a user of that type with no stored
        // picture gets a sheet with no items.
        if (mUserType != 1)
            dialog.setCancelable(true).
                    setCanceledOnTouchOutside(false).
                    addSheetItem(type == 10 ? "智能识别（优先）" : "智能扫描（优先）", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int i) {
                            // Maps the slot to a scanner type: face 10 to 3, front 11 to 1, back
                            // 12 to 2. For example, a tap on the front's scan item leads to
                            // message 1, a scan with request code 101, and uploadImage(path, 1,
                            // 11).
                            int authType = 0;
                            if (type == 10) {//人脸
                                authType = 3;
                            } else if (type == 11) {//身份证正面
                                authType = 1;
                            } else if (type == 12) {//身份证反面
                                authType = 2;
                            }
                            checkLicenseAndStart(authType);
                        }
                    })
                    .
                            addSheetItem(finalPhotoTitle, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int i) {
                                    // The camera item passes the slot code itself, which becomes
                                    // the activity request code.
                                    camera(type);
                                }
                            });

        // After the normal show, the flag lets at most one VdsAgent show call run, checked in the
        // order Dialog, Toast, TimePickerDialog, PopupMenu.
        dialog.show();
        boolean shown = false;
        if (VdsAgent.isRightClass("com/jalrotro/xjx/dialog/ActionSheetDialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) (Object) dialog);
            shown = true;
        }
        if (!shown && VdsAgent.isRightClass("com/jalrotro/xjx/dialog/ActionSheetDialog", "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) dialog);
            shown = true;
        }
        if (!shown && VdsAgent.isRightClass("com/jalrotro/xjx/dialog/ActionSheetDialog", "show", "()V", "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
            shown = true;
        }
        if (!shown && VdsAgent.isRightClass("com/jalrotro/xjx/dialog/ActionSheetDialog", "show", "()V", "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
        }
    }

    private void camera(int type) {
        // If the camera is reported unavailable, nothing happens and no message is shown.
        if (Tool.isCameraAvailable(mActivity))
            requestRuntimePermissions(new String[]{Manifest.permission.CAMERA}, new PermissionsListener() {
                @Override
                public void onGranted() {
                    // Pictures go into an image folder named after the package on external
                    // storage; the folder is created on first use.
                    File outputImage = new File(Environment.getExternalStorageDirectory() + "/" + getActivity().getApplicationInfo().packageName + "/image/");
                    if (!outputImage.exists()) {
                        outputImage.mkdirs();
                    }
                    // A millisecond timestamp names each shot, so repeated shots create new files
                    // rather than replacing old ones.
                    mCameraFile = new File(outputImage, System.currentTimeMillis() + ".jpg");
                    // FileProvider.getUriForFile needs an authority that matches a provider
                    // declared for the app. The granted read/write flags let the camera app write
                    // through this URI.
                    Uri mCameraUri = FileProvider.getUriForFile(mContext, "com.jalrotro.xjx.fileProvider", mCameraFile);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The slot code doubles as the request code, which lets onActivityResult tell
                    // face, front and back shots apart.
                    startActivityForResult(intent, type);
                }

                @Override
                public void onDenied(List<String> deniedPermissions, boolean alwaysDenied) {
                    // Only a permanent denial shows the permission dialog; a one-time denial is
                    // silent.
                    if (alwaysDenied) {
                        ((BaseActivity) mActivity).showPermissionDialog("相机权限已被禁止", false);
                    }
                }
            });
    }

    /**
     * Shows a wheel picker over the names of list with row options1 preselected. The chosen
     * position is written back into the code and index fields selected by type.
     */
    private void showPickerDialog(final int type, int options1, final List<EnterTimeAndSalaryBean> list, final TextView textView) {


        ArrayList<String> optionsList0 = new ArrayList<>();
        // The names keep the list's order, so the position the picker returns indexes straight
        // back into list.
        for (int j = 0; j < list.size(); j++)
            optionsList0.add(list.get(j).getName());
        PickerViewFragmentDialog dialog = new PickerViewFragmentDialog(options1, optionsList0, new PickerViewFragmentDialog.OnValueSelectListener() {
            @Override
            public void onValueSelect(String value, int position) {
                mDataChanged = true;
                // For example, choosing row 2 in the marriage picker stores
                // list.get(2).getMarriage() and sets mMarriageIndex to 2, so the next opening
                // preselects that row.
                switch (type) {
                    case mTypeDegree:
                        mDegreeCode = list.get(position).getDegrees();
                        mDegreeIndex = position;
                        // Only degree has a required flag; the label update below would also set
                        // it through its watcher.
                        mHasDegree = true;
                        break;
                    case mTypeLiveTime:
                        mLiveTimeType = list.get(position).getLiveTimeType();
                        mLiveTimeIndex = position;
                        break;
                    case mTypeMarriage:
                        mMarriageCode = list.get(position).getMarriage();
                        mMarriageIndex = position;
                        break;
                }
                updateNextButton();
                // The label is updated after the button check. For degree, the label's watcher
                // then re-runs the check.
                textView.setText(value);

            }
        });
        // Shown through the activity's fragment manager under the dialog's TAG, then passed to
        // VdsAgent when its class check matches.
        FragmentManager manager = getActivity().getSupportFragmentManager();
        String tag = PickerViewFragmentDialog.TAG;
        dialog.show(manager, tag);
        if (VdsAgent.isRightClass("com/jalrotro/xjx/dialog/PickerViewFragmentDialog", "show", "(Landroid/support/v4/app/FragmentManager;Ljava/lang/String;)V", "android/support/v4/app/DialogFragment")) {
            VdsAgent.showDialogFragment((DialogFragment) dialog, manager, tag);
        }
    }

    //当前图片的路径，用于查看大图时显示
    String mCurrentPicPath = "";

    /**
     * Receives the results posted from the licensing thread in checkLicenseAndStart and starts the
     * scan screens. It runs on the looper of the thread that created the fragment.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Intent intent;
            switch (msg.what) {
                // Messages 1 and 2 open the ID scanner for the front (request 101) and the back
                // (request 102).
                case 1://调用身份证识别
                    intent = new Intent(mActivity, IDCardScanActivity.class);
                    // 传入模式参数，0为身份证正面，1为身份证反面
                    intent.putExtra("side", 0);
                    // 是否显示横竖屏切换按钮
                    intent.putExtra("isvertical", false);
                    startActivityForResult(intent, 101);
                    break;
                case 2:
                    intent = new Intent(mActivity, IDCardScanActivity.class);
                    intent.putExtra("side", 1);
                    intent.putExtra("isvertical", false);
                    startActivityForResult(intent, 102);
                    break;
                case 3:
                    // Message 3 opens the liveness screen; its result returns as request 100.
                    intent = new Intent(mActivity, LivenessActivity.class);
                    startActivityForResult(intent, 100);
                    break;
                // Message 4 is posted whenever a license check in checkLicenseAndStart does not
                // return a positive value.
                case 4:
                    ToastUtil.showToast("联网授权失败，请检查网络！");
                    break;
                // Message 5 reloads the current face picture path into the face view and reports a
                // failed ID recognition.
                case 5:
                    Tool.loadImageUrl(mActivity, mFacePicPath, mIvFacePic);
                    ToastUtil.showToast("身份证识别失败");
                    break;
            }
        }
    };

    /**
     * View that receives the next uploaded image; set by showPhotoSheet and read at upload time.
     */
    private ImageView mCurrentImageView;
    // 联网授权成功后启动对应的识别界面
    private void checkLicenseAndStart(final int type) {
        // Asks for the camera permission first. Only once it is granted does the license check
        // start, for scanner type 3 (face), 1 (front) or 2 (back).
        requestRuntimePermissions(new String[]{Manifest.permission.CAMERA}, new PermissionsListener() {
            @Override
            public void onGranted() {
                // 程序则在弹出权限允许的对话框以后，获取到CAMERA权限之后，再进行相关操作；

                final String uuid = ConUtil.b(mActivity);
                // The license calls run on a new thread. Their outcome goes back through mHandler
                // as a message code, and the scan screens are started from the handler.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Manager manager = new Manager(mActivity);
                        // The face scanner registers its own license manager kind with the Manager
                        // and passes the value captured above.
                        if (type == 3) {

                            LivenessLicenseManager livenessLicenseManager = new LivenessLicenseManager(mActivity);
                            manager.a(livenessLicenseManager);
                            manager.c(uuid);
                            // A positive value from the license manager leads to message 3, which
                            // starts the liveness screen; anything else leads to message 4.
                            if (livenessLicenseManager.a() > 0) {
                                mHandler.sendEmptyMessage(3);
                            } else {
                                // 授权失败
                                mHandler.sendEmptyMessage(4);
                            }
                        } else if (type == 1) {


                            // Types 1 and 2 register the same ID license manager kind and differ
                            // only in posting message 1 or 2.
                            IDCardQualityLicenseManager idCardQualityLicenseManager = new IDCardQualityLicenseManager(
                                    mActivity);
                            manager.a(idCardQualityLicenseManager);
                            manager.c(uuid);
                            if (idCardQualityLicenseManager.a()>0) {
                                mHandler.sendEmptyMessage(1);
                            } else {
                                // 授权失败
                                mHandler.sendEmptyMessage(4);
                            }

                        } else if (type == 2) {

                            IDCardQualityLicenseManager idCardQualityLicenseManager = new IDCardQualityLicenseManager(
                                    mActivity);
                            manager.a(idCardQualityLicenseManager);
                            manager.c(uuid);
                            if (idCardQualityLicenseManager.a()>0) {

                                mHandler.sendEmptyMessage(2);

                            } else {
                                // 授权失败
                                mHandler.sendEmptyMessage(4);
                            }
                        }
                    }
                }).start();
            }

            @Override
            public void onDenied(List<String> deniedPermissions, boolean alwaysDenied) {
                if (alwaysDenied) {
                    ((BaseActivity) mActivity).showPermissionDialog("相机权限已被禁止", false);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routing for a successful result: request codes 100–102 and 1001 need a non-null intent,
        // while camera codes 10–12 never read it.
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled scans, camera shots and map picks are all ignored here.
        if (resultCode == Activity.RESULT_OK) {// 是否成功
            if (data != null && requestCode != 10 && requestCode != 11 && requestCode != 12) {

                if (requestCode == 100 || requestCode == 101
                        || requestCode == 102) {
                    if (resultCode == Activity.RESULT_OK) {

                        if (requestCode == 100) {
                            // The liveness result is JSON in the "result" extra. It must carry at
                            // least one image path, or a failure toast is shown.
                            FaceResultBean bean = ConvertUtil.fromJson(data.getStringExtra("result"), FaceResultBean.class);
                            if ((bean.getImagePaths() != null && bean.getImagePaths().size() > 0)) {
                                ToastUtil.showToast(bean.getMessage());
                                // Only a result id equal to R.string.verify_success uploads the
                                // first image, as face slot 10 with scanSide 0; other ids just
                                // show their message.
                                if (bean.getResultId() == R.string.verify_success) {
                                    mOcrType = 10;
                                    uploadImage(bean.getImagePaths().get(0), 0, mOcrType);
                                }
                            } else {
                                ToastUtil.showToast("图片获取失败");
                            }
                        } else if (requestCode == 101) {
                            // ID results come as JSON too; any non-null bean uploads its image,
                            // with scanSide 1 for the front (slot 11) and 2 for the back (slot
                            // 12).
                            IdCardResultBean bean = ConvertUtil.fromJson(data.getStringExtra("result"), IdCardResultBean.class);
                            if (bean != null) {
                                ToastUtil.showToast(bean.getMessage());
                                mOcrType = 11;

                                uploadImage(bean.getImagePath(), 1, mOcrType);

                            } else {
                                ToastUtil.showToast("图片获取失败");
                            }
                        } else if (requestCode == 102) {
                            IdCardResultBean bean = ConvertUtil.fromJson(data.getStringExtra("result"), IdCardResultBean.class);
                            if (bean != null) {
                                ToastUtil.showToast(bean.getMessage());
                                mOcrType = 12;
                                uploadImage(bean.getImagePath(), 2, mOcrType);
                            } else {
                                ToastUtil.showToast("图片获取失败");
                            }
                        }
                    }
                } else if (requestCode == 1001) {//1001 请求获取高德地址
                    mDataChanged = true;
                    // The "result" extra holds the chosen place, kept so that submit can send its
                    // coordinates.
                    mPoiItem = data.getParcelableExtra("result");
                    // The label setText also triggers its watcher, which sets the same flag and
                    // re-checks the button.
                    mTvHomeArea.setText(mPoiItem.getProvinceName() + "      " + mPoiItem.getCityName() + "      " + mPoiItem.getAdName());
                    mHasHomeArea = true;
                    // Moves the cursor to the street address once the area has been chosen.
                    mEtHomeAddress.requestFocus();
                    updateNextButton();
                }
            } else {
                // Camera shots reach this branch even with a null intent: the picture is read from
                // mCameraFile, not from the result data.
                if (requestCode == 10 || requestCode == 11 || requestCode == 12) {
                    if (requestCode == 10) {
                        mOcrType = 10;
                    } else if (requestCode == 11) {
                        mOcrType = 11;
                    } else if (requestCode == 12) {
                        mOcrType = 12;
                    }
                    // The request code is passed as scanSide as well. For example, a back shot
                    // calls uploadImage(path, 12, 12), while a scanned back sends 2 and 12.
                    if (mCameraFile != null && !TextUtils.isEmpty(mCameraFile.getPath())) {
                        uploadImage(mCameraFile.getPath(), requestCode, mOcrType);
                    } else
                        ToastUtil.showToast("照片获取失败,请重试");

                }
            }
        }
    }

    /**
     * Set to true by address edits, picker choices, map picks and successful uploads; it starts
     * false.
     */
    private boolean mDataChanged = false;

    /**
     * scanSide is sent as "ocrtype" and slotType as "type". Scanner uploads send 0, 1 or 2 for
     * ocrtype, while camera uploads send 10, 11 or 12. A missing file ends in an IOException whose
     * message is shown as a toast, and nothing is uploaded.
     */
    private void uploadImage(final String path, final int scanSide, final int slotType) {
        // Rotation and rewriting run on an IO thread. The path is then emitted on the main thread,
        // where the presenter upload starts.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // A missing file goes to onError with the image-save failure message.
                boolean fileExist = new File(path).exists();

                if (fileExist) {

                    // The stored rotation angle of the picture is read before decoding.
                    int degree = ConvertUtil.readPictureDegree(path);

                    Bitmap bm = ConvertUtil.decodeBitmap(path);
                    Bitmap rotateBitmap = bm;
                    // 按照片的旋转角度纠正方向后写回原文件
                    if (degree > 0) {
                        rotateBitmap = ConvertUtil.rotateBitmap(bm, degree);
                    }
                    // The picture is always written back to its own path, even when the angle is 0
                    // and nothing was rotated.
                    ConvertUtil.saveBitmap(path, rotateBitmap);

                    // The bitmap is recycled only after it has been saved.
                    if (rotateBitmap != null) {
                        rotateBitmap.recycle();
                    }

                    subscriber.onNext(path);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new IOException("图片保存失败"));
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    // Runs on the main thread and reads mCurrentImageView at this moment, so a
                    // sheet opened during processing redirects the upload target.
                    @Override
                    public void call(String s) {

                        // slotType becomes "type" and scanSide becomes "ocrtype" in the upload
                        // parameters.
                        HashMap<String, Integer> params = new HashMap<>();
                        params.put("type", slotType);
                        params.put("ocrtype", scanSide);
                        File cacheFile = new File(s);
                        mPresenter.uploadImage(cacheFile, params, mCurrentImageView);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors, including the missing-file case, are only toasted; nothing is
                        // retried.
                        ToastUtil.showToast(throwable.getMessage());
                    }
                });
    }
}
