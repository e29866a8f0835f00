/*
 * Shows a full-screen white TextView on top of the activity's content frame and removes it again.
 * Only one such view is tracked at a time, in a static field. show first hides any previous one,
 * and a tap or a call to hide removes the view from its parent and clears the field.
 */
package com.jalrotro.xjx.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A full-screen state page (no data / load failed) laid over the activity's content;
 * a tap on it hides it and runs the reload.
 */
public class StatusViewUtil {

    public static final int TYPE_NO_DATA = 1;
    public static final int TYPE_ERROR = 2;

    /**
     * The reference stays here until hide is called.
     */
    private static TextView statusView;

    public static void show(Activity activity, final Runnable reload, int type, String message) {
        hide();
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        TextView view = new TextView(activity);
        view.setText(message);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(16);
        // Only TYPE_ERROR gets the first colour; TYPE_NO_DATA and any other value get the second.
        view.setTextColor(type == TYPE_ERROR ? Color.parseColor("#E53935") : Color.parseColor("#999999"));
        view.setBackgroundColor(Color.WHITE);
        // Because the view is clickable, touches stop at it and do not reach the content beneath.
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is removed before reload runs, so a reload that calls show again keeps
                // its new view.
                hide();
                if (reload != null) {
                    reload.run();
                }
            }
        });
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        statusView = view;
    }

    public static void hide() {
        if (statusView != null) {
            ViewGroup parent = (ViewGroup) statusView.getParent();
            if (parent != null) {
                parent.removeView(statusView);
            }
            statusView = null;
        }
    }
}
