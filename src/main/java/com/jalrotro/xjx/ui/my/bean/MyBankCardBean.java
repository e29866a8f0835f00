/*
 * Wraps the card-list reply, in which the cards sit one level down under item; getCardList follows
 * that path so callers need not check item themselves.
 */
package com.jalrotro.xjx.ui.my.bean;

import java.util.List;

/**
 * The user's bank cards (refactoruser/getUserCardList): data.item.userCardRespList.
 */
public class MyBankCardBean {

    private ItemBean item;

    /**
     * The cards, or null when the reply has none.
     */
    public List<ItemBean.UserCardRespListBean> getCardList() {
        // A reply without item gives null rather than an empty list, so callers must test for null
        // before they iterate.
        return item == null ? null : item.getUserCardRespList();
    }

    public static class ItemBean {
        private List<UserCardRespListBean> userCardRespList;

        public List<UserCardRespListBean> getUserCardRespList() {
            return userCardRespList;
        }

        /**
         * One card as the reply lists it; there is no setter or constructor, so the values come
         * only from reading the reply into the object.
         */
        public static class UserCardRespListBean {
            private String bankName;
            private String bankLogo;
            private String cardNo;
            /**
             * 1 credit card, 2 debit card.
             */
            private int cardType;
            /**
             * "1" shows the event tag.
             */
            private String eventType;
            private String detailUrl;

            public String getBankName() {
                return bankName;
            }

            public String getBankLogo() {
                return bankLogo;
            }

            public String getCardNo() {
                return cardNo;
            }

            /**
             * Stays 0 when the value is never set, which matches neither a credit card (1) nor a
             * debit card (2).
             */
            public int getCardType() {
                return cardType;
            }

            public String getEventType() {
                return eventType;
            }

            public String getDetailUrl() {
                return detailUrl;
            }
        }
    }
}
