/*
 * Holds one row of the PT_TXATTR table, keyed by the self-assigned MBTXID, and moves it between a
 * database cursor, thirteen String fields and ContentValues. A row is loaded by the cursor
 * constructor. decryptString or encryptString then passes every field through EbsSafeManager, and
 * getConvertValues exports the result. Both transforms rewrite the fields in place, so whichever
 * one ran last decides what getConvertValues and toString report.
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
 * Des:业务配置表
 */
@Table("PT_TXATTR")
public class PT_TXATTR implements Serializable {

	//业务ID
	@PrimaryKey(value = AssignType.BY_MYSELF)
	@NotNull
	public String MBTXID = "";
	//业务描述
	@NotNull
	public String MBTXDESC = "";
	//URLID,关联PT_URLATTR表的主键
	@NotNull
	public String URLID = "";
	//TXCODE
	@IsEncrypt(value = true)
	@NotNull
	public String TXCODE = "";
	//FROMCOMPONENT
	@IsEncrypt(value = true)
	@NotNull
	public String FROMCOMPONENT = "";
	//HTTPMETHOD,POST/GET
	@IsEncrypt(value = true)
	@NotNull
	public String HTTPMETHOD = "";
	//加密方式
	@NotNull
	public String ENCRYPT = "";
	//是否需要登录,Y/N
	@NotNull
	public String NEEDLOGIN = "";
	//COOKIE,Y/N
	@NotNull
	public String COOKIE = "";
	//请求报文是否需要组装头域,Y/N
	@NotNull
	public String NEEDSAVEHEAD = "";
	//备用字段1
	public String REMARK1 = "";
	//备用字段2
	public String REMARK2 = "";
	//备用字段3
	public String REMARK3 = "";

	/**
	 * Leaves every field at its empty-string default until the caller assigns values.
	 */
	public PT_TXATTR() {}

	/**
	 * Copies each column by name from the row the cursor points at now. No move call is made here,
	 * so the caller must place the cursor on a row first. A null cursor, or one with zero rows,
	 * leaves all fields as "".
	 */
	public PT_TXATTR(CcbCursor cursor) {
		if( cursor != null ){
			if( cursor.getCount()==0 ){
				return;
			}
			MBTXID = cursor.getString(cursor.getColumnIndex("MBTXID"));
			MBTXDESC = cursor.getString(cursor.getColumnIndex("MBTXDESC"));
			URLID = cursor.getString(cursor.getColumnIndex("URLID"));
			TXCODE = cursor.getString(cursor.getColumnIndex("TXCODE"));
			FROMCOMPONENT = cursor.getString(cursor.getColumnIndex("FROMCOMPONENT"));
			HTTPMETHOD = cursor.getString(cursor.getColumnIndex("HTTPMETHOD"));
			ENCRYPT = cursor.getString(cursor.getColumnIndex("ENCRYPT"));
			NEEDLOGIN = cursor.getString(cursor.getColumnIndex("NEEDLOGIN"));
			COOKIE = cursor.getString(cursor.getColumnIndex("COOKIE"));
			NEEDSAVEHEAD = cursor.getString(cursor.getColumnIndex("NEEDSAVEHEAD"));
			REMARK1 = cursor.getString(cursor.getColumnIndex("REMARK1"));
			REMARK2 = cursor.getString(cursor.getColumnIndex("REMARK2"));
			REMARK3 = cursor.getString(cursor.getColumnIndex("REMARK3"));
		}
	}

	//对表中的String字段进行解密
	public void decryptString() {
		// Each field is replaced by the decryptString result of its current value, so calling this
		// twice applies the transform twice. It covers all thirteen fields, not only the three
		// marked @IsEncrypt.
		MBTXID = EbsSafeManager.decryptString(MBTXID);
		MBTXDESC = EbsSafeManager.decryptString(MBTXDESC);
		URLID = EbsSafeManager.decryptString(URLID);
		TXCODE = EbsSafeManager.decryptString(TXCODE);
		FROMCOMPONENT = EbsSafeManager.decryptString(FROMCOMPONENT);
		HTTPMETHOD = EbsSafeManager.decryptString(HTTPMETHOD);
		ENCRYPT = EbsSafeManager.decryptString(ENCRYPT);
		NEEDLOGIN = EbsSafeManager.decryptString(NEEDLOGIN);
		COOKIE = EbsSafeManager.decryptString(COOKIE);
		NEEDSAVEHEAD = EbsSafeManager.decryptString(NEEDSAVEHEAD);
		REMARK1 = EbsSafeManager.decryptString(REMARK1);
		REMARK2 = EbsSafeManager.decryptString(REMARK2);
		REMARK3 = EbsSafeManager.decryptString(REMARK3);
	}
	
	//对表中的String字段进行加密
	public void encryptString(){
		// Mirrors decryptString over the same fields in the same order. Call it once on plain
		// values, because a second call transforms text that is already transformed.
		MBTXID = EbsSafeManager.encryptString(MBTXID);
		MBTXDESC = EbsSafeManager.encryptString(MBTXDESC);
		URLID = EbsSafeManager.encryptString(URLID);
		TXCODE = EbsSafeManager.encryptString(TXCODE);
		FROMCOMPONENT = EbsSafeManager.encryptString(FROMCOMPONENT);
		HTTPMETHOD = EbsSafeManager.encryptString(HTTPMETHOD);
		ENCRYPT = EbsSafeManager.encryptString(ENCRYPT);
		NEEDLOGIN = EbsSafeManager.encryptString(NEEDLOGIN);
		COOKIE = EbsSafeManager.encryptString(COOKIE);
		NEEDSAVEHEAD = EbsSafeManager.encryptString(NEEDSAVEHEAD);
		REMARK1 = EbsSafeManager.encryptString(REMARK1);
		REMARK2 = EbsSafeManager.encryptString(REMARK2);
		REMARK3 = EbsSafeManager.encryptString(REMARK3);
	}

	/**
	 * 将对象转换成ContentValues
	 */
	public ContentValues getConvertValues(){
		// The keys are the same column names the cursor constructor reads, so a loaded row that is
		// exported again maps back onto the same columns. Values are put as they stand, encrypted
		// or plain.
		ContentValues values = new ContentValues();
		values.put("MBTXID",MBTXID);
		values.put("MBTXDESC",MBTXDESC);
		values.put("URLID",URLID);
		values.put("TXCODE",TXCODE);
		values.put("FROMCOMPONENT",FROMCOMPONENT);
		values.put("HTTPMETHOD",HTTPMETHOD);
		values.put("ENCRYPT",ENCRYPT);
		values.put("NEEDLOGIN",NEEDLOGIN);
		values.put("COOKIE",COOKIE);
		values.put("NEEDSAVEHEAD",NEEDSAVEHEAD);
		values.put("REMARK1",REMARK1);
		values.put("REMARK2",REMARK2);
		values.put("REMARK3",REMARK3);
		return values;
	}

	@Override
	public String toString() {
		// Prints the current field values, so after encryptString it shows the transformed text
		// rather than the plain values.
		return "PT_TXATTR{" +
				"MBTXID='" + MBTXID + '\'' +
				", MBTXDESC='" + MBTXDESC + '\'' +
				", URLID='" + URLID + '\'' +
				", TXCODE='" + TXCODE + '\'' +
				", FROMCOMPONENT='" + FROMCOMPONENT + '\'' +
				", HTTPMETHOD='" + HTTPMETHOD + '\'' +
				", ENCRYPT='" + ENCRYPT + '\'' +
				", NEEDLOGIN='" + NEEDLOGIN + '\'' +
				", COOKIE='" + COOKIE + '\'' +
				", NEEDSAVEHEAD='" + NEEDSAVEHEAD + '\'' +
				", REMARK1='" + REMARK1 + '\'' +
				", REMARK2='" + REMARK2 + '\'' +
				", REMARK3='" + REMARK3 + '\'' +
				'}';
	}
}
