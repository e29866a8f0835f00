/*
 * Gson model of the wallet home screen, holding loan log lines, banner images and a notice with
 * text and a link. The notice and its text come from the short JSON keys "c" and "a", so the Java
 * names can change but those keys must match the server.
 */
package com.jalrotro.xjx.ui.wallet.bean;

import com.google.gson.annotations.SerializedName;
import com.jalrotro.xjx.bean.BannerBean;

import java.util.List;

public class IndexNewBean {

    @SerializedName("user_loan_log_list")
    private List<String> userLoanLogList;

    @SerializedName("index_images")
    private List<BannerBean> indexImages;

    @SerializedName("c")
    private NoticeIndexBean noticeIndex;

    public List<String> getUserLoanLogList() {
        return userLoanLogList;
    }

    public List<BannerBean> getIndexImages() {
        return indexImages;
    }

    public NoticeIndexBean getNoticeIndex() {
        return noticeIndex;
    }

    public static class NoticeIndexBean {

        @SerializedName("a")
        private String content;

        public String getContent() {
            return content;
        }

        /**
         * This field has no SerializedName, so under Gson's default naming it is read from the key
         * "url".
         */
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
