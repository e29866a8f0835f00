/*
 * Empty type with no fields or methods, so it carries no data.
 */
package com.jalrotro.xjx.bean;

public class AuthenticationItemBean {
}
