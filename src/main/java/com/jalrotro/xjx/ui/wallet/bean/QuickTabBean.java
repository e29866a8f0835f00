/*
 * Gson model that wraps the list of quick-access tabs, read from the JSON key "banner".
 */
package com.jalrotro.xjx.ui.wallet.bean;

import com.google.gson.annotations.SerializedName;
import com.jalrotro.xjx.bean.TabBean;

import java.util.List;

public class QuickTabBean {

    @SerializedName("banner")
    private List<TabBean> banners;

    public List<TabBean> getBanners() {
        return banners;
    }
}
