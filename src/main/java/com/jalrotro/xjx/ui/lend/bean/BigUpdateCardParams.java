/*
 * Holds a card id and an account id, fixed at construction, with no accessors.
 */
package com.jalrotro.xjx.ui.lend.bean;

/**
 * 指定托管放款卡的请求体 (sent as JSON).
 */
public class BigUpdateCardParams {

    private String cardId;
    private String accountId;

    public BigUpdateCardParams(String cardId, String accountId) {
        this.cardId = cardId;
        this.accountId = accountId;
    }
}
