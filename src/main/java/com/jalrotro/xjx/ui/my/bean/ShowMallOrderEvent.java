/*
 * Declares no fields or methods, so an instance carries no data beyond its type.
 */
package com.jalrotro.xjx.ui.my.bean;

public class ShowMallOrderEvent {

}
