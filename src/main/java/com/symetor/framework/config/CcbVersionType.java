package com.symetor.framework.config;

/**
 * 项目运行模式: UAT 测试版, PRO 生产版, PRO_INNER 内部生产版
 */
public enum CcbVersionType {
    UAT, PRO, PRO_INNER
}
