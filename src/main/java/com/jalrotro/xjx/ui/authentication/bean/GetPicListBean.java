package com.jalrotro.xjx.ui.authentication.bean;

/**
 * 社交资料图片列表：picture/get-pic-list（调用方不读取其中字段）
 */
public class GetPicListBean {
}
