/*
 * Result of an image upload: the stored image url, plus the name and ID number read from an ID
 * card image.
 */
package com.jalrotro.xjx.ui.authentication.bean;

/**
 * 图片上传结果（身份证识别出的姓名、身份证号）：picture/upload-image
 */
public class ImageDataBean {

    private String url;
    private String name;
    private String idNumber;

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getIdNumber() {
        return idNumber;
    }
}
