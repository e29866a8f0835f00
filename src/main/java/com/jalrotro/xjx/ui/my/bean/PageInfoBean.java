/*
 * Declares no fields or methods, so instances carry no data beyond their type.
 */
package com.jalrotro.xjx.ui.my.bean;

public class PageInfoBean {

}
