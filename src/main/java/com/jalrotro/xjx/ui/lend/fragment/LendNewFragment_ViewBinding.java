/*
 * A Butter Knife binding object. The constructor looks up each view in the inflated layout, stores
 * it in the fragment's field and gives every clickable view a debouncing listener that forwards to
 * the fragment's single onClick. Each clicked view is also kept in a private field here, because
 * unbind must later detach those listeners. unbind nulls every fragment field, removes the
 * listeners and drops the target. Construction and unbind pair one to one, and a second unbind
 * throws.
 */
package com.jalrotro.xjx.ui.lend.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.widget.HomeSeekBar;
import com.jalrotro.xjx.widget.RollView;
import com.jalrotro.xjx.widget.ViewPagerIndicator;
import com.jalrotro.xjx.widget.loading.LoadingLayout;
import com.jalrotro.xjx.widget.pulltorefresh.PullToRefreshScrollView;

/**
 * Binds the views of LendNewFragment and wires its clickable views to its click handler.
 * Every lookup is required, so the layout must hold each id.
 */
public class LendNewFragment_ViewBinding<T extends LendNewFragment> implements Unbinder {
  /**
   * The fragment being bound. It is set first in the constructor and cleared last in unbind; a
   * null here means the bindings are gone, and unbind then refuses to run.
   */
  protected T target;
  /**
   * Clickable views kept so unbind can remove their listeners. Some, like this one, are also in a
   * fragment field, but unbind nulls those first, so these copies are what it uses.
   */
  private View view_iv_information;
  /**
   * This field, like those for close_customer_announcement_image, ll_shopping_layout,
   * ll_big_loan_layout, ll_repay_btn and ll_overtime_btn, holds a view the fragment has no field
   * for. It is the binding's only handle on that view.
   */
  private View view_customer_icon;
  /**
   * Views such as this one are held twice, in the fragment field and here; unbind clears the
   * fragment side before it reaches these.
   */
  private View view_customer_announcement_text_view;
  private View view_close_customer_announcement_image;
  private View view_ll_shopping_layout;
  private View view_tv_remind;
  private View view_active_image;
  private View view_ll_big_loan_layout;
  private View view_ll_big_card_btn;
  private View view_ll_big_check_btn;
  private View view_ll_big_pay_btn;
  private View view_ll_big_repay_btn;
  private View view_ll_big_overtime_btn;
  private View view_ll_big_clean_btn;
  private View view_tv_rent_btn;
  private View view_ll_repay_btn;
  private View view_ll_overtime_btn;
  private View view_ll_card_btn;
  /**
   * Last of the click-view fields. There is exactly one per listener set in the constructor, and
   * all are cleared in unbind.
   */
  private View view_tv_speed;

  @UiThread
  public LendNewFragment_ViewBinding(final T target, View source) {
    // Stored first so unbind can reach the fragment later. The listeners below capture the final
    // parameter, not this field.
    this.target = target;

    // Reused for each clickable view: it is found, cast into a fragment field where one exists,
    // stored in a private field, then given a listener.
    View view;
    // statu_view stays a plain View, so only its presence is checked. The other lookups also check
    // the class, and the string names the field in the exception message.
    target.statu_view = Utils.findRequiredView(source, R.id.statu_view, "field 'statu_view'");
    // Asking for ViewGroup accepts any layout container under this id. A view that is not a
    // ViewGroup throws here, with the field name in the message.
    target.customer_announcement_layout = Utils.findRequiredViewAsType(source, R.id.customer_announcement_layout, "field 'customer_announcement_layout'", ViewGroup.class);
    // mMaxMoneyText comes from id tv_maxMoney. For the m-prefixed fields the field and id names
    // differ, so a rename on either side must be matched on this line.
    target.mMaxMoneyText = Utils.findRequiredViewAsType(source, R.id.tv_maxMoney, "field 'mMaxMoneyText'", TextView.class);
    target.tv_term = Utils.findRequiredViewAsType(source, R.id.tv_term, "field 'tv_term'", TextView.class);
    target.tv_bind_card_tip = Utils.findRequiredViewAsType(source, R.id.tv_bind_card_tip, "field 'tv_bind_card_tip'", TextView.class);
    target.mLoanMoneyText = Utils.findRequiredViewAsType(source, R.id.tv_loanMoney, "field 'mLoanMoneyText'", TextView.class);
    // HomeSeekBar is an app widget class; if the layout puts any other class under sb_money,
    // binding fails here rather than at first use.
    target.mMoneySeekBar = Utils.findRequiredViewAsType(source, R.id.sb_money, "field 'mMoneySeekBar'", HomeSeekBar.class);
    target.mTotalProfitText = Utils.findRequiredViewAsType(source, R.id.tv_total_profit, "field 'mTotalProfitText'", TextView.class);
    target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv_text1'", TextView.class);
    // mSmallMoneyLayout comes from ll_small_loan_layout, not from ll_small_lend, which is bound to
    // its own field further down.
    target.mSmallMoneyLayout = Utils.findRequiredViewAsType(source, R.id.ll_small_loan_layout, "field 'mSmallMoneyLayout'", LinearLayout.class);
    target.ll_day_list = Utils.findRequiredViewAsType(source, R.id.ll_day_list, "field 'll_day_list'", LinearLayout.class);
    target.mCalculateLayout = Utils.findRequiredViewAsType(source, R.id.ll_calculate_layout, "field 'mCalculateLayout'", RelativeLayout.class);
    target.mMinMoneyText = Utils.findRequiredViewAsType(source, R.id.tv_minMoney, "field 'mMinMoneyText'", TextView.class);
    target.tv_check_loan_money = Utils.findRequiredViewAsType(source, R.id.tv_check_loan_money, "field 'tv_check_loan_money'", TextView.class);
    target.tv_check_loan_day = Utils.findRequiredViewAsType(source, R.id.tv_check_loan_day, "field 'tv_check_loan_day'", TextView.class);
    target.tv_pay_loan_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_loan_money, "field 'tv_pay_loan_money'", TextView.class);
    target.tv_pay_loan_day = Utils.findRequiredViewAsType(source, R.id.tv_pay_loan_day, "field 'tv_pay_loan_day'", TextView.class);
    target.tv_fail_loan_money = Utils.findRequiredViewAsType(source, R.id.tv_fail_loan_money, "field 'tv_fail_loan_money'", TextView.class);
    target.tv_fail_loan_day = Utils.findRequiredViewAsType(source, R.id.tv_fail_loan_day, "field 'tv_fail_loan_day'", TextView.class);
    target.tv_next_loan_day = Utils.findRequiredViewAsType(source, R.id.tv_next_loan_day, "field 'tv_next_loan_day'", TextView.class);
    target.tv_repay_loan_money = Utils.findRequiredViewAsType(source, R.id.tv_repay_loan_money, "field 'tv_repay_loan_money'", TextView.class);
    target.tv_repay_loan_day = Utils.findRequiredViewAsType(source, R.id.tv_repay_loan_day, "field 'tv_repay_loan_day'", TextView.class);
    target.tv_overtime_loan_money = Utils.findRequiredViewAsType(source, R.id.tv_overtime_loan_money, "field 'tv_overtime_loan_money'", TextView.class);
    target.tv_overtime_day = Utils.findRequiredViewAsType(source, R.id.tv_overtime_day, "field 'tv_overtime_day'", TextView.class);
    target.tv_repay_day = Utils.findRequiredViewAsType(source, R.id.tv_repay_day, "field 'tv_repay_day'", TextView.class);
    target.tv_overtime_rate = Utils.findRequiredViewAsType(source, R.id.tv_overtime_rate, "field 'tv_overtime_rate'", TextView.class);
    // ll_small_lend is a different view from mSmallMoneyLayout, even though both names refer to
    // the small loan.
    target.ll_small_lend = Utils.findRequiredViewAsType(source, R.id.ll_small_lend, "field 'll_small_lend'", LinearLayout.class);
    target.rl_big_calculate_layout = Utils.findRequiredViewAsType(source, R.id.rl_big_calculate_layout, "field 'rl_big_calculate_layout'", RelativeLayout.class);
    target.tv_big_text1 = Utils.findRequiredViewAsType(source, R.id.tv_big_text1, "field 'tv_big_text1'", TextView.class);
    target.tv_big_bind_card_tip = Utils.findRequiredViewAsType(source, R.id.tv_big_bind_card_tip, "field 'tv_big_bind_card_tip'", TextView.class);
    target.rl_check_order = Utils.findRequiredViewAsType(source, R.id.rl_check_order, "field 'rl_check_order'", RelativeLayout.class);
    target.rl_pay_money = Utils.findRequiredViewAsType(source, R.id.rl_pay_money, "field 'rl_pay_money'", RelativeLayout.class);
    target.rl_fail_money = Utils.findRequiredViewAsType(source, R.id.rl_fail_money, "field 'rl_fail_money'", RelativeLayout.class);
    target.rl_refuse_money = Utils.findRequiredViewAsType(source, R.id.rl_refuse_money, "field 'rl_refuse_money'", RelativeLayout.class);
    target.rl_repay_order = Utils.findRequiredViewAsType(source, R.id.rl_repay_order, "field 'rl_repay_order'", RelativeLayout.class);
    target.rl_overtime_order = Utils.findRequiredViewAsType(source, R.id.rl_overtime_order, "field 'rl_overtime_order'", RelativeLayout.class);
    target.rl_big_check_order = Utils.findRequiredViewAsType(source, R.id.rl_big_check_order, "field 'rl_big_check_order'", RelativeLayout.class);
    target.rl_big_pay_money = Utils.findRequiredViewAsType(source, R.id.rl_big_pay_money, "field 'rl_big_pay_money'", RelativeLayout.class);
    target.rl_big_fail_money = Utils.findRequiredViewAsType(source, R.id.rl_big_fail_money, "field 'rl_big_fail_money'", RelativeLayout.class);
    target.rl_big_refuse_money = Utils.findRequiredViewAsType(source, R.id.rl_big_refuse_money, "field 'rl_big_refuse_money'", RelativeLayout.class);
    target.rl_big_repay_order = Utils.findRequiredViewAsType(source, R.id.rl_big_repay_order, "field 'rl_big_repay_order'", RelativeLayout.class);
    target.rl_big_overtime_order = Utils.findRequiredViewAsType(source, R.id.rl_big_overtime_order, "field 'rl_big_overtime_order'", RelativeLayout.class);
    target.rl_big_clean_order = Utils.findRequiredViewAsType(source, R.id.rl_big_clean_order, "field 'rl_big_clean_order'", RelativeLayout.class);
    target.ll_bigmoney_layout = Utils.findRequiredViewAsType(source, R.id.ll_bigmoney_layout, "field 'll_bigmoney_layout'", LinearLayout.class);
    target.tv_big_maxMoney = Utils.findRequiredViewAsType(source, R.id.tv_big_maxMoney, "field 'tv_big_maxMoney'", TextView.class);
    target.ll_big_base_layout = Utils.findRequiredViewAsType(source, R.id.ll_big_base_layout, "field 'll_big_base_layout'", LinearLayout.class);
    target.tv_big_rate = Utils.findRequiredViewAsType(source, R.id.tv_big_rate, "field 'tv_big_rate'", TextView.class);
    target.tv_big_check_loan_money = Utils.findRequiredViewAsType(source, R.id.tv_big_check_loan_money, "field 'tv_big_check_loan_money'", TextView.class);
    target.tv_big_check_loan_day = Utils.findRequiredViewAsType(source, R.id.tv_big_check_loan_day, "field 'tv_big_check_loan_day'", TextView.class);
    target.tv_big_pay_loan_money = Utils.findRequiredViewAsType(source, R.id.tv_big_pay_loan_money, "field 'tv_big_pay_loan_money'", TextView.class);
    target.tv_big_pay_loan_day = Utils.findRequiredViewAsType(source, R.id.tv_big_pay_loan_day, "field 'tv_big_pay_loan_day'", TextView.class);
    target.tv_big_fail_loan_money = Utils.findRequiredViewAsType(source, R.id.tv_big_fail_loan_money, "field 'tv_big_fail_loan_money'", TextView.class);
    target.tv_big_fail_loan_day = Utils.findRequiredViewAsType(source, R.id.tv_big_fail_loan_day, "field 'tv_big_fail_loan_day'", TextView.class);
    target.tv_big_next_loan_day = Utils.findRequiredViewAsType(source, R.id.tv_big_next_loan_day, "field 'tv_big_next_loan_day'", TextView.class);
    target.tv_big_repay_loan_money = Utils.findRequiredViewAsType(source, R.id.tv_big_repay_loan_money, "field 'tv_big_repay_loan_money'", TextView.class);
    target.tv_big_repay_loan_day = Utils.findRequiredViewAsType(source, R.id.tv_big_repay_loan_day, "field 'tv_big_repay_loan_day'", TextView.class);
    target.tv_big_overtime_loan_money = Utils.findRequiredViewAsType(source, R.id.tv_big_overtime_loan_money, "field 'tv_big_overtime_loan_money'", TextView.class);
    target.tv_big_overtime_day = Utils.findRequiredViewAsType(source, R.id.tv_big_overtime_day, "field 'tv_big_overtime_day'", TextView.class);
    target.tv_big_repay_day = Utils.findRequiredViewAsType(source, R.id.tv_big_repay_day, "field 'tv_big_repay_day'", TextView.class);
    target.tv_big_overtime_rate = Utils.findRequiredViewAsType(source, R.id.tv_big_overtime_rate, "field 'tv_big_overtime_rate'", TextView.class);
    target.tv_big_clean_loan_money = Utils.findRequiredViewAsType(source, R.id.tv_big_clean_loan_money, "field 'tv_big_clean_loan_money'", TextView.class);
    target.ll_small_total = Utils.findRequiredViewAsType(source, R.id.ll_small_total, "field 'll_small_total'", LinearLayout.class);
    target.ll_rate_money = Utils.findRequiredViewAsType(source, R.id.ll_rate_money, "field 'll_rate_money'", LinearLayout.class);
    // LoadingLayout, PullToRefreshScrollView, RollView and ViewPagerIndicator are app widgets. If
    // a layout change swaps their class, binding breaks at this point.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", PullToRefreshScrollView.class);
    target.mRollView = Utils.findRequiredViewAsType(source, R.id.roll_view, "field 'mRollView'", RollView.class);
    target.mPagerIndicator = Utils.findRequiredViewAsType(source, R.id.vpIndicator, "field 'mPagerIndicator'", ViewPagerIndicator.class);
    // The field is named mViewPage while the id is viewPager. Renaming either one means editing
    // this lookup too.
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPage'", ViewPager.class);
    // Found first as a raw View, then cast on the next line: the raw view receives the listener
    // and the typed one fills the field. The description names both uses, so an error points at
    // the right binding.
    view = Utils.findRequiredView(source, R.id.iv_information, "field 'mInformationImage' and method 'onClick'");
    // castView throws with the field's name if iv_information is not an ImageView, so the fragment
    // never gets a wrong type.
    target.mInformationImage = Utils.castView(view, R.id.iv_information, "field 'mInformationImage'", ImageView.class);
    // Kept separately because unbind nulls mInformationImage before it removes listeners.
    view_iv_information = view;
    // DebouncingOnClickListener shares one enabled flag among all such listeners. After a click it
    // stays off until a re-enable posted to the view runs, so a second tap on any bound view
    // before then is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes to the same onClick, which must tell them apart by the view
        // it receives.
        target.onClick(p0);
      }
    });
    // customer_icon is bound for its click only and has no fragment field, so the fragment can
    // reach it only through onClick's argument.
    view = Utils.findRequiredView(source, R.id.customer_icon, "method 'onClick'");
    view_customer_icon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The announcement text is both a TextView field and a click target, and its tap goes to the
    // same onClick as the other views.
    view = Utils.findRequiredView(source, R.id.customer_announcement_text_view, "field 'customer_announcement_text_view' and method 'onClick'");
    target.customer_announcement_text_view = Utils.castView(view, R.id.customer_announcement_text_view, "field 'customer_announcement_text_view'", TextView.class);
    view_customer_announcement_text_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close icon is click-only; whatever hiding it does is left to the fragment's onClick.
    view = Utils.findRequiredView(source, R.id.close_customer_announcement_image, "method 'onClick'");
    view_close_customer_announcement_image = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_shopping_layout is click-only; no fragment field refers to it.
    view = Utils.findRequiredView(source, R.id.ll_shopping_layout, "method 'onClick'");
    view_ll_shopping_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_remind fills mTvRemind and also forwards taps.
    view = Utils.findRequiredView(source, R.id.tv_remind, "field 'mTvRemind' and method 'onClick'");
    target.mTvRemind = Utils.castView(view, R.id.tv_remind, "field 'mTvRemind'", TextView.class);
    view_tv_remind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // active_image is typed as ImageView and also forwards taps.
    view = Utils.findRequiredView(source, R.id.active_image, "field 'active_image' and method 'onClick'");
    target.active_image = Utils.castView(view, R.id.active_image, "field 'active_image'", ImageView.class);
    view_active_image = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_big_loan_layout is click-only, unlike the ll_big_*_btn views below, which also fill
    // fields.
    view = Utils.findRequiredView(source, R.id.ll_big_loan_layout, "method 'onClick'");
    view_ll_big_loan_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This and the next five ll_big_*_btn lookups follow the same pattern. Each fills a
    // LinearLayout field, keeps its own private copy and forwards to onClick.
    view = Utils.findRequiredView(source, R.id.ll_big_card_btn, "field 'll_big_card_btn' and method 'onClick'");
    target.ll_big_card_btn = Utils.castView(view, R.id.ll_big_card_btn, "field 'll_big_card_btn'", LinearLayout.class);
    view_ll_big_card_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_big_check_btn, "field 'll_big_check_btn' and method 'onClick'");
    target.ll_big_check_btn = Utils.castView(view, R.id.ll_big_check_btn, "field 'll_big_check_btn'", LinearLayout.class);
    view_ll_big_check_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_big_pay_btn, "field 'll_big_pay_btn' and method 'onClick'");
    target.ll_big_pay_btn = Utils.castView(view, R.id.ll_big_pay_btn, "field 'll_big_pay_btn'", LinearLayout.class);
    view_ll_big_pay_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_big_repay_btn, "field 'll_big_repay_btn' and method 'onClick'");
    target.ll_big_repay_btn = Utils.castView(view, R.id.ll_big_repay_btn, "field 'll_big_repay_btn'", LinearLayout.class);
    view_ll_big_repay_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_big_overtime_btn, "field 'll_big_overtime_btn' and method 'onClick'");
    target.ll_big_overtime_btn = Utils.castView(view, R.id.ll_big_overtime_btn, "field 'll_big_overtime_btn'", LinearLayout.class);
    view_ll_big_overtime_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_big_clean_btn, "field 'll_big_clean_btn' and method 'onClick'");
    target.ll_big_clean_btn = Utils.castView(view, R.id.ll_big_clean_btn, "field 'll_big_clean_btn'", LinearLayout.class);
    view_ll_big_clean_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_rent_btn fills mTvRentBtn, another case where field and id names differ.
    view = Utils.findRequiredView(source, R.id.tv_rent_btn, "field 'mTvRentBtn' and method 'onClick'");
    target.mTvRentBtn = Utils.castView(view, R.id.tv_rent_btn, "field 'mTvRentBtn'", TextView.class);
    view_tv_rent_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_repay_btn is click-only, while its big-loan counterpart ll_big_repay_btn also has a
    // field.
    view = Utils.findRequiredView(source, R.id.ll_repay_btn, "method 'onClick'");
    view_ll_repay_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_overtime_btn is likewise click-only.
    view = Utils.findRequiredView(source, R.id.ll_overtime_btn, "method 'onClick'");
    view_ll_overtime_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_card_btn fills a LinearLayout field and forwards taps.
    view = Utils.findRequiredView(source, R.id.ll_card_btn, "field 'll_card_btn' and method 'onClick'");
    target.ll_card_btn = Utils.castView(view, R.id.ll_card_btn, "field 'll_card_btn'", LinearLayout.class);
    view_ll_card_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_speed is the last lookup; only when it succeeds does the constructor return a binding
    // that unbind can later undo.
    view = Utils.findRequiredView(source, R.id.tv_speed, "field 'tv_speed' and method 'onClick'");
    target.tv_speed = Utils.castView(view, R.id.tv_speed, "field 'tv_speed'", TextView.class);
    view_tv_speed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fields be cleared while this.target still holds the fragment; the
    // field itself is nulled only at the end.
    T target = this.target;
    // A second call finds target null and throws before touching any views, so each binding allows
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls all 81 fields the constructor filled, in a different order, so the fragment holds no
    // views once its view hierarchy is gone. A field added in the constructor needs a line here
    // too.
    target.statu_view = null;
    target.customer_announcement_layout = null;
    target.customer_announcement_text_view = null;
    target.active_image = null;
    target.mMaxMoneyText = null;
    target.tv_term = null;
    target.tv_bind_card_tip = null;
    target.mTvRemind = null;
    target.mInformationImage = null;
    target.mLoanMoneyText = null;
    target.mTvRentBtn = null;
    target.mMoneySeekBar = null;
    target.mTotalProfitText = null;
    target.tv_text1 = null;
    target.mSmallMoneyLayout = null;
    target.ll_day_list = null;
    target.mCalculateLayout = null;
    target.ll_card_btn = null;
    target.mMinMoneyText = null;
    target.tv_check_loan_money = null;
    target.tv_check_loan_day = null;
    target.tv_pay_loan_money = null;
    target.tv_pay_loan_day = null;
    target.tv_fail_loan_money = null;
    target.tv_fail_loan_day = null;
    target.tv_next_loan_day = null;
    target.tv_repay_loan_money = null;
    target.tv_repay_loan_day = null;
    target.tv_overtime_loan_money = null;
    target.tv_overtime_day = null;
    target.tv_repay_day = null;
    target.tv_overtime_rate = null;
    target.ll_small_lend = null;
    target.rl_big_calculate_layout = null;
    target.ll_big_card_btn = null;
    target.tv_big_text1 = null;
    target.tv_big_bind_card_tip = null;
    target.rl_check_order = null;
    target.rl_pay_money = null;
    target.rl_fail_money = null;
    target.rl_refuse_money = null;
    target.rl_repay_order = null;
    target.rl_overtime_order = null;
    target.rl_big_check_order = null;
    target.rl_big_pay_money = null;
    target.rl_big_fail_money = null;
    target.rl_big_refuse_money = null;
    target.rl_big_repay_order = null;
    target.rl_big_overtime_order = null;
    target.rl_big_clean_order = null;
    target.ll_big_check_btn = null;
    target.ll_big_pay_btn = null;
    target.ll_big_repay_btn = null;
    target.ll_big_overtime_btn = null;
    target.ll_big_clean_btn = null;
    target.ll_bigmoney_layout = null;
    target.tv_big_maxMoney = null;
    target.ll_big_base_layout = null;
    target.tv_big_rate = null;
    target.tv_big_check_loan_money = null;
    target.tv_big_check_loan_day = null;
    target.tv_big_pay_loan_money = null;
    target.tv_big_pay_loan_day = null;
    target.tv_big_fail_loan_money = null;
    target.tv_big_fail_loan_day = null;
    target.tv_big_next_loan_day = null;
    target.tv_big_repay_loan_money = null;
    target.tv_big_repay_loan_day = null;
    target.tv_big_overtime_loan_money = null;
    target.tv_big_overtime_day = null;
    target.tv_big_repay_day = null;
    target.tv_big_overtime_rate = null;
    target.tv_big_clean_loan_money = null;
    target.ll_small_total = null;
    target.ll_rate_money = null;
    target.tv_speed = null;
    target.mLoadingLayout = null;
    target.mRefresh = null;
    target.mRollView = null;
    target.mPagerIndicator = null;
    target.mViewPage = null;

    // Listeners are removed through the private copies, because the fragment fields were just
    // nulled and some clickable views never had one. Detaching them also drops the anonymous
    // listeners, which hold the captured target.
    view_iv_information.setOnClickListener(null);
    view_iv_information = null;
    view_customer_icon.setOnClickListener(null);
    view_customer_icon = null;
    view_customer_announcement_text_view.setOnClickListener(null);
    view_customer_announcement_text_view = null;
    view_close_customer_announcement_image.setOnClickListener(null);
    view_close_customer_announcement_image = null;
    view_ll_shopping_layout.setOnClickListener(null);
    view_ll_shopping_layout = null;
    view_tv_remind.setOnClickListener(null);
    view_tv_remind = null;
    view_active_image.setOnClickListener(null);
    view_active_image = null;
    view_ll_big_loan_layout.setOnClickListener(null);
    view_ll_big_loan_layout = null;
    view_ll_big_card_btn.setOnClickListener(null);
    view_ll_big_card_btn = null;
    view_ll_big_check_btn.setOnClickListener(null);
    view_ll_big_check_btn = null;
    view_ll_big_pay_btn.setOnClickListener(null);
    view_ll_big_pay_btn = null;
    view_ll_big_repay_btn.setOnClickListener(null);
    view_ll_big_repay_btn = null;
    view_ll_big_overtime_btn.setOnClickListener(null);
    view_ll_big_overtime_btn = null;
    view_ll_big_clean_btn.setOnClickListener(null);
    view_ll_big_clean_btn = null;
    view_tv_rent_btn.setOnClickListener(null);
    view_tv_rent_btn = null;
    view_ll_repay_btn.setOnClickListener(null);
    view_ll_repay_btn = null;
    view_ll_overtime_btn.setOnClickListener(null);
    view_ll_overtime_btn = null;
    view_ll_card_btn.setOnClickListener(null);
    view_ll_card_btn = null;
    view_tv_speed.setOnClickListener(null);
    view_tv_speed = null;

    // Cleared last; after this, any further unbind call throws.
    this.target = null;
  }
}
