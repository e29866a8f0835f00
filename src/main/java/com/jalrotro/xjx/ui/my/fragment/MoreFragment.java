/*
 * Drives the account tab as a shared fragment instance. When the user is logged in it asks
 * MyPresenter for the account summary and the sign-in state, and the presenter answers through the
 * MyContract.View callbacks further down. Loads are started from initViews, pull-to-refresh, the
 * fragment becoming unhidden, and selected FragmentRefreshEvent types arriving over EventBus. The
 * last MoreContentBean and the sign-in flag are kept in fields and read by the click handler,
 * which opens detail screens or web pages whose host depends on debug mode and the configured base
 * URL.
 */
package com.jalrotro.xjx.ui.my.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.xjx.R;
import com.jalrotro.xjx.app.App;
import com.jalrotro.xjx.base.BaseFragment;
import com.jalrotro.xjx.events.FragmentRefreshEvent;
import com.jalrotro.xjx.ui.authentication.activity.PerfectNewInformationActivity;
import com.jalrotro.xjx.ui.installment.activity.MyOrderActivity;
import com.jalrotro.xjx.ui.main.MainActivity;
import com.jalrotro.xjx.ui.main.WebViewActivity;
import com.jalrotro.xjx.ui.my.activity.CouponActivity;
import com.jalrotro.xjx.ui.my.activity.MoreActivity;
import com.jalrotro.xjx.ui.my.activity.MyBankCardActivity;
import com.jalrotro.xjx.ui.my.activity.TransactionRecordActivity;
import com.jalrotro.xjx.ui.my.bean.MoreContentBean;
import com.jalrotro.xjx.ui.my.bean.SignBean;
import com.jalrotro.xjx.ui.my.bean.SignParams;
import com.jalrotro.xjx.ui.my.bean.SignSuccessBean;
import com.jalrotro.xjx.ui.my.contract.MyContract;
import com.jalrotro.xjx.ui.my.presenter.MyPresenter;
import com.jalrotro.xjx.util.SpUtil;
import com.jalrotro.xjx.util.StatusBarUtil;
import com.jalrotro.xjx.util.StringUtil;
import com.jalrotro.xjx.util.ToastUtil;
import com.jalrotro.xjx.util.Tool;
import com.jalrotro.xjx.util.manager.MainTabManager;
import com.jalrotro.xjx.widget.loading.LoadingLayout;
import com.jalrotro.xjx.widget.pulltorefresh.PullToRefreshBase;
import com.jalrotro.xjx.widget.pulltorefresh.PullToRefreshScrollView;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 更多
 */
public class MoreFragment extends BaseFragment<MyPresenter> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, MyContract.View {

    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.text_sign)
    TextView text_sign;
    @BindView(R.id.icon_sign_orange)
    ImageView icon_sign_orange;
    @BindView(R.id.icon_vip)
    ImageView icon_vip;
    @BindView(R.id.iv_query)
    ImageView mIvQuery;
    @BindView(R.id.iv_hongdian)
    ImageView mIvHongDian;

    @BindView(R.id.layout_sign)
    LinearLayout layout_sign;
    @BindView(R.id.refresh)
    PullToRefreshScrollView mRefresh;
    @BindView(R.id.layout_coupon)
    RelativeLayout layout_coupon;
    @BindView(R.id.layout_mall_order)
    RelativeLayout layout_mall_order;
    @BindView(R.id.tv_my_bank)
    TextView mTvMyBank;
    @BindView(R.id.statu_view)
    View statu_view;
    @BindView(R.id.tv_invit_code)
    TextView mTvInvitCode;
    @BindView(R.id.tv_coupon)
    TextView mTvCoupon;
    @BindView(R.id.tv_lend_record)
    TextView mTvLendRecord;
    @BindView(R.id.iv_repacket_hongdian)
    ImageView mRedPacketPoint;
    @BindView(R.id.iv_speed_user)
    ImageView mSpeedUserSign;
    @BindView(R.id.tv_repacket_money)
    TextView mRepacketMoney;
    @BindView(R.id.tv_account)
    TextView mUserAccount;

    /**
     * Set in initViews by casting the host activity. It is used as the context for intents, Glide
     * and the sign dialog, so it is null before initViews runs.
     */
    private MainActivity mActivity;
    /**
     * Comes from showSignInfo and is forced to true by showSignSuccess. The click handler checks
     * it, so a tap on the sign row after signing sends nothing.
     */
    private boolean mIsSigned;
    /**
     * Holds the last bean given to showMoreContent, which may be null. While it is null,
     * showLoading shows the spinner and the settings and record clicks do not open their screens.
     */
    private MoreContentBean mContentBean;
    /**
     * Taken from the content item and forwarded unchanged as the "Is_show_bigamount" extra. It
     * stays null when the bean or its item is missing.
     */
    private String mShowBigAmount;
    /**
     * Recomputed on every red packet click from debug mode and the base URL, just before it is
     * used.
     */
    private String mRedPacketUrl;
    /**
     * Backs getInstance and is cleared in onDestroyView, so the next getInstance call after the
     * view is destroyed builds a new fragment.
     */
    public static MoreFragment sInstance;

    public static MoreFragment getInstance() {
        if (sInstance == null)
            sInstance = new MoreFragment();
        return sInstance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_more_main;
    }

    @Override
    public void initPresenter() {
        // Registers this fragment as the view the presenter reports to. Without it, no show*
        // callback below would be reached.
        mPresenter.attachView(this);
    }

    @Override
    public void initViews() {
        initStatusBar();
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        mActivity = (MainActivity) getActivity();
        // Registration is what lets onEvent receive FragmentRefreshEvent posts.
        EventBus.getDefault().register(this);
        // The fragment starts in the loading state. showMoreContent switches it to success, and
        // showError switches it to an error or no-network state.
        mLoadingLayout.setStatus(LoadingLayout.LOADING);

        mRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A pull reloads only for a logged-in user.
                if (App.getConfig().isLoggedIn())
                    loadData();
            }
        });

        if (App.getConfig().isLoggedIn())
            loadData();
        // The mall-dependent rows are set up whether or not the user is logged in.
        initCoupon();
    }

    /**
     * Sends two independent requests. Their results arrive separately through showMoreContent and
     * showSignInfo, in either order.
     */
    protected void loadData() {
        //加载更多
        mPresenter.loadMyContent();
        // The sign query uses the stored username, the same value the sign-row click sends with
        // confirmSign.
        mPresenter.submitSign(new SignParams(getUsername()));
    }

    /**
     * 初始化状态栏
     */
    private void initStatusBar() {
        StatusBarUtil.setTranslucentStatus(getActivity());
        // The spacer view is sized to the status bar height in both branches. It gets a grey
        // background only when the reported height is zero.
        if (StatusBarUtil.getStatusBarHeight(getActivity()) != 0) {
            StatusBarUtil.getStatusBarHeight(getActivity());
            StatusBarUtil.setStatusViewHeight(statu_view, getActivity());
        } else {
            StatusBarUtil.setStatusViewHeight(statu_view, getActivity());
            statu_view.setBackgroundColor(getActivity().getResources().getColor(R.color.grey_maintext_color));
        }
    }

    /**
     * Fragment 可见时加载数据
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs when the host shows or hides this fragment. The data is reloaded each time the tab
        // becomes visible for a logged-in user.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (App.getConfig().isLoggedIn())
                loadData();
        }
    }

    /**
     * Delivery on the main thread means the reload and the view updates it causes start on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FragmentRefreshEvent event) {
        // Only event types 0, 2, 3, 6, 7, 8 and 9 trigger a reload. For example, an event of type
        // 1 or 4 is ignored.
        if (7 == event.getType() || (event.getType() == 0) || (6 == event.getType()) || (8 == event.getType()) || (2 == event.getType() || 3 == event.getType()) || (9 == event.getType())) {
            if (App.getConfig().isLoggedIn())
                loadData();
        }
    }

    /**
     * 初始化优惠券状态
     * 初始化商城订单状态
     */
    private void initCoupon() {
        // A single mall flag controls both the coupon row and the mall order row, so they are
        // always shown or hidden together.
        boolean mallEnabled = MainTabManager.isMallEnabled();
        setMallOrderVisible(mallEnabled);
        layout_coupon.setVisibility(mallEnabled ? View.VISIBLE : View.GONE);

    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page label must match the one passed to onPageEnd in onPause so the analytics agents
        // pair the start and end of the page view.
        MobclickAgent.onPageStart("我的");
        MobclickAgent.onEvent(mContext, "my");
        TCAgent.onPageStart(mContext, "我的");
        TCAgent.onEvent(mContext, "my");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的");
        TCAgent.onPageEnd(mContext, "我的");
    }


    /**
     * 绑定用户信息
     */
    private void bindUserInfo(MoreContentBean.ItemBean item, MoreContentBean.BigItemBean bigItem) {
        // Speed and phone info are bound first, so they update even when show_status is empty
        // below.
        bindSpeedInfo(item);
        if (item.getCard_info() != null)
            if (StringUtil.isEmpty(item.getCard_info().getBank_name()) || StringUtil.isEmpty(item.getCard_info().getCard_no_end())) {
                mTvMyBank.setText("");
            } else {
                mTvMyBank.setText(item.getCard_info().getBank_name() + "(" + item.getCard_info().getCard_no_end() + ")");
            }
        //我的银行卡
        mTvMyBank.setText(item.getCard_size());
        //邀请码
        mTvInvitCode.setText(item.getInvite_code());

        // An empty show_status from the big item shows a toast. In that case the coupon and record
        // rows keep their previous text, while the bank and invite rows were already updated
        // above.
        if (StringUtil.isEmpty(bigItem.getShow_status())) {
            ToastUtil.showToast("数据异常，请稍后再试哦~");
        } else {
            //优惠券张数
            mTvCoupon.setText(item.getAvailableCouponTotal() + "张");
            //借款记录
            if (item.getBorrow_not_pay_status().equals("1")) {
                mTvLendRecord.setText("共有" + item.getBorrow_not_pay_num() + "笔未结清");
                mIvHongDian.setVisibility(View.VISIBLE);
            } else if (item.getBorrow_not_pay_status().equals("0")) {
                mTvLendRecord.setText("");
                mIvHongDian.setVisibility(View.GONE);
            }
        }
    }

    private void bindSpeedInfo(MoreContentBean.ItemBean item){
        // The phone is always written. When speedOpen is null, the speed icon, red packet amount
        // and red packet dot are left as they were.
        mUserAccount.setText(item.getPhone());
        if (item.getSpeedOpen()!=null){
            // When the feature is open, the icon is chosen by the up status. "0" and "1" hide the
            // red packet amount and dot, and "2" shows them. Any other value keeps the icon
            // visible with its previous image.
            if (item.getSpeedOpen().equals("1")){
                mSpeedUserSign.setVisibility(View.VISIBLE);
                if (item.getSpeedCardUpStatus().equals("0")){
                    mSpeedUserSign.setImageResource(R.mipmap.icon_vip_speed_up);
                    mRepacketMoney.setVisibility(View.GONE);
                    mRedPacketPoint.setVisibility(View.GONE);
                }else if (item.getSpeedCardUpStatus().equals("1")){
                    mSpeedUserSign.setImageResource(R.mipmap.icon_vip);
                    mRepacketMoney.setVisibility(View.GONE);
                    mRedPacketPoint.setVisibility(View.GONE);
                }else if (item.getSpeedCardUpStatus().equals("2")){
                    mSpeedUserSign.setImageResource(R.mipmap.icon_vip_speed);
                    mRepacketMoney.setVisibility(View.VISIBLE);
                    mRedPacketPoint.setVisibility(View.VISIBLE);
                }
            }else {
                mSpeedUserSign.setVisibility(View.GONE);
                mRepacketMoney.setVisibility(View.GONE);
                mRedPacketPoint.setVisibility(View.GONE);
            }

        }
    }

    @OnClick({R.id.iv_set, R.id.layout_coupon, R.id.layout_mall_order, R.id.layout_lend_record, R.id.layout_perfect, R.id.layout_red_packet, R.id.layout_bank, R.id.layout_help, R.id.layout_qq, R.id.layout_invitation_code, R.id.layout_sign,R.id.avatar_layout,R.id.iv_speed_user})
    @Override
    @Instrumented
    public void onClick(View v) {
        // The click is reported to the tracking agent before the fast-click filter, so taps that
        // are dropped are still recorded.
        VdsAgent.onClick(this, v);
        // Repeated taps within the debounce window are ignored, which keeps one click from opening
        // a screen twice.
        if (Tool.isFastClick()) {
            return;
        }
        switch (v.getId()) {

            case R.id.iv_set://设置
                MobclickAgent.onEvent(mContext, "my_setting");//友盟统计
                TCAgent.onEvent(mContext, "my_setting");
                // With no content yet, this click only requests it. The settings screen opens on a
                // later tap, after showMoreContent has stored the bean.
                if (mContentBean == null) {
                    mPresenter.loadMyContent();
                    return;
                }
                // The whole content bean travels to MoreActivity under the "bean" key.
                startActivity(new Intent(mActivity, MoreActivity.class).putExtra("bean", mContentBean));
                break;

            case R.id.layout_sign://签到
                // Once the user is signed, further taps on the sign row do nothing.
                if (!mIsSigned) {
                    mPresenter.confirmSign(new SignParams(getUsername()));
                }
                break;
            case R.id.avatar_layout:
                openMemberPage();
                break;
            case R.id.iv_speed_user:
                // The speed-card page needs a loaded item to know its URL, so the click does
                // nothing before content arrives.
                if (mContentBean == null || mContentBean.getItem() == null) {
                    break;
                }
                openWebPage(mContentBean.getItem().getSpeedCardUpUrl());
                break;

            case R.id.layout_lend_record://借款记录
                MobclickAgent.onEvent(mContext, "lend_record");//友盟统计
                TCAgent.onEvent(mContext, "lend_record");
                if (mContentBean == null || mContentBean.getItem() == null) {
                    break;
                }
                // The order type and the credit URL both come from the cached item, so this branch
                // is reachable only after content has loaded.
                startActivity(new Intent(mActivity, TransactionRecordActivity.class).putExtra("ARG_ORDERTYPE", mContentBean.getItem().getOrderType())
                        .putExtra("shouyijie_url", mContentBean.getItem().getIncrease_credit_url().getShouyijie_url()));
                break;

            case R.id.layout_perfect://完善信息
                MobclickAgent.onEvent(mContext, "perfect_information");//友盟统计
                TCAgent.onEvent(mContext, "perfect_information");
                // The extra may be null if the content has not loaded yet.
                startActivity(new Intent(mActivity, PerfectNewInformationActivity.class).putExtra("Is_show_bigamount", mShowBigAmount));
                break;

            case R.id.layout_bank://我的银行卡
                MobclickAgent.onEvent(mContext, "proceeds_bank");//友盟统计
                TCAgent.onEvent(mContext, "proceeds_bank");
                openActivity(MyBankCardActivity.class);
                break;

            case R.id.layout_coupon://我的优惠券
                // Request code 1024 identifies the coupon screen's result to onActivityResult.
                openActivityForResult(CouponActivity.class, 1024);
                break;

            case R.id.layout_red_packet:
                MobclickAgent.onEvent(mContext, "red_packet_click");//友盟统计
                TCAgent.onEvent(mContext, "red_packet_click");
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                // In debug mode the host is picked by checking substrings of the base URL in
                // order, and the first match wins. For example, a base URL containing "docker1"
                // matches the second branch. Unmatched URLs fall back to the same host as the
                // first branch. Release builds always use one fixed host.
                if (App.getConfig().isDebugMode()) {
                    String url = App.getConfig().getBaseUrl();
                    if (url.contains("prod-super")) {
                        mRedPacketUrl = "http://203.0.113.1:9003";
                    } else if (url.contains("docker1")) {
                        mRedPacketUrl = "http://203.0.113.2:10005";
                    } else if (url.contains("docker2")) {
                        mRedPacketUrl = "http://docker2.app.example:8000/";
                    } else if (url.contains("docker5")) {
                        mRedPacketUrl = "http://203.0.113.3:10005";
                    }else if (url.contains("203.0.113.4")){
                        mRedPacketUrl = "http://203.0.113.4:26384";
                    }else if (url.contains("203.0.113.5")){
                        mRedPacketUrl = "http://203.0.113.5:26384";
                    } else {
                        mRedPacketUrl = "http://203.0.113.1:9003";
                    }
                }else {
                    mRedPacketUrl = "https://hongbao.app.example";
                }
                // The query carries the stored uid and sessionid plus the short app name and
                // merchant number from string resources. The values are concatenated as they are.
                intent.putExtra("url", mRedPacketUrl+"/redpacket?userId=" + SpUtil.getString("uid") + "&sessionId=" + SpUtil.getString("sessionid")
                        + "&appName=" + App.getContext().getString(R.string.app_name_short)
                        + "&merchantNumber=" + App.getContext().getString(R.string.app_merchant_number));
                startActivity(intent);
                break;

            case R.id.layout_invitation_code://邀请码
                Bundle bundle = new Bundle();
                // The invite page address comes from the app config, not from the content bean.
                bundle.putString("url", App.getConfig().inviteUrl);
                openActivityWithExtras(WebViewActivity.class, bundle);
                break;

            case R.id.layout_help://帮助
                MobclickAgent.onEvent(mContext, "my_help");//友盟统计
                TCAgent.onEvent(mContext, "my_help");
                Bundle extras = new Bundle();
                extras.putString("url", App.getConfig().helpUrl);
                openActivityWithExtras(WebViewActivity.class, extras);
                break;

            // This row only records analytics events and opens nothing.
            case R.id.layout_qq:
                MobclickAgent.onEvent(mContext, "customer_service");//友盟统计
                TCAgent.onEvent(mContext, "customer_service");
                break;

            case R.id.layout_mall_order:
                startActivity(new Intent(mActivity,MyOrderActivity.class));
                break;//我的订单
            default:
                break;
        }
    }

    protected String getUsername() {
        // The value is read from SpUtil under the "username" key, and both sign requests send it.
        return SpUtil.getString("username");
    }

    /**
     * 打开会员页面
     */
    private void openMemberPage() {
        String url;
        // This uses the same ordered substring choice as the red packet click, with its own set of
        // hosts. Only the stored uid is appended as a query parameter.
        if (App.getConfig().isDebugMode()) {
            String host = App.getConfig().getBaseUrl();
            if (host.contains("prod-super")) {
                url = "http://203.0.113.6:8083/member";
            }else if (host.contains("docker1")) {
                url = "http://203.0.113.2:1036/member";
            }else if (host.contains("docker2")) {
                url = "http://docker2.app.example:8000/";
            }else if (host.contains("docker5")) {
                url = "http://203.0.113.3:5036/member";
            }else if (host.contains("203.0.113.4")){
                url = "http://203.0.113.4:26086/member";
            }else if (host.contains("203.0.113.5")){
                url = "http://203.0.113.5:26086/member";
            }else {
                url = "http://203.0.113.6:8083/member";
            }
        } else {
            url = "http://actqd.app.example/member";
        }

        String redirectUrl = url + "?userId=" + SpUtil.getString("uid");
        WebViewActivity.start(mActivity, redirectUrl);
    }

    /**
     * 签到成功弹窗
     */
    private void showSignDialog(int score) {
        // The dialog is shown first, and the inflated layout is set as its content afterward.
        // Tapping outside or pressing back dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.dialog_no_background);
        builder.setCancelable(true);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        if (VdsAgent.isRightClass("android/app/Dialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) dialog);
        }
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_sign, null);
        TextView text_score = (TextView) view.findViewById(R.id.text_score);
        // A score of 5, for example, is displayed as "+5". showSignSuccess passes the day count as
        // this score.
        text_score.setText("+" + score);
        dialog.setContentView(view);
    }

    private void setMallOrderVisible(boolean visible) {
        layout_mall_order.setVisibility((visible ? View.VISIBLE : View.GONE));
    }

    /**
     * This is called after every change to mIsSigned so the label and the orange icon always match
     * the flag.
     */
    private void updateSignState() {
        if (mIsSigned) {
            showSigned();
        } else {
            showUnsigned();
        }
    }

    private void showSigned() {
        text_sign.setText("已签到");
        icon_sign_orange.setVisibility(View.GONE);
    }

    private void showUnsigned() {
        text_sign.setText("签到");
        icon_sign_orange.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMoreContent(MoreContentBean moreContentBean) {
        // Refresh is ended and the success state is set before validation. That way a null bean
        // still stops the spinner, and a toast is shown instead of blank data.
        mRefresh.onRefreshComplete();
        mLoadingLayout.setStatus(LoadingLayout.SUCCESS);
        mContentBean = moreContentBean;
        // The value is captured before the validity check because the perfect-information click
        // reads it even when binding is skipped.
        mShowBigAmount = moreContentBean == null || moreContentBean.getItem() == null
                ? null : moreContentBean.getItem().getIs_show_bigamount();
        // Binding needs the bean, its item and its big item. If any of them is missing, the views
        // keep their previous values.
        if (mContentBean == null || mContentBean.getItem() == null || mContentBean.getBigItem() == null) {
            ToastUtil.showToast("数据异常，请稍后再试哦~");
        } else {
            bindUserInfo(mContentBean.getItem(), mContentBean.getBigItem());
        }
    }

    @Override
    public void showSignInfo(SignBean signBean) {
        // The sign row is revealed only once a sign-in state has arrived. The icon image is loaded
        // by Glide from the bean's text field.
        layout_sign.setVisibility(View.VISIBLE);
        mIsSigned = signBean.isSigned();
        Glide.with(mActivity).load(signBean.getText()).into(icon_vip);
        updateSignState();
    }

    @Override
    public void showSignSuccess(SignSuccessBean signSuccessBean) {
        // The dialog is shown first, and then the state is flipped locally without a new query, so
        // the row reads as signed immediately.
        showSignDialog(signSuccessBean.getDays());
        mIsSigned = true;
        updateSignState();

    }

    @Override
    public void showLoading(String message) {
        // The full-screen spinner appears only before the first content arrives. Later reloads
        // keep the displayed content on screen.
        if (mContentBean == null) {
            mLoadingLayout.setStatus(LoadingLayout.LOADING);
        }
    }

    @Override
    public void hideLoading() {
        // Only the pull-to-refresh indicator is ended here. The loading layout is changed
        // elsewhere, by showMoreContent and showError.
        if (mRefresh.isRefreshing()) {
            mRefresh.onRefreshComplete();
        }
    }

    @Override
    public void showError(String errorMsg, String code) {
        ToastUtil.showToast(errorMsg);
        // The network case is detected by an exact match on the message text. Every other message
        // is shown in the error state.
        if ("网络不可用".equals(errorMsg)) {
            mLoadingLayout.setStatus(LoadingLayout.NO_NETWORK);
        } else {
            mLoadingLayout.setErrorText(errorMsg).setStatus(LoadingLayout.ERROR);
        }
        // A new reload listener is set on every error. It calls loadData without checking whether
        // the user is logged in.
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadData();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the static reference lets getInstance create a fresh fragment the next time the
        // tab needs one.
        sInstance = null;
    }
}
