/*
 * Extends the support SeekBar with one call, setSeekProgress, which either jumps to a progress
 * value or animates to it over half a second; the rest are the standard constructors.
 */
package com.jalrotro.xjx.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

/**
 * Loan amount slider of the lend home page. The page steps the progress in hundreds (one step per
 * loan amount); setSeekProgress moves the thumb there, sliding when asked to.
 */
public class HomeSeekBar extends AppCompatSeekBar {

    private static final long SLIDE_DURATION = 500L;

    public HomeSeekBar(Context context) {
        super(context);
    }

    public HomeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the progress; with animate the thumb slides from the start of the bar to it.
     */
    public void setSeekProgress(int progress, boolean animate) {
        if (animate) {
            // ObjectAnimator drives the "progress" property through setProgress(int) and always
            // starts at 0, so the thumb runs from the left end even when it was already near the
            // target.
            ObjectAnimator animator = ObjectAnimator.ofInt(this, "progress", 0, progress);
            animator.setDuration(SLIDE_DURATION);
            animator.start();
        } else {
            setProgress(progress);
        }
    }
}
