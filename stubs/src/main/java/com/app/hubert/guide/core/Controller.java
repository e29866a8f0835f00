/*
 * Stand-in for the NewbieGuide library (not served): shows a built guide over its activity,
 * page after page, each page closing on touch. A guide is shown once per label (the shown
 * labels are kept in SharedPreferences) unless it was built with alwaysShow(true).
 */
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class Controller {

    private static final String PREFS = "NewbieGuide";

    private final Activity activity;
    private final String label;
    private final boolean alwaysShow;
    private final List<GuidePage> guidePages;
    private GuideLayout current;

    Controller(Builder builder) {
        this.activity = builder.activity;
        this.label = builder.label;
        this.alwaysShow = builder.alwaysShow;
        this.guidePages = new ArrayList<>(builder.guidePages);
    }

    public void show() {
        if (current != null || guidePages.isEmpty()) {
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // A shown label is stored as a boolean here, so a guide shows at most once per label; the
        // library keeps an int count per label and compares it with a show count set on its
        // builder.
        if (!alwaysShow && prefs.getBoolean(label, false)) {
            return;
        }
        prefs.edit().putBoolean(label, true).apply();
        showPage(0);
    }

    private void showPage(final int index) {
        if (index >= guidePages.size() || activity.isFinishing()) {
            current = null;
            return;
        }
        GuidePage page = guidePages.get(index);
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final GuideLayout layout = new GuideLayout(activity, page, new GuideLayout.OnCloseListener() {
            @Override
            public void onClose(GuideLayout closed) {
                removePage(decor, closed, index);
            }
        });
        current = layout;
        decor.addView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (page.getEnterAnimation() != null) {
            layout.startAnimation(page.getEnterAnimation());
        }
    }

    private void removePage(final ViewGroup decor, final GuideLayout layout, final int index) {
        Animation exit = layout.getPage().getExitAnimation();
        if (exit == null) {
            decor.removeView(layout);
            showPage(index + 1);
            return;
        }
        exit.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removed after the current drawing pass, which is still running the animation.
                decor.post(new Runnable() {
                    @Override
                    public void run() {
                        decor.removeView(layout);
                        showPage(index + 1);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        layout.startAnimation(exit);
    }
}
