/*
 * Gson model of one marketplace label, whose text arrives under the key "a".
 */
package com.jalrotro.xjx.ui.wallet.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 标签
 */

public class LendShoppingLabel {

    @SerializedName("a")
    private String name;

    public String getName() {
        return name;
    }

}
