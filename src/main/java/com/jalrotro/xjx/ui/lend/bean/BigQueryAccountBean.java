/*
 * Wraps the custody-account query result in an item that holds a result code, two links, account
 * state and card-support state. Every value is a string and is read through getters only.
 */
package com.jalrotro.xjx.ui.lend.bean;

/**
 * 托管账户查询结果 (refactoruser/queryAccount). item.resultCode "1" means the loan card is ready.
 */
public class BigQueryAccountBean {

    /**
     * item stays null if the response has none, so callers must check it before reading anything
     * nested.
     */
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public static class ItemBean {
        /**
         * resultCode is compared as text; only "1" counts as ready, and null does not.
         */
        private String resultCode;
        private String introUrl;  //了解存管
        private String bindUrl;   //重新绑卡
        /**
         * accountResp and cardResp may each be null independently of resultCode; nothing here ties
         * them together.
         */
        private QueryAccountRespBean accountResp;
        private QueryCardSupportRespBean cardResp;

        public String getResultCode() {
            return resultCode;
        }

        public String getIntroUrl() {
            return introUrl;
        }

        public String getBindUrl() {
            return bindUrl;
        }

        public QueryAccountRespBean getAccountResp() {
            return accountResp;
        }

        public QueryCardSupportRespBean getCardResp() {
            return cardResp;
        }

        public static class QueryAccountRespBean {
            private String accountStatus; //存管开户 "1"
            private String cardStatus;    //绑卡 "1"
            /**
             * boundCardId is the card held by custody and bankCardId the card bound on the
             * platform; they can differ, which is when a caller may offer bindUrl.
             */
            private String boundCardId;   //存管已绑定的卡
            private String bankCardId;    //平台绑定的卡
            private String boundCardName;
            private String otherCardName;
            /**
             * bankId is kept as a string, the same type LendConfirmBigActivity passes into its
             * confirm request.
             */
            private String bankId;

            public String getAccountStatus() {
                return accountStatus;
            }

            public String getCardStatus() {
                return cardStatus;
            }

            public String getBoundCardId() {
                return boundCardId;
            }

            public String getBankCardId() {
                return bankCardId;
            }

            public String getBoundCardName() {
                return boundCardName;
            }

            public String getOtherCardName() {
                return otherCardName;
            }

            public String getBankId() {
                return bankId;
            }
        }

        public static class QueryCardSupportRespBean {
            /**
             * Like the other flags, only the string "1" means supported.
             */
            private String supportFlag; //卡支持存管 "1"

            public String getSupportFlag() {
                return supportFlag;
            }
        }
    }
}
