package com.jalrotro.xjx.ui.installment.bean;

/**
 * 刷新订单列表
 */
public class ToMallOrderListEvent {
}
