/*
 * Horizontal row of six equal-width boxes fed by a KeyboardNumberUtil. Typed digits collect in
 * mPwd, and after every change showDots redraws all the boxes from its length, so the boxes never
 * hold the digits themselves. showKeyboard does nothing until bindKeyboard has been called.
 * bindKeyboard passes this row as the input view, so tapping the boxes reopens the pad.
 */
package com.jalrotro.xjx.widget.keyboard;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.xjx.R;

/**
 * Six boxes for a six-digit password, filled from a {@link KeyboardNumberUtil}. Each typed digit
 * shows as a dot; the sixth digit reports the whole password to the {@link OnPwdInputEvent}.
 */
public class PwdInputController extends LinearLayout {

    private static final int PWD_LENGTH = 6;

    public interface OnPwdInputEvent {
        void onInputFinished(String pwd);
    }

    private final TextView[] mBoxes = new TextView[PWD_LENGTH];
    /**
     * Holds at most PWD_LENGTH digits and is shortened only by delete and clear.
     */
    private final StringBuilder mPwd = new StringBuilder();
    private KeyboardNumberUtil mKeyboard;
    private OnPwdInputEvent mOnPwdInputEvent;

    public PwdInputController(Context context) {
        this(context, null);
    }

    public PwdInputController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        for (int i = 0; i < PWD_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(ContextCompat.getColor(context, R.color.widget_text_primary));
            box.setBackgroundResource(R.drawable.widget_pwd_box);
            // Width 0 with weight 1 splits the row's width evenly among the six boxes, each 44dp
            // high.
            LayoutParams lp = new LayoutParams(0, size, 1f);
            addView(box, lp);
            mBoxes[i] = box;
        }
    }

    /**
     * Draws the number keyboard into the given container and types into these boxes.
     */
    public void bindKeyboard(View keyboardView, KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE type) {
        mKeyboard = new KeyboardNumberUtil(getContext(), keyboardView, type, this);
        mKeyboard.setKeyboardNumberClickListener(new KeyboardNumberUtil.KeyboardNumberClickListener() {
            @Override
            public void onClearKeyboard() {
            }

            @Override
            public void onKeyboardHide() {
            }

            @Override
            public void onItemClick(View view, int keyValue) {
            }

            @Override
            public void onDeleteClick() {
                // Delete on an empty password is ignored; otherwise the last digit is removed and
                // its box empties.
                if (mPwd.length() > 0) {
                    mPwd.deleteCharAt(mPwd.length() - 1);
                    showDots();
                }
            }

            @Override
            public void onNumberClick(String key) {
                // Once six digits are in, further digits are ignored until delete or clear, so
                // extra taps never call onInputFinished again.
                if (mPwd.length() >= PWD_LENGTH) {
                    return;
                }
                mPwd.append(key);
                showDots();
                // Reported when the length reaches exactly six: the sixth digit sends the whole
                // string once, and deleting one and typing another sends the new six-digit string.
                if (mPwd.length() == PWD_LENGTH && mOnPwdInputEvent != null) {
                    mOnPwdInputEvent.onInputFinished(mPwd.toString());
                }
            }

            @Override
            public void onClearClick() {
                mPwd.setLength(0);
                showDots();
            }
        });
    }

    private void showDots() {
        for (int i = 0; i < PWD_LENGTH; i++) {
            // Example: with three digits typed, boxes 0 to 2 show a dot and boxes 3 to 5 are
            // empty.
            mBoxes[i].setText(i < mPwd.length() ? "●" : "");
        }
    }

    public void showKeyboard() {
        if (mKeyboard != null) {
            mKeyboard.showKeyboard();
        }
    }

    public void setOnPwdInputEvent(OnPwdInputEvent onPwdInputEvent) {
        mOnPwdInputEvent = onPwdInputEvent;
    }
}
