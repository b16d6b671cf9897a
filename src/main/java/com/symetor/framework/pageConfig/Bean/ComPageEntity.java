package com.symetor.framework.pageConfig.Bean;

/**
 * 通用页面配置：PAGE_CFG 解析后的对象。
 */
public class ComPageEntity {
}
