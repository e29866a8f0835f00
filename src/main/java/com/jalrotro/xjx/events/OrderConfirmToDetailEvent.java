package com.jalrotro.xjx.events;

/**
 * The order flow went on to the order detail: the product page closes.
 */
public class OrderConfirmToDetailEvent {
}
