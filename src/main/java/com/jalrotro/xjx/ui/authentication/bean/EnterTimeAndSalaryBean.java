/*
 * One option row for a picker: getName supplies the label, and the code getters hold that option's
 * value for its own field.
 */
package com.jalrotro.xjx.ui.authentication.bean;

/**
 * 选项（学历 / 居住时长 / 婚姻）：name 为显示文字，其余为对应选项的编码
 */
public class EnterTimeAndSalaryBean {

    private String name;
    private String degrees;
    private String liveTimeType;
    private String marriage;

    public String getName() {
        return name;
    }

    public String getDegrees() {
        return degrees;
    }

    public String getLiveTimeType() {
        return liveTimeType;
    }

    public String getMarriage() {
        return marriage;
    }
}
