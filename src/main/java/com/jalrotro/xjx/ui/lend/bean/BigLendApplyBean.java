/*
 * Holds a big-loan application result as a code and message with getters only; it is Serializable
 * with a fixed serialVersionUID so it can travel as an Intent extra.
 */
package com.jalrotro.xjx.ui.lend.bean;

import java.io.Serializable;

/**
 * 大额申请结果: code "00" means the application may go on to the confirm step.
 */
public class BigLendApplyBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
