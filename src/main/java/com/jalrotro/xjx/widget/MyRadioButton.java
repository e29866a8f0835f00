/*
 * Radio button for a tab bar that drops the radio circle and forces every compound drawable into a
 * square of widget_tab_icon_size pixels. init passes the drawables set from the layout back
 * through the overridden setCompoundDrawables so they get that size too.
 */
package com.jalrotro.xjx.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

import com.jalrotro.xjx.R;

/**
 * Tab button of the main tab bar: the icon above the text is drawn at a fixed size, whatever the
 * size of the image it is given.
 */
public class MyRadioButton extends AppCompatRadioButton {

    public MyRadioButton(Context context) {
        super(context);
        init();
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Null removes the radio circle, leaving only the text and its compound drawables.
        setButtonDrawable(null);
        Drawable[] drawables = getCompoundDrawables();
        // Setting the same four drawables again runs them through the override below, which
        // resizes any that came from XML.
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        int size = getResources().getDimensionPixelSize(R.dimen.widget_tab_icon_size);
        for (Drawable drawable : new Drawable[]{left, top, right, bottom}) {
            if (drawable != null) {
                // Bounds ignore the intrinsic size, so a large image and a small one are drawn at
                // the same size.
                drawable.setBounds(0, 0, size, size);
            }
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }
}
