/*
 * Writes each animated value of a ValueAnimator into the TextView field textView, formatted with
 * two decimals.
 */
package com.jalrotro.xjx.ui.my.fragment;

import android.animation.ValueAnimator;
import android.widget.TextView;

import java.text.DecimalFormat;

class DecimalAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    TextView textView;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // Converting through a string accepts any numeric animated value, so a float 3.456 shows
        // as "3.46".
        String toFixed = "" + animation.getAnimatedValue();
        String result = decimalFormat.format(Double.parseDouble(toFixed));
        textView.setText(result);
    }
}
