package com.jalrotro.xjx.ui.authentication.bean;

/**
 * 绑卡结果：credit-card/add-bank-card（调用方不读取其中字段）
 */
public class BankInfoBean {
}
