package com.jalrotro.jdx.ui.lend.fragment;

import com.jalrotro.jdx.dialog.AlertFragmentDialog;

/**
 * Opens url in the fragment's web view; both fields must be set before the tap.
 */
class LendNewFragmentRightClickCallBack implements AlertFragmentDialog.RightClickCallBack {
    String url;
    //外部Fragment
    LendNewFragment fragment;

    @Override
    public void onRightClick(){
        fragment.toWebView(url);
    }
}
