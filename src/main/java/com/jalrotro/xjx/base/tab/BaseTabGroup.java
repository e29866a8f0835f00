/*
 * Base for a row of tabs whose children are the tab views. setup must be called after the children
 * exist, because it gives each child a click listener that calls setCurrentTab with that child's
 * index. setCurrentTab updates each child's selected state, then hands the position to the
 * subclass's selectTab, which shows content in the container named by setup.
 */
package com.jalrotro.xjx.base.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of tab views (the group's children): a click on child i selects tab i.
 * setup(containerId) names the view that shows the content of the selected tab.
 */
public abstract class BaseTabGroup extends LinearLayout {

    /**
     * Told which tab was selected. A tab fragment of a FragmentHostTabGroup that implements it
     * hears its own selection too.
     */
    public interface TabChangedListener {
        void onTabChanged(int position);
    }

    protected TabChangedListener tabChangedListener;
    /**
     * Zero until setup is called.
     */
    private int containerId;

    public BaseTabGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** containerId: id of the view that holds the selected tab's content. */
    public void setup(int containerId) {
        this.containerId = containerId;
        for (int i = 0; i < getChildCount(); i++) {
            // Copied into a final local so each listener keeps its own index.
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(position);
                }
            });
        }
    }

    public int getContainerId() {
        return containerId;
    }

    public void setOnTabChangeListener(TabChangedListener listener) {
        this.tabChangedListener = listener;
    }

    /** Selects a tab and marks its tab view selected. */
    public void setCurrentTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // Exactly one child ends up selected; a position out of range leaves none selected but
            // still reaches selectTab.
            getChildAt(i).setSelected(i == position);
        }
        selectTab(position);
    }

    protected abstract void selectTab(int position);

    public abstract int getCurrentPosition();
}
