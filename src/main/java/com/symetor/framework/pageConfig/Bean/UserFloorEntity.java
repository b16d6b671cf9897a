package com.symetor.framework.pageConfig.Bean;

/**
 * 个人楼层配置：PAGE_CFG 解析后的对象。
 */
public class UserFloorEntity {
}
