/*
 * Stand-in for the Moxie data-authorization SDK (not served): the parameters of one
 * authorization task (user, API key, the function to authorize, look of the screens).
 */
package com.moxie.client.model;

public class MxParam {

    private String userId;
    private String apiKey;
    private String function;
    private boolean quitDisable;
    private String themeColor;
    private TitleParams titleParams;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    /** The task type to authorize, e.g. "email", "jingdong", "alipay". */
    public void setFunction(String function) {
        this.function = function;
    }

    public void setQuitDisable(boolean quitDisable) {
        this.quitDisable = quitDisable;
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }

    public void setTitleParams(TitleParams titleParams) {
        this.titleParams = titleParams;
    }

    public String getFunction() {
        return function;
    }
}
