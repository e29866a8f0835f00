package com.jalrotro.xjx.base.tab;

/**
 * Told which tab of a BaseTabGroup was selected. A tab fragment of a FragmentHostTabGroup
 * that implements it hears its own selection too.
 */
public interface TabChangedListener {
    void onTabChanged(int position);
}
