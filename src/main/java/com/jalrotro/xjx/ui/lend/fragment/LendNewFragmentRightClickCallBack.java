package com.jalrotro.xjx.ui.lend.fragment;

/**
 * The same right-click callback as RepayRightClickCallBack (opens url in the fragment's web
 * view; both fields must be set before the tap), kept under its second name.
 */
class LendNewFragmentRightClickCallBack extends RepayRightClickCallBack {
}
