package com.jalrotro.xjx.config;

/**
 * 存放不需要保存在本地和授权之前的，固定的常量参数
 */

public class Constant {

    /*注册地址*/
    public static String registerUrl = "http://app.signup.example/web/web/gotoRegisterNew/555";
}
