/*
 * Binds the four views of SesameLetterFragment to its fields: a loading layout, a dialog
 * container, a tag text and a WebView. No click handlers are wired. unbind nulls them once and
 * throws if it is called again.
 */
package com.jalrotro.xjx.ui.authentication_new.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.widget.loading.LoadingLayout;

public class SesameLetterFragment_ViewBinding<T extends SesameLetterFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SesameLetterFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, naming the field in
    // the message.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mDialogView = Utils.findRequiredViewAsType(source, R.id.dialog_view, "field 'mDialogView'", LinearLayout.class);
    target.mTvTagContent = Utils.findRequiredViewAsType(source, R.id.tv_tag_content, "field 'mTvTagContent'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadingLayout = null;
    target.mDialogView = null;
    target.mTvTagContent = null;
    target.mWebView = null;

    this.target = null;
  }
}
