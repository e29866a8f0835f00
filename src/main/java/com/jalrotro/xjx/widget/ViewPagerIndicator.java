/*
 * Draws one dot per real page of a followed ViewPager, centred in the view, and repaints when the
 * pager selects a page. setViewPager moves the internal listener from the old pager to the new
 * one, stores the page count and selects the current item. That listener also forwards every page
 * event to the listener given to setOnPageScroll, so a page needs only one listener on the pager.
 */
package com.jalrotro.xjx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.jalrotro.xjx.R;

/**
 * Row of dots under a banner ViewPager, one per page, the current one highlighted. The pager's
 * adapter may repeat its pages; the dot is the position modulo the page count.
 */
public class ViewPagerIndicator extends View {

    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mNormalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mSpacing;
    private int mCount;
    private int mSelected;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mOnPageScroll;

    /**
     * Kept in a field so the same instance can be removed from a previous pager in setViewPager.
     */
    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (mOnPageScroll != null) {
                mOnPageScroll.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // The dot is updated before the forwarded listener runs.
            select(position);
            if (mOnPageScroll != null) {
                mOnPageScroll.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mOnPageScroll != null) {
                mOnPageScroll.onPageScrollStateChanged(state);
            }
        }
    };

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mSpacing = 8 * density;
        mSelectedPaint.setColor(ContextCompat.getColor(context, R.color.widget_indicator_selected));
        mNormalPaint.setColor(ContextCompat.getColor(context, R.color.widget_indicator_normal));
    }

    /**
     * Follows the pager; count is the number of real pages.
     */
    public void setViewPager(ViewPager viewPager, int count) {
        // Removing the listener first stops an earlier pager from still moving the dots after a
        // switch.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        mCount = count;
        mViewPager.addOnPageChangeListener(mPageListener);
        select(mViewPager.getCurrentItem());
        // The count changes the measured width, so a new layout pass is needed as well as the
        // redraw that select asks for.
        requestLayout();
    }

    /**
     * Page events of the followed pager are passed on to this listener.
     */
    public void setOnPageScroll(ViewPager.OnPageChangeListener listener) {
        mOnPageScroll = listener;
    }

    private void select(int position) {
        // Example: with 3 real pages, adapter position 7 selects dot 1; a count of 0 or less
        // selects dot 0 and avoids dividing by zero.
        mSelected = mCount > 0 ? position % mCount : 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: at density 2 the radius is 6 and the spacing 16, so three dots need 3 × 12 + 2
        // × 16 = 68 px plus horizontal padding.
        int width = (int) (mCount * 2 * mRadius + Math.max(0, mCount - 1) * mSpacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A single page gets no dot, although the view still measures room for one.
        if (mCount <= 1) {
            return;
        }
        float total = mCount * 2 * mRadius + (mCount - 1) * mSpacing;
        // The row is centred in the full view width, and startX is the centre of the first dot,
        // one radius in from the row's left edge.
        float startX = (getWidth() - total) / 2f + mRadius;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < mCount; i++) {
            float centerX = startX + i * (2 * mRadius + mSpacing);
            canvas.drawCircle(centerX, centerY, mRadius, i == mSelected ? mSelectedPaint : mNormalPaint);
        }
    }
}
