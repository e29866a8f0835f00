package com.jalrotro.xjx.events;

/**
 * The user confirmed receipt of a product: order lists reload.
 */
public class ConfirmReceiveProductEvent {
}
