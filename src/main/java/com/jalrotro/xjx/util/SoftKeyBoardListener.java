/*
 * Watches the visible display frame on every global layout pass of the activity's decor view. It
 * reports a keyboard show or hide when the visible height shrinks or grows by more than 200 px
 * from the last recorded height. setListener creates the watcher and attaches the callback. The
 * instance stays reachable only through the layout listener it registers.
 */
package com.jalrotro.xjx.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes (the visible height of the window changes by
 * more than 200 px).
 */
public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void onKeyBoardShow(int height);

        void onKeyBoardHide(int height);
    }

    private final View rootView;
    /**
     * The last visible height that was recorded; 0 means no layout pass has run yet.
     */
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    private SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // The first pass only records the baseline, so no event fires for it.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }
                // A change of 200 px or less leaves the baseline unchanged, so later passes are
                // still compared with the old height. Example: with a baseline of 1800 and a
                // visible height of 1000, onKeyBoardShow(800) fires and the baseline becomes 1000.
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    if (listener != null) {
                        listener.onKeyBoardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                } else if (visibleHeight - rootViewVisibleHeight > 200) {
                    if (listener != null) {
                        listener.onKeyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // The listener can be set after the constructor registers the observer because layout
        // callbacks run on later passes, not during registration.
        new SoftKeyBoardListener(activity).listener = listener;
    }
}
