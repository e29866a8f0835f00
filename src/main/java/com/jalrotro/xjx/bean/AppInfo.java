/*
 * Plain holder for one app in an uploaded app list: name, package, version name, version code and
 * a type, each set through a setter with no getter or check.
 */
package com.jalrotro.xjx.bean;

/**
 * 上传app列表 bean
 */
public class AppInfo {
    //  软件名称
    private String appName;
    //  软件包名
    private String packageName;
    //  软件版本
    private String versionName;
    //  软件版本编号
    private int versionCode;
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
