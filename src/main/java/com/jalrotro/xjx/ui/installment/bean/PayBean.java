/*
 * Holds the redirect URL returned for a payment. The annotation names the same key as the field,
 * so the JSON key stays fixed even if the field is renamed.
 */
package com.jalrotro.xjx.ui.installment.bean;

import com.google.gson.annotations.SerializedName;

public class PayBean {

    @SerializedName("redirectUrl")
    private String redirectUrl;

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
