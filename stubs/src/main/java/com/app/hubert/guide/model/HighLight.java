/*
 * Stand-in for the NewbieGuide library (not served): a view that a guide page leaves uncovered,
 * with the shape of the hole cut round it.
 */
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

public class HighLight {

    public enum Shape {
        /**
         * Only ROUND_RECTANGLE here; the library's Shape also has CIRCLE, RECTANGLE and OVAL.
         */
        ROUND_RECTANGLE
    }

    private final View view;
    private final Shape shape;

    HighLight(View view, Shape shape) {
        this.view = view;
        this.shape = shape;
    }

    public Shape getShape() {
        return shape;
    }

    /** The view's bounds relative to the given view (the guide layer over it). */
    public RectF getRectF(View target) {
        int[] viewLocation = new int[2];
        int[] targetLocation = new int[2];
        view.getLocationInWindow(viewLocation);
        target.getLocationInWindow(targetLocation);
        float left = viewLocation[0] - targetLocation[0];
        float top = viewLocation[1] - targetLocation[1];
        return new RectF(left, top, left + view.getWidth(), top + view.getHeight());
    }
}
