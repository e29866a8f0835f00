/*
 * Stand-in for the NewbieGuide library (not served): the layer that one guide page puts over
 * the activity: a dimmed background with holes over the highlighted views, the page's layout on
 * top, closed by a touch (anywhere, or on a highlighted view when the page is not cancelable
 * everywhere).
 */
package com.app.hubert.guide.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

@SuppressLint("ViewConstructor")
class GuideLayout extends FrameLayout {

    interface OnCloseListener {
        void onClose(GuideLayout layout);
    }

    private static final int BACKGROUND = 0xB2000000;

    private final GuidePage page;
    private final OnCloseListener onCloseListener;
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float corner;
    private boolean closed;

    GuideLayout(Context context, GuidePage page, OnCloseListener onCloseListener) {
        super(context);
        this.page = page;
        this.onCloseListener = onCloseListener;
        this.corner = 6 * context.getResources().getDisplayMetrics().density;
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setWillNotDraw(false);
        // CLEAR cuts through the dimmed layer only when drawn in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setClickable(true);
        if (page.getLayoutResId() != 0) {
            LayoutInflater.from(context).inflate(page.getLayoutResId(), this, true);
        }
    }

    GuidePage getPage() {
        return page;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(BACKGROUND);
        for (HighLight highLight : page.getHighLights()) {
            RectF rect = highLight.getRectF(this);
            canvas.drawRoundRect(rect, corner, corner, clearPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !closed
                && (page.isEverywhereCancelable() || onHighLight(event.getX(), event.getY()))) {
            closed = true;
            onCloseListener.onClose(this);
        }
        return true;
    }

    private boolean onHighLight(float x, float y) {
        for (HighLight highLight : page.getHighLights()) {
            if (highLight.getRectF(this).contains(x, y)) {
                return true;
            }
        }
        return false;
    }
}
