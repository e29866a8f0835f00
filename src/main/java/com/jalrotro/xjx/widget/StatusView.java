/*
 * Custom View that draws a row of numbered dots joined by line segments. setSize takes the dot
 * count from a list's size and setStatus sets how many leading dots count as done; each setter
 * invalidates so onDraw repaints. The height is 24dp plus padding unless the parent fixes it. The
 * width is split into equal cells with a dot at the centre of each.
 */
package com.jalrotro.xjx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.jalrotro.xjx.R;

import java.util.List;

/**
 * Step progress of the verification center: one numbered dot per step, joined by a line. The
 * first {@code status} steps are drawn as done.
 */
public class StatusView extends View {

    private final Paint mDonePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTodoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mSize;
    private int mStatus;

    public StatusView(Context context) {
        this(context, null);
    }

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mDonePaint.setColor(ContextCompat.getColor(context, R.color.widget_accent));
        // The 2dp stroke width is used by the connecting lines; circles are drawn filled.
        mDonePaint.setStrokeWidth(2 * density);
        mTodoPaint.setColor(ContextCompat.getColor(context, R.color.widget_divider));
        mTodoPaint.setStrokeWidth(2 * density);
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * One step per item of the list.
     */
    public void setSize(List<?> steps) {
        mSize = steps == null ? 0 : steps.size();
        invalidate();
    }

    /**
     * Number of steps done.
     */
    public void setStatus(int status) {
        mStatus = status;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (24 * getResources().getDisplayMetrics().density) + getPaddingTop() + getPaddingBottom();
        // Example: at density 2 with 4 px padding top and bottom, the wanted height is 48 + 8 = 56
        // px; resolveSize keeps that for wrap_content unless the parent allows less.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mSize <= 0) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Example: a width of 300 with 4 steps gives a step of 75, so the radius is at most 37.5
        // and neighbouring dots just touch; a smaller content height shrinks it further.
        float radius = Math.min((getHeight() - getPaddingTop() - getPaddingBottom()) / 2f, width / (mSize * 2f));
        float step = width / (float) mSize;
        for (int i = 0; i < mSize - 1; i++) {
            float startX = getPaddingLeft() + step * i + step / 2f;
            // The segment from dot i to dot i + 1 is done only when both dots are done: with
            // status 2, segment 0 is done and segment 1 is not. Lines are drawn before the dots so
            // the dots cover the line ends.
            canvas.drawLine(startX, centerY, startX + step, centerY, i + 1 < mStatus ? mDonePaint : mTodoPaint);
        }
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        // Ascent is negative, so this moves the baseline down by half the text height and centres
        // the number in the dot.
        float textOffset = -(metrics.ascent + metrics.descent) / 2f;
        for (int i = 0; i < mSize; i++) {
            float centerX = getPaddingLeft() + step * i + step / 2f;
            canvas.drawCircle(centerX, centerY, radius, i < mStatus ? mDonePaint : mTodoPaint);
            canvas.drawText(String.valueOf(i + 1), centerX, centerY + textOffset, mTextPaint);
        }
    }
}
