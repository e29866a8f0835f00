/*
 * Holds one announcement as id, title and url; nothing in the class sets them, so they stay null
 * unless filled from outside.
 */
package com.jalrotro.xjx.ui.lend.bean;

/**
 * 首页公告 (noticeIndex): the title scrolls in the bar, a tap opens url.
 */
public class CustomerAnnouncementBean {

    private String id;
    private String title;
    private String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
