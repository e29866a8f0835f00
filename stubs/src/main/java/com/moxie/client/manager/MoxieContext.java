/*
 * Stand-in for the Moxie data-authorization SDK (not served): the handle the app gets with each
 * report, to close the SDK's screen or to put its own view over it. With no SDK screen here,
 * views go over the starting activity's content and finish() takes them away again.
 */
package com.moxie.client.manager;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MoxieContext {

    private final Activity activity;
    private final List<View> addedViews = new ArrayList<>();

    MoxieContext(Activity activity) {
        this.activity = activity;
    }

    public void addView(View view) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addedViews.add(view);
    }

    public void finish() {
        for (View view : addedViews) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        addedViews.clear();
    }
}
