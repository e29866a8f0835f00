/*
 * Read-only holder for the startup advert's picture and target page; it has no setters and no
 * constructor arguments.
 */
package com.jalrotro.xjx.ui.advertising.bean;

/**
 * 启动页广告 (cms/startup/app): the picture shown and the page it opens.
 */
public class AdvertisingBean {

    private String imageUrl;
    private String url;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }
}
