/*
 * Binds the personal information fragment's views to its fields and wires their clicks. The
 * constructor looks up each view in source by id and assigns it to the matching field on target.
 * For the eight clickable views it also installs a DebouncingOnClickListener that forwards to
 * target.onClick. Those eight views are kept in private fields, so unbind can detach their
 * listeners after the target's fields are cleared. unbind must run exactly once; afterwards the
 * binding holds nothing.
 */
package com.jalrotro.xjx.ui.authentication_new.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.widget.ClearEditText;
import com.jalrotro.xjx.widget.loading.LoadingLayout;

public class PersonalInformationFragment_ViewBinding<T extends PersonalInformationFragment> implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null, and a second unbind then throws.
   */
  protected T target;

  /**
   * Each viewXxx field keeps its own reference to a clickable view, independent of the target's
   * field, so its listener can still be removed during unbind.
   */
  private View viewTvNext;

  private View viewIvFacePic;

  private View viewIvIdcardFacade;

  private View viewIvIdcardContrary;

  private View viewLayoutChooseDegree;

  private View viewLayoutChooseHomeArea;

  private View viewLayoutChooseLiveTime;

  private View viewLayoutChooseMarriage;

  /**
   * Must run on the UI thread with source as the fragment's inflated root, and every id looked up
   * must exist in that layout.
   */
  @UiThread
  public PersonalInformationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this field and method if
    // R.id.tv_next is absent, so a layout that no longer matches fails at bind time rather than
    // later.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onClick'");
    // castView throws, with the same description in the message, if the view found is not a
    // TextView.
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    viewTvNext = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the current one
    // has been handled, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight clickable views call the same target.onClick, which has to tell them apart by
        // view id.
        target.onClick(p0);
      }
    });
    // Views without clicks use findRequiredViewAsType, which finds and casts in one call and needs
    // no listener bookkeeping in unbind.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mFlSaomiao = Utils.findRequiredViewAsType(source, R.id.fl_saomiao, "field 'mFlSaomiao'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_face_pic, "field 'mIvFacePic' and method 'onClick'");
    target.mIvFacePic = Utils.castView(view, R.id.iv_face_pic, "field 'mIvFacePic'", ImageView.class);
    viewIvFacePic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_idcard_facade, "field 'mIvIdcardFacade' and method 'onClick'");
    target.mIvIdcardFacade = Utils.castView(view, R.id.iv_idcard_facade, "field 'mIvIdcardFacade'", ImageView.class);
    viewIvIdcardFacade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_idcard_contrary, "field 'mIvIdcardContrary' and method 'onClick'");
    target.mIvIdcardContrary = Utils.castView(view, R.id.iv_idcard_contrary, "field 'mIvIdcardContrary'", ImageView.class);
    viewIvIdcardContrary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtCardName = Utils.findRequiredViewAsType(source, R.id.et_card_name, "field 'mEtCardName'", ClearEditText.class);
    target.mEtCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'mEtCardNumber'", ClearEditText.class);
    // Bound as a plain View, so no cast is done and any view type at that id is accepted.
    target.mCaptureScanLine = Utils.findRequiredView(source, R.id.capture_scan_line, "field 'mCaptureScanLine'");
    target.mTvDegree = Utils.findRequiredViewAsType(source, R.id.tv_degree, "field 'mTvDegree'", TextView.class);
    target.mTvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'mTvLiveTime'", TextView.class);
    target.mTvMarriage = Utils.findRequiredViewAsType(source, R.id.tv_marriage, "field 'mTvMarriage'", TextView.class);
    target.mTvHomeArea = Utils.findRequiredViewAsType(source, R.id.tv_home_area, "field 'mTvHomeArea'", TextView.class);
    target.mEtHomeAddress = Utils.findRequiredViewAsType(source, R.id.et_home_address, "field 'mEtHomeAddress'", ClearEditText.class);
    // The four choose rows are clickable, while the TextViews bound above that show their values
    // have no listener.
    view = Utils.findRequiredView(source, R.id.layout_choose_degree, "field 'mLayoutChooseDegree' and method 'onClick'");
    target.mLayoutChooseDegree = Utils.castView(view, R.id.layout_choose_degree, "field 'mLayoutChooseDegree'", LinearLayout.class);
    viewLayoutChooseDegree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_choose_home_area, "field 'mLayoutChooseHomeArea' and method 'onClick'");
    target.mLayoutChooseHomeArea = Utils.castView(view, R.id.layout_choose_home_area, "field 'mLayoutChooseHomeArea'", LinearLayout.class);
    viewLayoutChooseHomeArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_choose_live_time, "field 'mLayoutChooseLiveTime' and method 'onClick'");
    target.mLayoutChooseLiveTime = Utils.castView(view, R.id.layout_choose_live_time, "field 'mLayoutChooseLiveTime'", LinearLayout.class);
    viewLayoutChooseLiveTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_choose_marriage, "field 'mLayoutChooseMarriage' and method 'onClick'");
    target.mLayoutChooseMarriage = Utils.castView(view, R.id.layout_choose_marriage, "field 'mLayoutChooseMarriage'", LinearLayout.class);
    viewLayoutChooseMarriage = view;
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
    T target = this.target;
    // this.target is nulled at the end of unbind, so a repeat call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field drops the fragment's references to the view hierarchy, so the
    // views can be released once the fragment's view is gone.
    target.mTvNext = null;
    target.mLoadingLayout = null;
    target.mFlSaomiao = null;
    target.mIvFacePic = null;
    target.mIvIdcardFacade = null;
    target.mIvIdcardContrary = null;
    target.mEtCardName = null;
    target.mEtCardNumber = null;
    target.mCaptureScanLine = null;
    target.mTvDegree = null;
    target.mTvLiveTime = null;
    target.mTvMarriage = null;
    target.mTvHomeArea = null;
    target.mEtHomeAddress = null;
    target.mLayoutChooseDegree = null;
    target.mLayoutChooseHomeArea = null;
    target.mLayoutChooseLiveTime = null;
    target.mLayoutChooseMarriage = null;

    // Listeners are removed through the saved viewXxx references because the target fields were
    // already nulled above, which also ends each listener's hold on target.
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewIvFacePic.setOnClickListener(null);
    viewIvFacePic = null;
    viewIvIdcardFacade.setOnClickListener(null);
    viewIvIdcardFacade = null;
    viewIvIdcardContrary.setOnClickListener(null);
    viewIvIdcardContrary = null;
    viewLayoutChooseDegree.setOnClickListener(null);
    viewLayoutChooseDegree = null;
    viewLayoutChooseHomeArea.setOnClickListener(null);
    viewLayoutChooseHomeArea = null;
    viewLayoutChooseLiveTime.setOnClickListener(null);
    viewLayoutChooseLiveTime = null;
    viewLayoutChooseMarriage.setOnClickListener(null);
    viewLayoutChooseMarriage = null;

    // Marks the binding as cleared for the check at the top.
    this.target = null;
  }
}
