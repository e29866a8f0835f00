/*
 * An option label with a mutable selected flag.
 */
package com.jalrotro.xjx.ui.installment.bean;

public class PeriodsBean {
    private String label;
    private boolean selected;

    /**
     * The label is fixed at construction, while the selection can change later.
     */
    public PeriodsBean(String label, boolean selected) {
        this.label = label;
        this.selected = selected;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Changes only this instance, and nothing here keeps exactly one option selected.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
