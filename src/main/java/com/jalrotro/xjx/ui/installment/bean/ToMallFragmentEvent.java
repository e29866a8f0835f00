package com.jalrotro.xjx.ui.installment.bean;

/**
 * 跳转到首页商城Tab页
 */
public class ToMallFragmentEvent {
}
