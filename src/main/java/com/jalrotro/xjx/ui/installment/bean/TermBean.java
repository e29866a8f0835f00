/*
 * A term label with a selected flag.
 */
package com.jalrotro.xjx.ui.installment.bean;

public class TermBean {
    private String term;
    private boolean selected;

    /**
     * Only the term is given here, so selected starts false.
     */
    public TermBean(String term) {
        this.term = term;
    }

    public String getTerm() {
        return term;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Affects this instance only, so clearing other selected terms is up to the caller.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
