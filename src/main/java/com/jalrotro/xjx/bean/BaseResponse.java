/*
 * Generic envelope for every server reply; callers test success() and then read data, message or
 * time.
 */
package com.jalrotro.xjx.bean;

/**
 * 服务器统一返回格式：{"code":"0","message":"...","data":{...},"time":0}
 * code 为 "0" 时成功；-1 通用错误，-2 未登录，-3 后台繁忙（time 为繁忙倒计时）
 */
public class BaseResponse<T> {

    private String code;
    private String message;
    private T data;
    private long time;

    public boolean success() {
        // Compares against the constant first, so a reply with no code counts as a failure instead
        // of throwing.
        return "0".equals(code);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
