/*
 * Carousel banner item filled by Gson; the JSON key reurl maps to returnUrl, and both values are
 * read-only.
 */
package com.jalrotro.xjx.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 轮播广告
 */
public class BannerBean {
    @SerializedName("url")
    private String url;
    @SerializedName("reurl")
    private String returnUrl;

    public String getUrl() {
        return url;
    }

    public String getReturnUrl() {
        return returnUrl;
    }
}
