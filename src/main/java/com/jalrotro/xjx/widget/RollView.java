/*
 * A ViewFlipper filled with one single-line TextView per string, whose own timer moves to the next
 * child every ROLL_INTERVAL ms with a 500 ms slide. The rolling flag records whether rolling is
 * wanted, separately from whether the flipper is running. That lets setContent restart rolling
 * after rebuilding the children, while a list of one line never flips.
 */
package com.jalrotro.xjx.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.jalrotro.xjx.R;

import java.util.List;

/**
 * One-line notice board: shows the lines it is given one at a time, each rolling up out of view
 * as the next rolls in, every few seconds while rolling is on.
 */
public class RollView extends ViewFlipper {

    private static final int ROLL_INTERVAL = 3000;
    private static final long ROLL_DURATION = 500L;

    /**
     * True between startRolling and stopRolling, even while too few lines keep the flipper idle.
     */
    private boolean rolling;

    public RollView(Context context) {
        this(context, null);
    }

    public RollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(ROLL_INTERVAL);
        // Offsets are fractions of the view's own height: the incoming line starts one height
        // below and ends in place, and the outgoing one moves one height up.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ROLL_DURATION);
        return animation;
    }

    /**
     * Replaces the lines shown. Rolling goes on if it was on.
     */
    public void setContent(List<String> contents) {
        // Stopped before the children are removed; the rolling check at the end then decides
        // whether to flip the new list.
        stopFlipping();
        removeAllViews();
        if (contents != null) {
            for (String content : contents) {
                TextView text = new TextView(getContext());
                text.setText(content);
                text.setSingleLine(true);
                text.setEllipsize(TextUtils.TruncateAt.END);
                text.setGravity(Gravity.CENTER_VERTICAL);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                text.setTextColor(ContextCompat.getColor(getContext(), R.color.widget_text_secondary));
                addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        if (rolling) {
            startRolling();
        }
    }

    public void startRolling() {
        rolling = true;
        // With zero or one line there is nothing to roll to, so the flipper stays stopped, but the
        // flag still makes a later setContent with more lines start it.
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    public void stopRolling() {
        rolling = false;
        stopFlipping();
    }
}
