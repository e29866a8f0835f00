/*
 * Holds the JSON result the ID card scanner hands back: a message and the path of the captured
 * image.
 */
package com.jalrotro.xjx.ui.authentication.bean;

/**
 * 身份证扫描结果（IDCardScanActivity 返回的 "result" JSON）
 */
public class IdCardResultBean {

    private String message;
    private String imagePath;

    public String getMessage() {
        return message;
    }

    public String getImagePath() {
        return imagePath;
    }
}
