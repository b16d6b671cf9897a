package com.symetor.framework.pageConfig.Bean;

/**
 * 个人页面配置：PAGE_CFG 解析后的对象。
 */
public class UserPageEntity {
}
