/*
 * Holds the home-page activity and tab switches as strings with getters only. Callers compare the
 * strings as text, so a null flag matches neither "1" nor "0".
 */
package com.jalrotro.xjx.ui.lend.bean;

/**
 * 首页活动及底部标签开关 (ad/getAd). The is_open* flags are "1" when the tab is open; tcStatus "0"
 * means the popup activity (tcImage, opening tcUrl) is on.
 */
public class ActivityBean {

    private String is_open;
    private String is_open_wallet;
    private String is_open_discover;
    private String tcStatus;
    private String tcImage;
    private String tcUrl;

    public String getIs_open() {
        return is_open;
    }

    public String getIs_open_wallet() {
        return is_open_wallet;
    }

    public String getIs_open_discover() {
        return is_open_discover;
    }

    public String getTcStatus() {
        return tcStatus;
    }

    public String getTcImage() {
        return tcImage;
    }

    public String getTcUrl() {
        return tcUrl;
    }
}
