/*
 * Binds MoreFragment's view fields and click handling to a layout. The constructor finds each
 * required view in the source view and stores it in the target fragment's fields. For each
 * clickable view it installs a DebouncingOnClickListener that forwards the click to the single
 * target.onClick. The clickable views are also kept in this object's own fields so that unbind can
 * detach their listeners later. unbind is meant to run once after construction: it nulls the
 * fragment's fields, clears the listeners and drops the target, and a second call throws. Each
 * lookup and cast fails with an exception that names the field if the layout lacks the view or it
 * has the wrong type.
 */
package com.jalrotro.xjx.ui.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.widget.loading.LoadingLayout;
import com.jalrotro.xjx.widget.pulltorefresh.PullToRefreshScrollView;

/**
 * The type parameter lets the binder take MoreFragment or any subclass of it as the target.
 */
public class MoreFragment_ViewBinding<T extends MoreFragment> implements Unbinder {
  /**
   * Non-null from the constructor until the end of unbind. unbind reads null here as the sign of a
   * second call.
   */
  protected T target;

  /**
   * Each of these thirteen View fields holds a clickable view only so that unbind can remove its
   * listener and then release it.
   */
  private View speedUserView;

  private View signView;

  private View mallOrderView;

  private View couponView;

  private View perfectView;

  private View lendRecordView;

  private View bankView;

  private View invitationCodeView;

  private View helpView;

  private View qqView;

  private View settingView;

  private View redPacketView;

  private View avatarView;

  @UiThread
  public MoreFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for every clickable lookup. Each view is first found as a plain View so its listener
    // can be set. Four of them are then also cast into a typed field on the fragment.
    View view;
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mTvMyBank = Utils.findRequiredViewAsType(source, R.id.tv_my_bank, "field 'mTvMyBank'", TextView.class);
    target.mTvInvitCode = Utils.findRequiredViewAsType(source, R.id.tv_invit_code, "field 'mTvInvitCode'", TextView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", PullToRefreshScrollView.class);
    target.mIvQuery = Utils.findRequiredViewAsType(source, R.id.iv_query, "field 'mIvQuery'", ImageView.class);
    // Taken as a plain View, so no type check is applied, unlike the typed lookups around it.
    target.statu_view = Utils.findRequiredView(source, R.id.statu_view, "field 'statu_view'");
    target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'mTvCoupon'", TextView.class);
    target.mTvLendRecord = Utils.findRequiredViewAsType(source, R.id.tv_lend_record, "field 'mTvLendRecord'", TextView.class);
    target.mIvHongDian = Utils.findRequiredViewAsType(source, R.id.iv_hongdian, "field 'mIvHongDian'", ImageView.class);
    target.mUserAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mUserAccount'", TextView.class);
    // The description names both the field and onClick, so a missing view reports both of its uses
    // in the exception message.
    view = Utils.findRequiredView(source, R.id.iv_speed_user, "field 'mSpeedUserSign' and method 'onClick'");
    target.mSpeedUserSign = Utils.castView(view, R.id.iv_speed_user, "field 'mSpeedUserSign'", ImageView.class);
    speedUserView=view;
    // All thirteen listeners call the same target.onClick, so the fragment must tell clicks apart
    // by the id of v. The debouncing base ignores a click that arrives while an earlier one is
    // still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRepacketMoney = Utils.findRequiredViewAsType(source, R.id.tv_repacket_money, "field 'mRepacketMoney'", TextView.class);
    target.mRedPacketPoint = Utils.findRequiredViewAsType(source, R.id.iv_repacket_hongdian, "field 'mRedPacketPoint'", ImageView.class);
    target.text_sign = Utils.findRequiredViewAsType(source, R.id.text_sign, "field 'text_sign'", TextView.class);
    target.icon_sign_orange = Utils.findRequiredViewAsType(source, R.id.icon_sign_orange, "field 'icon_sign_orange'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_sign, "field 'layout_sign' and method 'onClick'");
    target.layout_sign = Utils.castView(view, R.id.layout_sign, "field 'layout_sign'", LinearLayout.class);
    signView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.icon_vip = Utils.findRequiredViewAsType(source, R.id.icon_vip, "field 'icon_vip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_mall_order, "field 'layout_mall_order' and method 'onClick'");
    target.layout_mall_order = Utils.castView(view, R.id.layout_mall_order, "field 'layout_mall_order'", RelativeLayout.class);
    mallOrderView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_coupon, "field 'layout_coupon' and method 'onClick'");
    target.layout_coupon = Utils.castView(view, R.id.layout_coupon, "field 'layout_coupon'", RelativeLayout.class);
    couponView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on the views are bound only for clicks. The fragment has no field for them, so
    // they are found as plain View with no cast.
    view = Utils.findRequiredView(source, R.id.layout_perfect, "method 'onClick'");
    perfectView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_lend_record, "method 'onClick'");
    lendRecordView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bank, "method 'onClick'");
    bankView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_invitation_code, "method 'onClick'");
    invitationCodeView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_help, "method 'onClick'");
    helpView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_qq, "method 'onClick'");
    qqView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_set, "method 'onClick'");
    settingView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_red_packet, "method 'onClick'");
    redPacketView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar_layout, "method 'onClick'");
    avatarView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadingLayout = null;
    target.mTvMyBank = null;
    target.mTvInvitCode = null;
    target.mRefresh = null;
    target.mIvQuery = null;
    target.statu_view = null;
    target.mTvCoupon = null;
    target.mTvLendRecord = null;
    target.mIvHongDian = null;
    target.mUserAccount = null;
    target.mSpeedUserSign = null;
    target.mRepacketMoney = null;
    target.mRedPacketPoint = null;
    target.text_sign = null;
    target.icon_sign_orange = null;
    target.layout_sign = null;
    target.icon_vip = null;
    target.layout_mall_order = null;
    target.layout_coupon = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // fragment reachable after unbind.
    speedUserView.setOnClickListener(null);
    speedUserView = null;
    signView.setOnClickListener(null);
    signView = null;
    mallOrderView.setOnClickListener(null);
    mallOrderView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    perfectView.setOnClickListener(null);
    perfectView = null;
    lendRecordView.setOnClickListener(null);
    lendRecordView = null;
    bankView.setOnClickListener(null);
    bankView = null;
    invitationCodeView.setOnClickListener(null);
    invitationCodeView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    redPacketView.setOnClickListener(null);
    redPacketView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    // Cleared last. This null is what makes a later call throw.
    this.target = null;
  }
}
