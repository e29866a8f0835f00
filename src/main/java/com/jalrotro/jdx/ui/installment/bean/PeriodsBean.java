/*
 * Pairs one installment period label, held as a string, with a flag recording whether it is the
 * selected choice. setSelect writes the same flag that isSelect reads.
 */
package com.jalrotro.jdx.ui.installment.bean;

/**
 * PeriodsBean
 * 分期期数
 */

public class PeriodsBean {
    private String periods;
    private boolean isSelect;

    public PeriodsBean(String periods, boolean isSelect) {
        this.periods = periods;
        this.isSelect = isSelect;
    }

    public String getPeriods() {
        return periods;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
