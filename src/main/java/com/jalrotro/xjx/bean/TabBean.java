/*
 * Values arrive only through reflective parsing because there are no setters; a missing entry
 * leaves its field null.
 */
package com.jalrotro.xjx.bean;

/**
 * A quick entry of the wallet page: icon, title and the page it opens.
 */
public class TabBean {

    private String imgUrl;
    private String title;
    private String linkUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
