/*
 * Gson fills this response bean from the NJH001 JSON.
 */
package com.symetor.framework.transaction.pageConfig;

import com.symetor.framework.pageConfig.Bean.CommonPageCfg;

import java.util.List;

/**
 * NJH001 返回：更新时间晚于请求时间戳的通用页面配置。
 */
public class MbsNJH001Response {
    /**
     * Filled from the JSON key PAGE_ARRAY; it is null when the key is absent.
     */
    public List<CommonPageCfg> PAGE_ARRAY;
}
