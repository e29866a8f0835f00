/*
 * Drives the account page inside the main screen: for a logged-in user it asks MyPresenter for
 * page content and sign-in state, and the presenter answers through the MyContract.View callbacks
 * showMoreContent, showSign and showSignSuccess, which fill the views. Loads start from initViews,
 * pull-to-refresh, becoming visible again, selected EventBus refresh events and the loading
 * layout's reload button, all through requestSign. The last content bean is cached in content and
 * read by click handlers to open other screens. When the cache is missing, those handlers reload
 * it instead of navigating.
 */
package com.jalrotro.jdx.ui.my.fragment;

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
import com.jalrotro.jdx.R;
import com.jalrotro.jdx.app.App;
import com.jalrotro.jdx.base.BaseFragment;
import com.jalrotro.jdx.events.FragmentRefreshEvent;
import com.jalrotro.jdx.ui.authentication.activity.PerfectNewInformationActivity;
import com.jalrotro.jdx.ui.installment.activity.MyOrderActivity;
import com.jalrotro.jdx.ui.main.MainActivity;
import com.jalrotro.jdx.ui.main.WebViewActivity;
import com.jalrotro.jdx.ui.my.activity.CouponActivity;
import com.jalrotro.jdx.ui.my.activity.MoreActivity;
import com.jalrotro.jdx.ui.my.activity.MyBankCardActivity;
import com.jalrotro.jdx.ui.my.activity.TransactionRecordActivity;
import com.jalrotro.jdx.ui.my.bean.MoreContentBean;
import com.jalrotro.jdx.ui.my.bean.SignBean;
import com.jalrotro.jdx.ui.my.bean.SignParams;
import com.jalrotro.jdx.ui.my.bean.SignSuccessBean;
import com.jalrotro.jdx.ui.my.contract.MyContract;
import com.jalrotro.jdx.ui.my.presenter.MyPresenter;
import com.jalrotro.jdx.util.SpUtil;
import com.jalrotro.jdx.util.StatusBarUtil;
import com.jalrotro.jdx.util.StringUtil;
import com.jalrotro.jdx.util.ToastUtil;
import com.jalrotro.jdx.util.Tool;
import com.jalrotro.jdx.widget.loading.LoadingLayout;
import com.jalrotro.jdx.widget.pulltorefresh.PullToRefreshBase;
import com.jalrotro.jdx.widget.pulltorefresh.PullToRefreshScrollView;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 更多页面
 */
public class MoreFragment extends BaseFragment<MyPresenter> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, MyContract.View {
    @BindView(R.id.text_sign)
    TextView text_sign;
    @BindView(R.id.statu_view)
    View statu_view;
    /**
     * Shared instance handed out by getInstance and cleared in onDestroyView, so the next
     * getInstance call builds a fresh fragment.
     */
    public static MoreFragment instance;
    @BindView(R.id.layout_sign)
    LinearLayout layout_sign;
    @BindView(R.id.layout_coupon)
    RelativeLayout layout_coupon;
    @BindView(R.id.layout_red_packet)
    RelativeLayout layout_red_packet;
    @BindView(R.id.iv_query)
    ImageView mIvQuery;
    @BindView(R.id.iv_hongdian)
    ImageView mIvHongDian;

    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.refresh)
    PullToRefreshScrollView mRefresh;
    @BindView(R.id.tv_account)
    TextView mUserAccount;
    @BindView(R.id.iv_speed_user)
    ImageView mSpeedUserSign;//是否为快速用户
    @BindView(R.id.tv_repacket_money)
    TextView mRepacketMoney;//红包金额
    @BindView(R.id.iv_repacket_hongdian)
    ImageView mRedPacketPoint;//红包红点
    @BindView(R.id.tv_coupon)
    TextView mTvCoupon;//优惠券
    @BindView(R.id.tv_lend_record)
    TextView mTvLendRecord;//借款记录
    @BindView(R.id.layout_mall_order)
    RelativeLayout layout_mall_order;//商城订单
    @BindView(R.id.tv_my_bank)
    TextView mTvMyBank;//我的银行卡
    @BindView(R.id.tv_invit_code)
    TextView mTvInvitCode;
    @BindView(R.id.icon_sign_orange)
    ImageView icon_sign_orange;
    @BindView(R.id.icon_vip)
    ImageView icon_vip;
    /**
     * Host activity, cast in initViews; used as the Context for intents, Glide and the sign
     * dialog, so those paths need initViews to have run first.
     */
    private MainActivity mainActivity;
    /**
     * Whether sign-in is done. It is set from showSign, forced true in showSignSuccess and checked
     * before calling signIn.
     */
    private boolean signed;
    /**
     * Last bean passed to showMoreContent, kept even when null or incomplete; click handlers read
     * urls and extras from it.
     */
    private MoreContentBean content;
    /**
     * Chosen anew on every red packet click, just before the url is built.
     */
    private String redPacketBaseUrl;
    /**
     * Copied from the content item in showMoreContent and passed on to the information screen;
     * null until content arrives.
     */
    private String showBigAmount;

    /**
     * Returns the shared instance, creating it on the first call or after onDestroyView has
     * cleared it.
     */
    public static MoreFragment getInstance() {
        if (instance == null) {
            instance = new MoreFragment();
        }
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_more_main;
    }

    @Override
    public void initPresenter() {
        // Hands this fragment to the presenter as its view, so results come back through the
        // MyContract.View methods below.
        presenter.setMV(this);
    }

    @Override
    public void initViews() {
        initStatusBar();
        // Casting here throws ClassCastException if the fragment is hosted by any activity other
        // than MainActivity.
        mainActivity = (MainActivity) getActivity();
        // Registering here is what lets onEvent receive FragmentRefreshEvent posts.
        EventBus.getDefault().register(this);
        // Same status that showLoading sets while nothing is cached, so the first load shows it.
        mLoadingLayout.setStatus(4);
        mRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-to-refresh reloads only for a logged-in user.
                if (App.getConfig().isLoggedIn()) {
                    requestSign();
                }
            }
        });
        // First load when the view is created; a logged-out user gets no request.
        if (App.getConfig().isLoggedIn()) {
            requestSign();
        }
        hideEntryLayouts();//隐藏一些入口布局
    }

    /**
     * Starts both presenter loads together; their answers arrive separately in showMoreContent and
     * showSign, so neither view update waits for the other. It reloads the page content as well as
     * the sign state.
     */
    protected void requestSign() {
        presenter.loadMoreContent();
        presenter.loadSignState(new SignParams(getUsername()));
    }

    private void initStatusBar() {

        StatusBarUtil.setTransparentStatusBar(getActivity());
        // The return value of setLightStatusBar is the test: non-zero takes the first branch,
        // which calls it a second time, while zero keeps the transparent bar and paints the spacer
        // view grey.
        if (StatusBarUtil.setLightStatusBar(getActivity()) != 0) {//如果支持沉浸式
            StatusBarUtil.setLightStatusBar(getActivity());
            // Both branches size statu_view to the status bar height so the page content starts
            // below the bar.
            StatusBarUtil.setStatusViewHeight(statu_view, getActivity());
        } else {//不支持时用灰色布局顶替
            StatusBarUtil.setStatusViewHeight(statu_view, getActivity());
            statu_view.setBackgroundColor(getActivity().getResources().getColor(R.color.grey_maintext_color));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible, a logged-in user gets fresh content and sign
        // state.
        if (!hidden) {
            if (App.getConfig().isLoggedIn()) {
                requestSign();
            }
        }
    }

    /**
     * Runs on the main thread because the reload ends in view updates. Only the seven event types
     * listed in the condition trigger a reload, and only when logged in; every other type is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FragmentRefreshEvent event) {
        if (7 == event.getType() || 0 == event.getType() || 6 == event.getType() || 8 == event.getType() || 2 == event.getType() || 3 == event.getType() || 9 == event.getType()) {
            if (App.getConfig().isLoggedIn()) {
                requestSign();
            }
        }
    }

    /**
     * 隐藏一些入口布局
     */
    private void hideEntryLayouts() {
        // Runs at the end of initViews, so these rows start GONE whatever the presenter later
        // returns; nothing in this class makes them visible again.
        layout_coupon.setVisibility(View.GONE);//优惠券页面
        layout_red_packet.setVisibility(View.GONE);//红包列表
        layout_mall_order.setVisibility(View.GONE);//商城订单
    }


    /**
     * Fills the page from the item and bigItem of a response that showMoreContent has already
     * checked for null. bigItem's show_status acts as a gate: when it is empty, the coupon and
     * loan-record views keep their old values and a data-error toast is shown. For example,
     * borrow_not_pay_status "1" with borrow_not_pay_num 2 shows the count of 2 unpaid loans and
     * the red dot. "0" clears the text and hides the dot, and any other value leaves both
     * unchanged.
     */
    private void updateContent(MoreContentBean.ItemBean item, MoreContentBean.BigItemBean bigItem) {
        updateAccountInfo(item);
        //银行卡
        if (item.getCard_info() != null) {
            // Bank name and card tail are joined as name(tail), so tail 1234 gives name(1234); if
            // either part is empty the text is cleared.
            if (!StringUtil.isEmpty(item.getCard_info().getBank_name()) && !StringUtil.isEmpty(item.getCard_info().getCard_no_end())) {
                mTvMyBank.setText(item.getCard_info().getBank_name() + "(" + item.getCard_info().getCard_no_end() + ")");
            } else {
                mTvMyBank.setText("");
            }
        }
        mTvMyBank.setText(item.getCard_size());
        //推荐码
        mTvInvitCode.setText(item.getInvite_code());
        if (!StringUtil.isEmpty(bigItem.getShow_status())) {//判空后返回true，不为空时false
            // Coupon count is shown with a count suffix, so 3 displays as 3 followed by the
            // suffix.
            mTvCoupon.setText(item.getAvailableCouponTotal() + "张");
            //借款记录
            if (item.getBorrow_not_pay_status().equals("1")) {
                mTvLendRecord.setText("共有" + item.getBorrow_not_pay_num() + "笔未结清");
                mIvHongDian.setVisibility(View.VISIBLE);
            } else if (item.getBorrow_not_pay_status().equals("0")) {
                mTvLendRecord.setText("");
                mIvHongDian.setVisibility(View.GONE);
            }
        } else {
            ToastUtil.show("数据异常，请稍后再试哦~");
        }
    }

    /**
     * Shows the phone number and picks the speed-user badge. With speedOpen "1", status "0" or "1"
     * shows a badge and hides the red packet amount and dot, while "2" shows a third badge and
     * reveals both. Any other speedOpen hides all three. A null speedOpen leaves the badge and red
     * packet views as they were.
     */
    private void updateAccountInfo(MoreContentBean.ItemBean item) {
        mUserAccount.setText(item.getPhone());//账号
        //快速用户判断
        if (item.getSpeedOpen() != null) {
            if (item.getSpeedOpen().equals("1")) {//快速开通有效
                mSpeedUserSign.setVisibility(View.VISIBLE);
                if (item.getSpeedCardUpStatus().equals("0")) {
                    mSpeedUserSign.setImageResource(R.mipmap.icon_vip_speed_up);
                    mRepacketMoney.setVisibility(View.GONE);
                    mRedPacketPoint.setVisibility(View.GONE);
                } else if (item.getSpeedCardUpStatus().equals("1")) {
                    mSpeedUserSign.setImageResource(R.mipmap.icon_vip);
                    mRepacketMoney.setVisibility(View.GONE);
                    mRedPacketPoint.setVisibility(View.GONE);
                } else if (item.getSpeedCardUpStatus().equals("2")) {
                    mSpeedUserSign.setImageResource(R.mipmap.icon_vip_speed);
                    mRepacketMoney.setVisibility(View.VISIBLE);
                    mRedPacketPoint.setVisibility(View.VISIBLE);
                }
            } else {//快速开通无效
                mSpeedUserSign.setVisibility(View.GONE);
                mRepacketMoney.setVisibility(View.GONE);
                mRedPacketPoint.setVisibility(View.GONE);
            }
        }
    }

    @Override
    @OnClick({R.id.iv_set, R.id.layout_bank, R.id.layout_red_packet, R.id.layout_coupon, R.id.layout_help,
            R.id.layout_mall_order, R.id.layout_perfect, R.id.layout_lend_record,
            R.id.iv_speed_user, R.id.layout_sign, R.id.layout_qq, R.id.layout_invitation_code, 2131755744})
    @Instrumented
    public void onClick(View v) {
        // Each tap is reported to VdsAgent first, then dropped if Tool.isFastDoubleClick flags it
        // as a repeat.
        VdsAgent.onClick(this, v);
        if (Tool.isFastDoubleClick()) {//防止控件多次点击
            return;
        }
        switch (v.getId()) {
            case R.id.iv_set:
                MobclickAgent.onEvent(context, "my_setting");//设置
                TCAgent.onEvent(context, "my_setting");
                // Cases that need the cached content reload it and do nothing else when it is
                // missing, so the user has to tap again once it has arrived.
                if(content==null){
                    presenter.loadMoreContent();
                     break;
                }
                // The settings screen receives the whole cached bean under the extra key "bean".
                startActivity(new Intent(mainActivity, MoreActivity.class).putExtra("bean", content));
                break;
            case R.id.layout_sign://签到
                // When already signed, the tap does nothing; a successful sign-in comes back in
                // showSignSuccess.
                if (!signed) {
                    presenter.signIn(new SignParams(getUsername()));
                }
                break;
            case R.id.iv_speed_user://快速开通版升级和领取红包
                if (content == null || content.getItem() == null) {
                    presenter.loadMoreContent();
                    break;
                }
                openWebPage(content.getItem().getSpeedCardUpUrl());
                break;
            case R.id.layout_lend_record:
                MobclickAgent.onEvent(context, "lend_record");//借款记录
                TCAgent.onEvent(context, "lend_record");
                if (content == null || content.getItem() == null) {
                    presenter.loadMoreContent();
                    break;
                }
                startActivity(new Intent(mainActivity, TransactionRecordActivity.class)
                        .putExtra("ARG_ORDERTYPE", content.getItem().getOrderType())
                        .putExtra("shouyijie_url", content.getItem().getIncrease_credit_url().getShouyijie_url()));
                break;
            case R.id.layout_perfect://完善信息
                MobclickAgent.onEvent(context, "perfect_information");
                TCAgent.onEvent(context, "perfect_information");
                // showBigAmount is passed as is and can still be null if content never loaded.
                Intent intent = new Intent(mainActivity, PerfectNewInformationActivity.class);
                intent.putExtra("Is_show_bigamount", showBigAmount);
                startActivity(intent);
                break;
            case R.id.layout_bank://我的银行卡
                MobclickAgent.onEvent(context, "proceeds_bank");
                TCAgent.onEvent(context, "proceeds_bank");
                openActivity(MyBankCardActivity.class);
                break;
            case R.id.layout_coupon://优惠券
                openActivityForResult(CouponActivity.class, 1024);
                break;
            case R.id.layout_red_packet://红包
                MobclickAgent.onEvent(context, "red_packet_click");
                TCAgent.onEvent(context, "red_packet_click");
                Intent intent1 = new Intent(getActivity(), WebViewActivity.class);
                //按配置的服务地址选择红包地址
                if (App.getConfig().isDebug()) {
                    String configUrl = App.getConfig().getBaseUrl();
                    if (configUrl.contains("prod-super")) {
                        redPacketBaseUrl = "http://203.0.113.1:9003";
                    } else if (configUrl.contains("docker1")) {
                        redPacketBaseUrl = "http://203.0.113.2:10005";
                    } else if (configUrl.contains("docker2")) {

                        redPacketBaseUrl = "http://docker2.example:8000/";
                    } else if (configUrl.contains("docker5")) {
                        redPacketBaseUrl = "http://203.0.113.3:10005";
                    } else if (configUrl.contains("203.0.113.4")) {
                        redPacketBaseUrl = "http://203.0.113.4:26384";
                    } else if (configUrl.contains("203.0.113.5")) {
                        redPacketBaseUrl = "http://203.0.113.5:26384";
                    } else {
                        redPacketBaseUrl = "http://203.0.113.1:9003";
                    }
                } else {
                    redPacketBaseUrl = "https://hongbao.example";

                }
                // The query carries uid and sessionid from SpUtil plus the short app name and
                // merchant number string resources, appended to the chosen host.
                intent1.putExtra("url", redPacketBaseUrl + "/redpacket?userId="
                        + SpUtil.getString("uid") + "&sessionId="
                        + SpUtil.getString("sessionid") + "&appName="
                        + App.getContext().getString(R.string.app_name_short)
                        + "&merchantNumber="
                        + App.getContext().getString(R.string.app_merchant_number));
                startActivity(intent1);
                break;
            case R.id.layout_invitation_code://邀请码
                Bundle mBundle = new Bundle();
                mBundle.putString("url", App.getConfig().inviteUrl);
                openActivityWithExtras(WebViewActivity.class, mBundle);
                break;
            case R.id.layout_help://帮助
                MobclickAgent.onEvent(context, "my_help");
                TCAgent.onEvent(context, "my_help");
                Bundle mBundle1 = new Bundle();
                mBundle1.putString("url", App.getConfig().helpUrl);
                openActivityWithExtras(WebViewActivity.class, mBundle1);
                break;
            case R.id.layout_qq:
                MobclickAgent.onEvent(context, "customer_service");
                // This row only records the analytics events; no screen is opened.
                TCAgent.onEvent(context, "customer_service");
                break;
            case R.id.layout_mall_order://商城订单
                startActivity(new Intent(mainActivity, MyOrderActivity.class));
                break;
            default:
        }
    }

    protected String getUsername() {
        // Stored username from SpUtil; both sign requests are built from it.
        return SpUtil.getString("username");
    }

    private void showSignDialog(int score) {
        // The dialog is shown before its content is set. The layout is inflated without a parent
        // and installed with setContentView, and the points get a plus sign, so 5 shows as +5. The
        // VdsAgent check passes the shown dialog to the analytics agent.
        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity, R.style.dialog_no_background);
        builder.setCancelable(true);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        if (VdsAgent.isRightClass("android/app/Dialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog(dialog);
        }
        View view = LayoutInflater.from(mainActivity).inflate(R.layout.dialog_sign, null);
        TextView tv_score = (TextView) view.findViewById(R.id.text_score);
        tv_score.setText("+" + score);
        dialog.setContentView(view);
    }

    private void updateSignState() {
        // Single place that maps the signed flag onto the sign text and the orange icon.
        if (signed) showSignedState();
        else showUnsignedState();
    }

    private void showSignedState() {
        text_sign.setText("已签到");
        icon_sign_orange.setVisibility(View.GONE);
    }

    private void showUnsignedState() {
        text_sign.setText("签到");
        icon_sign_orange.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMoreContent(MoreContentBean content) {
        // Ends pull-to-refresh and sets loading status 0 before the data is checked, so even a bad
        // response leaves the loading state.
        mRefresh.onRefreshComplete();
        mLoadingLayout.setStatus(0);
        // Cached before validation: a null bean, or one with a null item, makes the click handlers
        // that check them reload instead of navigating.
        this.content = content;
        if(this.content == null || content.getItem() == null || content.getBigItem() == null){
            ToastUtil.show("数据异常，请稍后再试哦~");
        }else{
            showBigAmount = content.getItem().getIs_show_bigamount();
            updateContent(this.content.getItem(), this.content.getBigItem());
        }
    }

    @Override
    public void showSign(SignBean signBean) {
        // The whole sign row is hidden whatever the state, and the image url is loaded into
        // icon_vip with Glide. The sign text and icon inside the hidden row are then refreshed.
        layout_sign.setVisibility(View.GONE);
        signed = signBean.isSigned();
        Glide.with(mainActivity).load(signBean.getImg_url()).into(icon_vip);
        updateSignState();
    }

    @Override
    public void showSignSuccess(SignSuccessBean signSuccessBean) {
        showSignDialog(signSuccessBean.getSignPoints());
        // Sets signed locally instead of reloading sign state, so a later tap on the sign row
        // sends no second request.
        signed = true;
        updateSignState();
    }

    @Override
    public void showLoading(String str) {
        // Only a load with nothing cached shows the loading status; refreshes keep the current
        // page on screen.
        if (content == null) {
            mLoadingLayout.setStatus(4);
        }
    }

    @Override
    public void stopLoading() {
        // Ends pull-to-refresh only if one is running.
        if (mRefresh.isRefreshing()) {
            mRefresh.onRefreshComplete();
        }
    }

    @Override
    public void showErrorMsg(String msg, String code) {
        ToastUtil.show(msg);
        // The message text picks the status: the exact network-unavailable string gives status 3,
        // and anything else shows the message with status 2.
        if ("网络不可用".equals(msg)) {
            mLoadingLayout.setStatus(3);
        } else {
            mLoadingLayout.setErrorText(msg).setStatus(2);
        }
        // The reload listener is replaced on every error and repeats both loads through
        // requestSign, without the login check used by the other triggers.
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                requestSign();
            }
        });
    }

    @Override
    public void onRefresh() {
        // SwipeRefreshLayout callback; like the reload button, it calls requestSign without
        // checking login.
        requestSign();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and a visit event go to both analytics agents, under the same page name that
        // onPause closes.
        MobclickAgent.onPageStart("我的");
        MobclickAgent.onEvent(context, "my");
        TCAgent.onPageStart(context, "我的");
        TCAgent.onEvent(context, "my");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的");
        TCAgent.onPageEnd(context, "我的");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the shared instance makes getInstance build a new fragment after this view is
        // destroyed.
        instance = null;
    }

}
