/*
 * Holds three lists of verification items: required ones, large-amount ones and credit-raising
 * ones. All three element types extend ItemBean and add no fields. One item shape therefore parses
 * every list, and code can handle any entry through ItemBean.
 */
package com.jalrotro.xjx.ui.authentication.bean;

import java.util.List;

/**
 * 个人信息认证列表：必填项（smallList）、大额项（bigList）、提额项（promote）
 */
public class PertfecInformationBean {

    private List<SmallListBean> smallList;
    private List<BigListBean> bigList;
    private List<PromoteBean> promote;

    public List<SmallListBean> getSmallList() {
        return smallList;
    }

    public List<BigListBean> getBigList() {
        return bigList;
    }

    public List<PromoteBean> getPromote() {
        return promote;
    }

    /**
     * One verification item: logo, title, status text (HTML) and the page it opens.
     */
    public static class ItemBean {
        private String title;
        private String logo;
        /** 状态文字（HTML） */
        private String operator;
        /** 1原生 2魔蝎 3H5 */
        private String type;
        private String authType;
        /**
         * status is kept as a String, and operator, not status, holds the HTML text meant for
         * display.
         */
        private String status;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getLogo() {
            return logo;
        }

        public String getOperator() {
            return operator;
        }

        public String getType() {
            return type;
        }

        public String getAuthType() {
            return authType;
        }

        public String getStatus() {
            return status;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * These three subclasses add nothing; they only give each list its own element type.
     */
    public static class SmallListBean extends ItemBean {
    }

    public static class BigListBean extends ItemBean {
    }

    public static class PromoteBean extends ItemBean {
    }
}
