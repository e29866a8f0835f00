/*
 * Builds a number pad inside a container view and turns taps on it into listener calls. The
 * constructor inflates widget_keyboard_number into the container, binds every tagged view as a
 * key, makes the input view reopen the pad, and shows it. Taps are reported only once
 * setKeyboardNumberClickListener has been called; keys pressed with no listener are dropped.
 * showKeyboard and hideKeyboard only change the container's visibility.
 */
package com.jalrotro.xjx.widget.keyboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrotro.xjx.R;

/**
 * Number keyboard drawn inside a container of the page (an empty layout, usually at the bottom).
 * The keys 0-9, "clear" and "delete" are reported to a {@link KeyboardNumberClickListener}. The
 * keyboard shows at once; a tap on the input view shows it again after it was hidden.
 */
public class KeyboardNumberUtil {

    /** Key value passed to onItemClick for the delete key. */
    public static final int KEY_DELETE = -1;
    /** Key value passed to onItemClick for the clear key. */
    public static final int KEY_CLEAR = -2;

    public enum CUSTOMER_KEYBOARD_TYPE {
        NUMBER
    }

    public interface KeyboardNumberClickListener {
        /** The clear key was pressed (after onClearClick). */
        void onClearKeyboard();

        /** The keyboard was hidden. */
        void onKeyboardHide();

        /** Any key: 0-9, or KEY_DELETE / KEY_CLEAR. */
        void onItemClick(View view, int keyValue);

        void onDeleteClick();

        void onNumberClick(String key);

        void onClearClick();
    }

    private final View mKeyboardView;
    private KeyboardNumberClickListener mListener;

    public KeyboardNumberUtil(Context context, View keyboardView, CUSTOMER_KEYBOARD_TYPE type, View inputView) {
        mKeyboardView = keyboardView;
        // A container that is not a ViewGroup gets no keys; it is only shown and hidden.
        if (keyboardView instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) keyboardView;
            // Clearing first means that building a second keyboard on the same container replaces
            // the keys rather than adding another pad.
            container.removeAllViews();
            LayoutInflater.from(context).inflate(R.layout.widget_keyboard_number, container, true);
            bindKeys(container);
        }
        if (inputView != null) {
            inputView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showKeyboard();
                }
            });
        }
        showKeyboard();
    }

    /** Every view of the keyboard layout whose tag is a digit, "clear" or "delete" is a key. */
    private void bindKeys(View view) {
        // The walk is depth first and also checks the view passed in, so the container itself
        // becomes a key if it has a tag.
        Object tag = view.getTag();
        if (tag != null) {
            final String key = tag.toString();
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onKey(v, key);
                }
            });
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bindKeys(group.getChildAt(i));
            }
        }
    }

    private void onKey(View view, String key) {
        if (mListener == null) {
            return;
        }
        // Every key calls onItemClick first and then its specific callback; clear also calls
        // onClearKeyboard after onClearClick.
        if ("delete".equals(key)) {
            mListener.onItemClick(view, KEY_DELETE);
            mListener.onDeleteClick();
        } else if ("clear".equals(key)) {
            mListener.onItemClick(view, KEY_CLEAR);
            mListener.onClearClick();
            mListener.onClearKeyboard();
        } else {
            // A digit tag such as "7" is reported both as the int 7 and as the string "7".
            mListener.onItemClick(view, Integer.parseInt(key));
            mListener.onNumberClick(key);
        }
    }

    public void setKeyboardNumberClickListener(KeyboardNumberClickListener listener) {
        mListener = listener;
    }

    public void showKeyboard() {
        mKeyboardView.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        // Checking visibility first means repeated calls report onKeyboardHide only once per hide.
        if (mKeyboardView.getVisibility() == View.VISIBLE) {
            mKeyboardView.setVisibility(View.GONE);
            if (mListener != null) {
                mListener.onKeyboardHide();
            }
        }
    }
}
