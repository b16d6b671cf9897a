/*
 * Maps one row of PT_TXCHECK, keyed by CLASSNAME, between a cursor, seven String fields and
 * ContentValues. The row links a page class to a business function ID and a business ID. Rows
 * follow the same path as the other table beans: the cursor constructor loads them, decryptString
 * or encryptString rewrites every field in place, and getConvertValues exports them.
 */
package com.symetor.framework.sqladdress.tableBean;

import android.content.ContentValues;

import com.symetor.common.safe.EbsSafeManager;
import com.symetor.common.sqlite.CcbCursor;
import com.symetor.framework.database.liteormsource.db.annotation.PrimaryKey;
import com.symetor.framework.database.liteormsource.db.annotation.Table;
import com.symetor.framework.database.liteormsource.db.enums.AssignType;

import java.io.Serializable;

/**
 * Des:PT_TXCHECK表,客户端校验
 */
@Table("PT_TXCHECK")
public class PT_TXCHECK implements Serializable{

	//页面类的唯一标识
	@PrimaryKey(AssignType.BY_MYSELF)
	public String CLASSNAME = "";
	//页面类的ID
	public String CLASSID = "";
	//业务功能ID
	public String FUNCID = "";
	//业务ID
	public String MBTXID = "";
	//备用字段1
	public String REMARK1 = "";
	//备用字段2
	public String REMARK2 = "";
	//备用字段3
	public String REMARK3 = "";

	public PT_TXCHECK(){}

	/**
	 * Reads the seven columns by name from the cursor's current row without moving the cursor. A
	 * null or empty cursor leaves every field as "".
	 */
	public PT_TXCHECK(CcbCursor cursor){
		if( cursor != null ){
			if( cursor.getCount()==0 ){
				return;
			}
			CLASSNAME = cursor.getString(cursor.getColumnIndex("CLASSNAME"));
			CLASSID = cursor.getString(cursor.getColumnIndex("CLASSID"));
			FUNCID = cursor.getString(cursor.getColumnIndex("FUNCID"));
			MBTXID = cursor.getString(cursor.getColumnIndex("MBTXID"));
			REMARK1 = cursor.getString(cursor.getColumnIndex("REMARK1"));
			REMARK2 = cursor.getString(cursor.getColumnIndex("REMARK2"));
			REMARK3 = cursor.getString(cursor.getColumnIndex("REMARK3"));
		}
	}

	//对字段解密
	public void decryptString(){
		// No field here carries @IsEncrypt, yet all seven pass through decryptString. Repeated
		// calls stack the transform.
		CLASSNAME = EbsSafeManager.decryptString(CLASSNAME);
		CLASSID = EbsSafeManager.decryptString(CLASSID);
		FUNCID = EbsSafeManager.decryptString(FUNCID);
		MBTXID = EbsSafeManager.decryptString(MBTXID);
		REMARK1 = EbsSafeManager.decryptString(REMARK1);
		REMARK2 = EbsSafeManager.decryptString(REMARK2);
		REMARK3 = EbsSafeManager.decryptString(REMARK3);
	}

	//对字段加密
	public void encryptString(){
		// Overwrites the fields in place, so it must not run on values that are already encrypted.
		CLASSNAME = EbsSafeManager.encryptString(CLASSNAME);
		CLASSID = EbsSafeManager.encryptString(CLASSID);
		FUNCID = EbsSafeManager.encryptString(FUNCID);
		MBTXID = EbsSafeManager.encryptString(MBTXID);
		REMARK1 = EbsSafeManager.encryptString(REMARK1);
		REMARK2 = EbsSafeManager.encryptString(REMARK2);
		REMARK3 = EbsSafeManager.encryptString(REMARK3);
	}

	//将对象转换成ContentValues
	public ContentValues getConvertValues(){
		ContentValues values = new ContentValues();
		// The column keys match the names read in the constructor, so the result lines up with the
		// table's columns.
		values.put("CLASSNAME", CLASSNAME);
		values.put("CLASSID", CLASSID);
		values.put("FUNCID", FUNCID);
		values.put("MBTXID",  MBTXID);
		values.put("REMARK1", REMARK1);
		values.put("REMARK2", REMARK2);
		values.put("REMARK3", REMARK3);
		return values;
	}
	@Override
	public String toString() {
		return "PT_TXCHECK{" +
				"CLASSNAME='" + CLASSNAME + '\'' +
				", CLASSID='" + CLASSID + '\'' +
				", FUNCID='" + FUNCID + '\'' +
				", MBTXID='" + MBTXID + '\'' +
				", REMARK1='" + REMARK1 + '\'' +
				", REMARK2='" + REMARK2 + '\'' +
				", REMARK3='" + REMARK3 + '\'' +
				'}';
	}
}
