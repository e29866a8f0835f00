/*
 * Builds a white title bar in code from four styled text views placed by RelativeLayout rules:
 * back on the left, an optional close to its right, the title centred and an optional right
 * action. By default the back view finishes the hosting Activity. The setTitle overloads and
 * showClose change texts, visibility and click handlers after construction. find lets the screen
 * bases pick the bar out of any inflated layout.
 */
package com.jalrotro.xjx.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The title bar of a screen (back, close, centred title, right action). BaseActivity and
 * BaseFragment find the first TitleBar of their layout and keep it in mTitleBar; a layout shows
 * one with {@code <com.jalrotro.xjx.base.TitleBar android:layout_width="match_parent"
 * android:layout_height="48dp"/>}.
 */
public class TitleBar extends RelativeLayout {

    private TextView backView;
    private TextView closeView;
    private TextView titleView;
    private TextView rightView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        // Turns 12dp into pixels for the side padding of every text, for example 36 px at a
        // density of 3.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());

        backView = newText(context, "返回", pad);
        // Needs a generated id because the close view is placed with RIGHT_OF this id; without one
        // that rule has nothing to anchor to.
        backView.setId(View.generateViewId());
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        addView(backView, backParams);

        closeView = newText(context, "关闭", pad);
        // Hidden until showClose is called.
        closeView.setVisibility(GONE);
        LayoutParams closeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        closeParams.addRule(RIGHT_OF, backView.getId());
        addView(closeView, closeParams);

        titleView = newText(context, "", pad);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Centred in the whole bar, not between back and right, so the title stays in the middle
        // whatever shows beside it; the single-line setting keeps it from growing taller.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        rightView = newText(context, "", pad);
        // Hidden until setTitle(rightText, listener) gives it a non-empty text.
        rightView.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightView, rightParams);

        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the bar was inflated with a non-Activity context, the default back click does
                // nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    /**
     * Shared look of all four views: dark grey 15sp text, centred, with horizontal padding; the
     * title then overrides the size.
     */
    private static TextView newText(Context context, String text, int pad) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(pad, 0, pad, 0);
        return textView;
    }

    /** Title with the back button, which finishes the activity. */
    public void setTitle(String title) {
        setTitle(true, title);
    }

    /** Title, with or without the back button. */
    public void setTitle(boolean showBack, String title) {
        backView.setVisibility(showBack ? VISIBLE : GONE);
        titleView.setText(title);
    }

    /** Title with the back button doing what backListener does. */
    public void setTitle(boolean showBack, OnClickListener backListener, String title) {
        setTitle(showBack, title);
        // Replaces the default finish handler; passing null leaves back doing nothing on click.
        backView.setOnClickListener(backListener);
    }

    /** Right-hand action: its text and click; an empty text hides it. */
    public void setTitle(String rightText, OnClickListener rightListener) {
        rightView.setText(rightText);
        rightView.setOnClickListener(rightListener);
        // Both null and "" hide it, and the listener is set either way.
        rightView.setVisibility(rightText == null || rightText.length() == 0 ? GONE : VISIBLE);
    }

    /** Shows the close button next to back. */
    public void showClose(OnClickListener closeListener) {
        closeView.setVisibility(VISIBLE);
        closeView.setOnClickListener(closeListener);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /** Finds the first TitleBar in a view tree, or null. */
    public static TitleBar find(View root) {
        // Searches depth-first in child order and returns the first match: if the first child
        // holds a nested bar and the second child is another bar, the nested one wins.
        if (root instanceof TitleBar) {
            return (TitleBar) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TitleBar found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
