/*
 * Adapts TextWatcher to an RxJava Action1: only afterTextChanged does work, and it passes on the
 * whole current text as a String.
 */
package com.jalrotro.xjx.widget;

import android.text.Editable;
import android.text.TextWatcher;

import rx.functions.Action1;

/**
 * TextWatcher that hands the new text to an action after every change.
 */
public class MyTextWatcher implements TextWatcher {

    private final Action1<String> action;

    public MyTextWatcher(Action1<String> action) {
        this.action = action;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every change, including setText from code, and always with the full text rather
        // than the edited part.
        action.call(s.toString());
    }
}
