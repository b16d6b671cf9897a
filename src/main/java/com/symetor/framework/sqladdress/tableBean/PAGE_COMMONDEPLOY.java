/*
 * Bean for the emergency table PAGE_COMMONDEPLOY. It has the same five columns and the same
 * two-field key as CommonPageCfg, and it converts a row read from the emergency database into that
 * common bean.
 */
package com.symetor.framework.sqladdress.tableBean;

import com.symetor.framework.database.liteormsource.db.annotation.NotNull;
import com.symetor.framework.database.liteormsource.db.annotation.PrimaryKey;
import com.symetor.framework.database.liteormsource.db.annotation.Table;
import com.symetor.framework.database.liteormsource.db.enums.AssignType;
import com.symetor.framework.pageConfig.Bean.CommonPageCfg;

import java.io.Serializable;

/**
 * Des:通用页面配置应急表
 */
@Table("PAGE_COMMONDEPLOY")
public class PAGE_COMMONDEPLOY implements Serializable {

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
	//更新时间
	public String UPD_TIMESTAMP = "";

	/**
	 * The public no-argument constructor lets CcbLiteOrmDBUtils create instances while reading
	 * rows.
	 */
	public PAGE_COMMONDEPLOY() {}

	/**
	 * 转换成通用页面配置
	 */
	public CommonPageCfg toCommonPageCfg() {
		// Copies only the five column fields. The parsed entity fields of the new CommonPageCfg
		// stay null.
		CommonPageCfg commonPageCfg = new CommonPageCfg();
		commonPageCfg.PAGE_ID = PAGE_ID;
		commonPageCfg.PAGE_TYPE = PAGE_TYPE;
		commonPageCfg.PAGE_CFG = PAGE_CFG;
		commonPageCfg.PAGE_STATUS = PAGE_STATUS;
		commonPageCfg.UPD_TIMESTAMP = UPD_TIMESTAMP;
		return commonPageCfg;
	}
}
