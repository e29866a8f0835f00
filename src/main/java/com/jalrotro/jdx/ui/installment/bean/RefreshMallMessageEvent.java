/*
 * Has no fields, so an instance carries only its type.
 */
package com.jalrotro.jdx.ui.installment.bean;

public class RefreshMallMessageEvent {
}
