/*
 * Models the verification center response as one item with a tip area and two groups, basic and
 * advanced. Each group has a title, an int overall status and a list of ClassifyBean entries. On
 * each entry, type (1/2/3 as in the field comments), authType and url say what the entry leads to.
 * AdvancedBean adds no fields, so both groups parse into the same shape and can be handled by the
 * same code.
 */
package com.jalrotro.xjx.ui.authentication.bean;

import java.util.List;

/**
 * 认证中心（基础认证 + 高级认证）数据：bigAmount-user/get_new_verification-info
 */
public class PerfectNewInfoBean {

    /**
     * The whole payload sits under item; when the response lacks it, getItem returns null and
     * nothing below can be reached.
     */
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    /**
     * The tip fields fill the top and middle of the screen, and type, authType and url describe
     * where the middle area leads, using the same 1/2/3 code as ClassifyBean.type.
     */
    public static class ItemBean {
        /** 剩余步数 */
        private int surplusStep;
        /** 顶部当前认证提示 */
        private String authTip;
        /** 中间描述提示（末尾6个字标红） */
        private String middleTip;
        /** 当前认证项图片 */
        private String imageUrl;
        /** 中间描述区域跳转类型：1原生 2魔蝎 3H5 */
        private String type;
        /**
         * authType holds a key of the kind listed on ClassifyBean.authType, and url is the page
         * address; which one matters depends on type.
         */
        private String authType;
        private String url;
        private BasicsBean basics;
        private AdvancedBean advanced;

        public int getSurplusStep() {
            return surplusStep;
        }

        public String getAuthTip() {
            return authTip;
        }

        public String getMiddleTip() {
            return middleTip;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getType() {
            return type;
        }

        public String getAuthType() {
            return authType;
        }

        public String getUrl() {
            return url;
        }

        public BasicsBean getBasics() {
            return basics;
        }

        public AdvancedBean getAdvanced() {
            return advanced;
        }

        /**
         * 基础认证
         */
        public static class BasicsBean {
            private String title;
            /** 1 全部完成 */
            private int status;
            /**
             * May be null if the response omits it, so check before iterating.
             */
            private List<ClassifyBean> classify;

            public String getTitle() {
                return title;
            }

            public int getStatus() {
                return status;
            }

            public List<ClassifyBean> getClassify() {
                return classify;
            }

            public static class ClassifyBean {
                /** 1原生 2魔蝎 3H5 */
                private String type;
                /** 1认证成功 2认证中 3已过期 4认证失败 */
                private String status;
                /**
                 * Display text for status, sent alongside the numeric code.
                 */
                private String statusName;
                /** personalInfo / emergencyInfo / phoneInfo / 魔蝎 function */
                private String authType;
                private String title;
                private String log;
                private String url;

                public String getType() {
                    return type;
                }

                /**
                 * status is a String here, unlike BasicsBean.status, which is an int, so compare
                 * it as text, for example "1".equals(getStatus()) for success.
                 */
                public String getStatus() {
                    return status;
                }

                public String getStatusName() {
                    return statusName;
                }

                public String getAuthType() {
                    return authType;
                }

                public String getTitle() {
                    return title;
                }

                public String getLog() {
                    return log;
                }

                public String getUrl() {
                    return url;
                }
            }
        }

        /**
         * 高级认证
         */
        public static class AdvancedBean extends BasicsBean {
        }
    }
}
