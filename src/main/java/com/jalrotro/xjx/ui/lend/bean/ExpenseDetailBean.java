/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.jalrotro.xjx.ui.lend.bean;

public class ExpenseDetailBean {
}
