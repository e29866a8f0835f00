/*
 * Common base of the app's screens. onCreate runs a fixed sequence: register with AppManager, set
 * the layout, bind the views, find the TitleBar, create and attach the presenter by reflection,
 * then run the three init hooks, each step relying on the one before. Every lifecycle callback is
 * mirrored into lifecycleSubject, and onDestroy reverses the setup. BaseFragment reuses the static
 * helpers createPresenter, notGranted and deliverPermissionResult.
 */
package com.jalrotro.xjx.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.jalrotro.xjx.app.App;
import com.jalrotro.xjx.app.AppManager;
import com.jalrotro.xjx.http.ActivityLifeCycleEvent;
import com.jalrotro.xjx.ui.main.WebViewActivity;
import com.jalrotro.xjx.util.ToastUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.subjects.PublishSubject;

/**
 * Activity base: inflates getLayoutId(), binds the views (ButterKnife), creates the presenter
 * named by the type argument (mPresenter) and attaches it, then calls initPresenter(),
 * initViews() and initData(). Lifecycle events go to lifecycleSubject, which ends the
 * presenters' requests on DESTROY.
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity {

    /**
     * Tags permission requests made through this base; only results carrying this code reach the
     * listener.
     */
    private static final int PERMISSION_REQUEST_CODE = 0x100;

    /**
     * Public and final so presenters can take it in attachView and keep the same subject for the
     * screen's whole life.
     */
    public final PublishSubject<ActivityLifeCycleEvent> lifecycleSubject = PublishSubject.create();

    protected T mPresenter;
    protected Context mContext;
    protected Activity mActivity;
    /** The first TitleBar of the layout, or null. */
    protected TitleBar mTitleBar;
    private Unbinder unbinder;
    /**
     * Holds only the listener of the latest requestRuntimePermissions call; a new request replaces
     * it.
     */
    private PermissionsListener permissionsListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sent before super.onCreate, when nothing has attached yet, so with a PublishSubject no
        // request sees this event.
        lifecycleSubject.onNext(ActivityLifeCycleEvent.CREATE);
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        AppManager.getInstance().addActivity(this);
        setContentView(getLayoutId());
        // Binding needs the inflated layout, so it must follow setContentView; the same holds for
        // the TitleBar search.
        unbinder = ButterKnife.bind(this);
        mTitleBar = TitleBar.find(getWindow().getDecorView());
        // BaseActivity.class tells createPresenter where to stop walking up the class chain.
        mPresenter = createPresenter(this, BaseActivity.class);
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // The hooks run after the presenter is attached, so initViews and initData may use
        // mPresenter; initData comes last so it fills views that are already set up.
        initPresenter();
        initViews();
        initData();
    }

    /** Layout of the screen. */
    public abstract int getLayoutId();

    /** Creates/attaches extra presenters. */
    public void initPresenter() {
    }

    /** Sets up the views after binding. */
    public abstract void initViews();

    /** Loads the screen's data. */
    public void initData() {
    }

    /**
     * The BaseView callbacks for screens that show the app's loading dialog and toast the error;
     * a screen that does more overrides them.
     */
    public void showLoading(String msg) {
        App.loadingContent(this, msg);
    }

    public void hideLoading() {
        App.hideLoading();
    }

    public void showError(String msg, String code) {
        ToastUtil.showToast(msg);
    }

    public void openActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void openActivityWithExtras(Class<?> clazz, Bundle extras) {
        Intent intent = new Intent(this, clazz);
        // Null extras are allowed and add nothing.
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /** Opens a web page in WebViewActivity. */
    public void openWebPage(String url) {
        WebViewActivity.start(this, url);
    }

    /**
     * Tells that a permission is refused, with a button to the app's system settings;
     * cancelling finishes the activity when finishOnCancel is true.
     */
    public void showPermissionDialog(String msg, final boolean finishOnCancel) {
        // Captured because inside the listeners, this refers to the listener.
        final Activity activity = this;
        new AlertDialog.Builder(activity)
                .setMessage(msg + "，请在设置中开启")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system details page for this app's package, where permissions
                        // can be switched on.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (finishOnCancel) {
                            activity.finish();
                        }
                    }
                })
                .show();
    }

    public void openActivityForResult(Class<?> clazz, int requestCode) {
        startActivityForResult(new Intent(this, clazz), requestCode);
    }

    /**
     * Asks for the permissions not yet granted; the listener hears the result
     * (onGranted at once when all are granted already).
     */
    public void requestRuntimePermissions(String[] permissions, PermissionsListener listener) {
        permissionsListener = listener;
        // For example, asking for camera and storage when camera is already granted asks the
        // system only for storage; if both are granted, onGranted runs at once and no dialog
        // appears.
        String[] needed = notGranted(this, permissions);
        if (needed.length == 0) {
            listener.onGranted();
        } else {
            ActivityCompat.requestPermissions(this, needed, PERMISSION_REQUEST_CODE);
        }
    }

    /** The permissions of the list that are not granted yet. */
    static String[] notGranted(Context context, String[] permissions) {
        List<String> needed = new ArrayList<>();
        // An empty input gives an empty array, which counts as all granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        return needed.toArray(new String[needed.size()]);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // super is kept so FragmentActivity's own handling of results still runs.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE && permissionsListener != null) {
            deliverPermissionResult(this, permissionsListener, permissions, grantResults);
        }
    }

    /** Tells the listener which permissions were denied, and whether any is denied for good. */
    static void deliverPermissionResult(Activity activity, PermissionsListener listener, String[] permissions, int[] grantResults) {
        // An interrupted request delivers empty arrays, and then the listener hears nothing.
        if (grantResults.length == 0) {
            return;
        }
        List<String> denied = new ArrayList<>();
        boolean alwaysDenied = false;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                // After a refusal, a missing rationale means the system will not ask again, which
                // marks the whole result as alwaysDenied; storage refused once with the rationale
                // still offered gives onDenied([storage], false).
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    alwaysDenied = true;
                }
            }
        }
        if (denied.isEmpty()) {
            listener.onGranted();
        } else {
            listener.onDenied(denied, alwaysDenied);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // START and RESUME are sent after super, while PAUSE, STOP and DESTROY are sent before it,
        // so subscribers act while the activity is still in the earlier state.
        lifecycleSubject.onNext(ActivityLifeCycleEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityLifeCycleEvent.RESUME);
    }

    @Override
    protected void onPause() {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // DESTROY goes out first to end running requests; then the presenter is detached, the
        // views are unbound and the activity leaves the AppManager stack.
        lifecycleSubject.onNext(ActivityLifeCycleEvent.DESTROY);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * Instantiates the presenter class given as the base class's type argument
     * (e.g. {@code BaseActivity<LoginPresenter>}); null when there is none.
     */
    @SuppressWarnings("unchecked")
    static <P> P createPresenter(Object owner, Class<?> baseClass) {
        Class<?> clazz = owner.getClass();
        // Climbs from the runtime class to the class whose direct superclass is baseClass; going
        // past Object yields null, which ends the loop.
        while (clazz != null && clazz.getSuperclass() != baseClass) {
            clazz = clazz.getSuperclass();
        }
        if (clazz == null) {
            return null;
        }
        // For LoginActivity extends BaseActivity<LoginPresenter>, this is
        // BaseActivity<LoginPresenter>, and the argument read below is LoginPresenter.class.
        Type type = clazz.getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
        // A type variable or a parameterized type is not a Class, so a subclass that leaves the
        // type open gets no presenter.
        if (!(arg instanceof Class)) {
            return null;
        }
        try {
            // Needs an accessible no-argument constructor; any failure is rethrown unchecked and
            // aborts onCreate.
            return (P) ((Class<?>) arg).newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Cannot create presenter " + arg, e);
        }
    }
}
