package com.jalrotro.jdx.ui.installment.bean;

/**
 * 触发一次性支付
 */
public class ToNormalPayEvent {
}
