/*
 * Dialog right-button callback that opens url through the fragment's package-private toWebView;
 * both fields must be set first.
 */
package com.jalrotro.xjx.ui.lend.fragment;

import com.jalrotro.xjx.dialog.AlertFragmentDialog;

class RepayRightClickCallBack implements AlertFragmentDialog.RightClickCallBack {
    String url;
    LendNewFragment fragment;
    @Override
    public void onRightClick() {

        fragment.toWebView(url);
    }
}
