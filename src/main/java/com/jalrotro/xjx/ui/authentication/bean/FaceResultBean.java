/*
 * Plain holder for a liveness result: a result ID, a message and the captured image paths, all set
 * by whatever parses the JSON.
 */
package com.jalrotro.xjx.ui.authentication.bean;

import java.util.List;

/**
 * 活体检测结果（LivenessActivity 返回的 "result" JSON）
 */
public class FaceResultBean {

    private int resultId;
    private String message;
    private List<String> imagePaths;

    public int getResultId() {
        return resultId;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getImagePaths() {
        return imagePaths;
    }
}
