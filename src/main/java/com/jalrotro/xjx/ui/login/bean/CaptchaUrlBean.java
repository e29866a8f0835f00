/*
 * Read-only holder for captcha details (URL, session, id, request id, token and expiry time),
 * exposed only through getters, with no setters or constructor.
 */
package com.jalrotro.xjx.ui.login.bean;

public class CaptchaUrlBean {

    private String captchaUrl;
    private String sessionId;
    /**
     * A primitive long, so it reads 0 rather than null when never assigned.
     */
    private long expireTime;
    private String captchaId;
    private String requestId;
    private String token;

    public String getRequestId() {
        return requestId;
    }

    public String getToken() {
        return token;
    }

    public String getCaptchaUrl() {
        return captchaUrl;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getCaptchaId() {
        return captchaId;
    }
}
