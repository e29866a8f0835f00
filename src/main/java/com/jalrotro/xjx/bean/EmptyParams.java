package com.jalrotro.xjx.bean;

/**
 * 请求数据为空
 */
public class EmptyParams {
}
