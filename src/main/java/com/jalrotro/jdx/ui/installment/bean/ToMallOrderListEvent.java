package com.jalrotro.jdx.ui.installment.bean;

/**
 * 触发去订单列表
 */
public class ToMallOrderListEvent {
}
