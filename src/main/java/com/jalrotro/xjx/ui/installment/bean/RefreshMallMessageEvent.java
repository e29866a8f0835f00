/*
 * Empty type with no fields, so instances carry no data.
 */
package com.jalrotro.xjx.ui.installment.bean;

public class RefreshMallMessageEvent {
}
