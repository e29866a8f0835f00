/*
 * Fragment-side twin of BaseActivity, sharing its presenter creation and permission helpers
 * through BaseActivity's static methods. A fragment's view can be created and destroyed more than
 * once, so view-bound work (binding, the title bar, the DESTROY event) follows onCreateView and
 * onDestroyView. The presenter lives from the first onCreateView until onDestroy. Permission
 * requests go through the fragment, so their results come back to its own
 * onRequestPermissionsResult.
 */
package com.jalrotro.xjx.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrotro.xjx.http.ActivityLifeCycleEvent;
import com.jalrotro.xjx.ui.main.WebViewActivity;
import com.jalrotro.xjx.util.StatusBarUtil;
import com.jalrotro.xjx.widget.refresh.base.SwipeToLoadLayout;


import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.subjects.PublishSubject;

/**
 * Fragment base: inflates getLayoutId(), binds the views (ButterKnife), creates the presenter
 * named by the type argument (mPresenter) and attaches it, then calls initPresenter(),
 * initViews() and initData(). Lifecycle events go to lifecycleSubject; DESTROY is sent when
 * the view is destroyed, which ends the presenters' requests.
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment {

    /**
     * Kept distinct from the activity base's 0x100 so the two handlers never claim each other's
     * results.
     */
    private static final int PERMISSION_REQUEST_CODE = 0x101;

    public final PublishSubject<ActivityLifeCycleEvent> lifecycleSubject = PublishSubject.create();

    protected T mPresenter;
    protected Context mContext;
    protected Activity mActivity;
    /** The first TitleBar of the layout, or null. */
    protected TitleBar mTitleBar;
    protected View mRootView;
    private Unbinder unbinder;
    private PermissionsListener permissionsListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Both fields are set at attach time, before any view exists.
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Emitted each time a view is made, so a recreated view sends CREATE again.
        lifecycleSubject.onNext(ActivityLifeCycleEvent.CREATE);
        // Not attached to the container; the fragment manager adds the returned view itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        mTitleBar = TitleBar.find(mRootView);
        // Created only for the first view; later views attach the same presenter again.
        if (mPresenter == null) {
            mPresenter = BaseActivity.createPresenter(this, BaseFragment.class);
        }
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initPresenter();
        initViews();
        initData();
        return mRootView;
    }

    /** Layout of the fragment. */
    public abstract int getLayoutId();

    /** Creates/attaches extra presenters. */
    public void initPresenter() {
    }

    /** Sets up the views after binding. */
    public abstract void initViews();

    /** Loads the fragment's data. */
    public void initData() {
    }

    public void openActivity(Class<?> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    public void openActivityWithExtras(Class<?> clazz, Bundle extras) {
        Intent intent = new Intent(getActivity(), clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /** Opens a web page in WebViewActivity. */
    public void openWebPage(String url) {
        WebViewActivity.start(getActivity(), url);
    }

    /** Sizes the status bar spacer view to the status bar and paints it with the colour resource. */
    public void setStatusBarColor(View statusView, int colorRes) {
        StatusBarUtil.setStatusViewHeight(statusView, getActivity());
        statusView.setBackgroundColor(ContextCompat.getColor(getActivity(), colorRes));
    }

    /** Ends both the refresh and the load-more indicator of the list. */
    public void finishLoading(SwipeToLoadLayout layout) {
        // Clears both indicators, whichever one the user started.
        layout.setRefreshing(false);
        layout.setLoadingMore(false);
    }

    public void openActivityForResult(Class<?> clazz, int requestCode) {
        startActivityForResult(new Intent(getActivity(), clazz), requestCode);
    }

    /**
     * Asks for the permissions not yet granted; the listener hears the result
     * (onGranted at once when all are granted already).
     */
    public void requestRuntimePermissions(String[] permissions, PermissionsListener listener) {
        permissionsListener = listener;
        // Checks against the host activity, so call this only while attached, because
        // getActivity() is null otherwise.
        String[] needed = BaseActivity.notGranted(getActivity(), permissions);
        if (needed.length == 0) {
            listener.onGranted();
        } else {
            // Uses the fragment's own requestPermissions, so the result arrives in this fragment's
            // handler below.
            requestPermissions(needed, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE && permissionsListener != null) {
            BaseActivity.deliverPermissionResult(getActivity(), permissionsListener, permissions, grantResults);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityLifeCycleEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityLifeCycleEvent.RESUME);
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // DESTROY goes out with the view, ending the presenters' requests even though the fragment
        // itself may stay, for example on the back stack.
        lifecycleSubject.onNext(ActivityLifeCycleEvent.DESTROY);
        if (unbinder != null) {
            unbinder.unbind();
            // Nulled so a later onDestroyView without a new bind doesn't unbind twice.
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Detached only when the fragment itself ends, which matches its reuse across views.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
