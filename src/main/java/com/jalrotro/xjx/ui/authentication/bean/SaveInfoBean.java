package com.jalrotro.xjx.ui.authentication.bean;

/**
 * 上传支付宝信息结果：credit-alipay/get-user-info（调用方不读取其中字段）
 */
public class SaveInfoBean {
}
