/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.jalrotro.xjx.ui.installment.bean;

public class OrderConfirmParams {
}
