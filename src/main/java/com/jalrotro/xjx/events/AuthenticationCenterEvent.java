/*
 * Carries one free-form message string that tells the verification center what a step reported.
 */
package com.jalrotro.xjx.events;

/**
 * A step of the verification center reports back ("SubSuccess", "zmMesage", "close",
 * "finishBankInputPwdAct").
 */
public class AuthenticationCenterEvent {

    private final String message;

    public AuthenticationCenterEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
