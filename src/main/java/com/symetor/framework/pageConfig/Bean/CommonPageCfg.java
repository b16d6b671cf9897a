/*
 * CcbLiteOrmDBUtils stores this bean in the table CommonPageCfg, keyed by PAGE_ID together with
 * PAGE_TYPE. Its five public String fields are the columns. The "" initializers are replaced by
 * column values, or by null, when a row is read.
 */
package com.symetor.framework.pageConfig.Bean;

import com.symetor.framework.database.liteormsource.db.annotation.NotNull;
import com.symetor.framework.database.liteormsource.db.annotation.PrimaryKey;
import com.symetor.framework.database.liteormsource.db.annotation.Table;
import com.symetor.framework.database.liteormsource.db.enums.AssignType;

/**
 * 通用页面/楼层配置，一行对应一个 PAGE_ID 与 PAGE_TYPE。
 */
@Table("CommonPageCfg")
public class CommonPageCfg {
    //页面ID
    @PrimaryKey(value = AssignType.BY_MYSELF)
    @NotNull
    public String PAGE_ID = "";
    //类型,0.页面,1.楼层
    @PrimaryKey(value = AssignType.BY_MYSELF)
    @NotNull
    public String PAGE_TYPE = "";
    //配置内容,JSON
    public String PAGE_CFG = "";
    //是否启用,0.不启用,1.启用
    public String PAGE_STATUS = "";
    //更新时间,yyyyMMddHHmmss
    public String UPD_TIMESTAMP = "";

    /**
     * These fields are not Strings, so they are not columns. A query leaves them null, and nothing
     * in the ORM fills them.
     */
    public ComPageEntity comPageEntity;
    public ComFloorEntity comFloorEntity;
}
