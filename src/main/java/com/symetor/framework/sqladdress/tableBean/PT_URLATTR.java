/*
 * Carries one PT_URLATTR row, keyed by URLID, between a cursor, nine String fields and
 * ContentValues. According to PT_TXATTR's comments, its rows point here through their URLID field.
 * The cursor constructor loads a row, and decryptString or encryptString then rewrites every field
 * in place. getConvertValues exports whatever state the fields are in. Only URLID is marked
 * @NotNull, and only MBURLDESC and URI carry @IsEncrypt, but both transforms touch all nine
 * fields.
 */
package com.symetor.framework.sqladdress.tableBean;

import android.content.ContentValues;

import com.symetor.common.safe.EbsSafeManager;
import com.symetor.common.sqlite.CcbCursor;
import com.symetor.framework.database.liteormsource.db.annotation.IsEncrypt;
import com.symetor.framework.database.liteormsource.db.annotation.NotNull;
import com.symetor.framework.database.liteormsource.db.annotation.PrimaryKey;
import com.symetor.framework.database.liteormsource.db.annotation.Table;
import com.symetor.framework.database.liteormsource.db.enums.AssignType;

import java.io.Serializable;

/**
 * Des:URLATTR表
 */
@Table("PT_URLATTR")
public class PT_URLATTR implements Serializable {

	//URLID
	@PrimaryKey(value = AssignType.BY_MYSELF)
	@NotNull
	public String URLID = "";
	//地址描述
	@IsEncrypt(value = true)
	public String MBURLDESC = "";
	//DOMAINID,域名
	public String DOMAINID = "";
	//URI，地址后缀
	@IsEncrypt(value = true)
	public String URI = "";
	/**
	 * Has no annotation of its own. It is read, transformed and exported exactly like the fields
	 * around it.
	 */
	public String NCHANNELS = "";
	//URL类型,业务地址和app地址
	public String URLTYPE = "";
	//备用字段1
	public String REMARK1 = "";
	//备用字段2
	public String REMARK2 = "";
	//备用字段3
	public String REMARK3 = "";

	public PT_URLATTR(){}

	/**
	 * Copies the nine columns by name from the cursor's current row, which the caller must already
	 * have selected. A null cursor, or one with zero rows, keeps the empty-string defaults.
	 */
	public PT_URLATTR(CcbCursor cursor){
		if( cursor != null ){
			if( cursor.getCount()==0 ){
				return;
			}
			URLID = cursor.getString(cursor.getColumnIndex("URLID"));
			MBURLDESC = cursor.getString(cursor.getColumnIndex("MBURLDESC"));
			DOMAINID = cursor.getString(cursor.getColumnIndex("DOMAINID"));
			URI = cursor.getString(cursor.getColumnIndex("URI"));
			NCHANNELS = cursor.getString(cursor.getColumnIndex("NCHANNELS"));
			URLTYPE = cursor.getString(cursor.getColumnIndex("URLTYPE"));
			REMARK1 = cursor.getString(cursor.getColumnIndex("REMARK1"));
			REMARK2 = cursor.getString(cursor.getColumnIndex("REMARK2"));
			REMARK3 = cursor.getString(cursor.getColumnIndex("REMARK3"));
		}
	}

	//对字段解密
	public void decryptString(){
		// Replaces each field with its decryptString result. Run it once, after a single
		// encryptString or a load of stored values, because running it twice on the same data
		// transforms it twice.
		URLID = EbsSafeManager.decryptString(URLID);
		MBURLDESC = EbsSafeManager.decryptString(MBURLDESC);
		DOMAINID = EbsSafeManager.decryptString(DOMAINID);
		URI = EbsSafeManager.decryptString(URI);
		NCHANNELS = EbsSafeManager.decryptString(NCHANNELS);
		URLTYPE = EbsSafeManager.decryptString(URLTYPE);
		REMARK1 = EbsSafeManager.decryptString(REMARK1);
		REMARK2 = EbsSafeManager.decryptString(REMARK2);
		REMARK3 = EbsSafeManager.decryptString(REMARK3);
	}

	//对字段加密
	public void encryptString(){
		URLID = EbsSafeManager.encryptString(URLID);
		MBURLDESC = EbsSafeManager.encryptString(MBURLDESC);
		DOMAINID = EbsSafeManager.encryptString(DOMAINID);
		URI = EbsSafeManager.encryptString(URI);
		NCHANNELS = EbsSafeManager.encryptString(NCHANNELS);
		URLTYPE = EbsSafeManager.encryptString(URLTYPE);
		REMARK1 = EbsSafeManager.encryptString(REMARK1);
		REMARK2 = EbsSafeManager.encryptString(REMARK2);
		REMARK3 = EbsSafeManager.encryptString(REMARK3);
	}

	//将对象转换成ContentValues
	public ContentValues getConvertValues(){
		ContentValues values = new ContentValues();
		// Uses the same keys the cursor constructor reads, so a loaded bean exported here targets
		// the same columns.
		values.put("URLID",URLID);
		values.put("MBURLDESC",MBURLDESC);
		values.put("DOMAINID",DOMAINID);
		values.put("URI",URI);
		values.put("NCHANNELS",NCHANNELS);
		values.put("URLTYPE",URLTYPE);
		values.put("REMARK1",REMARK1);
		values.put("REMARK2",REMARK2);
		values.put("REMARK3",REMARK3);
		return values;
	}
	@Override
	public String toString() {
		return "PT_URLATTR{" +
				"URLID='" + URLID + '\'' +
				", MBURLDESC='" + MBURLDESC + '\'' +
				", DOMAINID='" + DOMAINID + '\'' +
				", URI='" + URI + '\'' +
				", NCHANNELS='" + NCHANNELS + '\'' +
				", URLTYPE='" + URLTYPE + '\'' +
				", REMARK1='" + REMARK1 + '\'' +
				", REMARK2='" + REMARK2 + '\'' +
				", REMARK3='" + REMARK3 + '\'' +
				'}';
	}
}
