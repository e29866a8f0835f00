package com.jalrotro.jdx.ui.installment.bean;

/**
 * 触发返回商城
 */
public class ToMallFragmentEvent {

}
