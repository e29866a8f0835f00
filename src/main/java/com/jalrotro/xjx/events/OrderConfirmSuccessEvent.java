package com.jalrotro.xjx.events;

/**
 * An order was placed: the product page closes.
 */
public class OrderConfirmSuccessEvent {
}
