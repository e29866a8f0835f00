package com.jalrotro.xjx.ui.authentication.bean;

/**
 * 工作信息：credit-card/get-work-info（调用方不读取其中字段）
 */
public class GetWorkInfoBean {
}
