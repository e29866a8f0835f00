/*
 * BaseActivity already has these three methods, so its subclasses satisfy this interface without
 * writing bodies.
 */
package com.jalrotro.xjx.base;

/**
 * Callbacks every screen gives its presenters: loading shown/hidden and an error message
 * (the second argument is the error code or a tag, null when there is none).
 */
public interface BaseView {

    void showLoading(String msg);

    void hideLoading();

    void showError(String msg, String code);
}
