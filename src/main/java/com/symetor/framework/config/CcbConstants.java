/*
 * Supplies fixed user-facing message strings, grouped in the nested Error class, a project charset
 * in Spec, and one message computed at runtime. CCB_ABOUT_TECH_SERVER_DESC is filled by
 * getAppValidMsg during class initialization, which reads the release date from the application's
 * manifest meta-data through CcbContextUtils. That context must therefore be available before the
 * first access that initializes this class. Reads of the compile-time string constants are inlined
 * by the compiler and do not trigger that initialization.
 */
package com.symetor.framework.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.symetor.framework.util.CcbContextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 常用数值和信息。如没有特别原因，其他模块不应该使用到该类
 */
public class CcbConstants
{
    /**
     * Kept apart from CcbGlobal.CCB_MBC_VERSION, which is derived from
     * CcbGlobal.CCB_MBC_VERSION_DRAWER and can hold a different value from this fixed one.
     */
    public static final String CCB_MBC_VERSION = "4.00";

    /**
     * Aliases CcbGlobal.UTF_8, so changing that constant changes the project charset here as well;
     * being a constant expression, it is inlined wherever it is read.
     */
    public static class Spec
    {
        /** 项目字符集 */
        public static final String CHARSET = CcbGlobal.UTF_8;
    }

    public static class Error
    {
        /**
         * 设备掉网时显示
         */
        public static final String DISCONNECT_ERR_TIP = "您的设备似乎断开了与网络的连接，请尝试以下方式或拨打95533寻求帮助：\n" + "1.请确保设备连接的网络正常。如果正常，请点击“设置”，打开“中国建设银行”的网络访问权限。\n"
                + "2.您可尝试将飞行模式打开后关闭，待网络恢复后重试。\n" + "3.您可尝试重启设备后重试。";

        /**
         * 网络没有连接
         */
        public static final String NETWORK_NOT_CONN = "您的手机未连接网络，请检查网络设置。";

        /**
         * Same text as NETWORK_NOT_CONN except that it ends with a full-width exclamation mark
         * instead of a full stop.
         */
        public static final String NETWORK_NOT_CONN_SHUT_DOWN = "您的手机未连接网络，请检查网络设置！";

        public static final String FAILED_TO_LOCATE = "定位失败，请重试。";

        /**
         * 系统异常
         */
        public static final String SYSTEM_ERROR = "系统错误，请联系客服！";

        /**
         * 后端服务异常
         */
        public static final String SER_ERR = "后端服务异常，请稍后再试。";

        /**
         * 服务或网络异常
         */
        public static final String SER_ERR_TIP = "服务或网络连接可能存在异常，请尝试以下方式或拨打95533寻求帮助：\n" + "1.您的当前网络状况欠佳，请点击“设置”，切换其它网络后重试。\n"
                + "2.您可尝试将飞行模式打开后再关闭，待网络恢复后重试。\n" + "3.您可尝试重启设备后重试。";

        /**
         * 服务或网络繁忙
         */
        public static final String NETWORK_ERROR = "服务或网络繁忙，请稍后再试。如有疑问，请拨打95533咨询客服。";
        /**
         * Differs from NETWORK_ERROR only in its closing exclamation mark.
         */
        public static final String NETWORK_ERROR_SHUT_DOWN = "服务或网络繁忙，请稍后再试。如有疑问，请拨打95533咨询客服！";

        /**
         * 服务响应非法
         */
        public static final String INVALID_RESPONSE = "服务响应非法！";

        /**
         * 获取数据错误
         */
        public static final String GET_DATA_ERROR = "获取数据错误";

        /**
         * md5校验失败，使用数据库时使用
         */
        public static final String MD5_ERROR = "文件校验失败，请联系客服";

        /**
         * 在您当前选择的城市没有查询到相关商户
         */
        public static final String QUERY_NOT_FOUND = "在您当前选择的城市没有查询到相关商户。";

        /**
         * 没有找到周边商户
         */
        public static final String SURROUNDING_NOT_FOUND = "没有找到周边商户，请更改筛选条件或使用分类查询。";

        /**
         * 网络未连接的错误码
         */
        public static final String NETWORK_NOT_CONN_ERR_CODE = "MCLW00000011";

    }

    /**
     * 主题背景存储文件名\保存路径
     */
    public static final String THEME_BACKGROUND_SAVE_PATH = "theme_background_save.png";

    /** 关于中的技术支持的server信息 */
    public static final String CCB_ABOUT_TECH_SERVER_DESC = getAppValidMsg();

    /** 获取程序发布时间再加2年的信息。 */
    private static String getAppValidMsg()
    {
        Context ccbapp = CcbContextUtils.getCcbContext().getApplicationContext();
        try
        {
            // GET_META_DATA is needed for appInfo.metaData to be filled in. Only
            // NameNotFoundException and ParseException are caught below, so a null meta-data
            // bundle or a missing RELEASE_TIME entry raises an unchecked exception out of class
            // initialization instead of reaching the fallback text.
            ApplicationInfo appInfo = ccbapp.getPackageManager().getApplicationInfo(ccbapp.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = appInfo.metaData;
            String releaseDate = data.getString("RELEASE_TIME");
            // RELEASE_TIME is expected as yyyy-MM-dd. Parsing and the calendar below both use
            // GMT+8, so the device's own time zone cannot move the parsed midnight into the
            // previous day, month or year.
            SimpleDateFormat datefmt = new SimpleDateFormat("yyyy-MM-dd");
            datefmt.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
            Date date = datefmt.parse(releaseDate);
            Calendar caln = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"));
            caln.setTime(date);
            // Calendar.MONTH is zero-based, hence the +1. For a release date in March of year Y,
            // the month index is 2, so the text names year Y+2 and month 3.
            return String.format("自%s年%s月起，我行不再为此版本客户端提供技术支持，请注意更新，详询95533。", String.valueOf(caln.get(Calendar.YEAR) + 2), String.valueOf(caln.get(Calendar.MONTH) + 1));
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
            // Both caught failures return the same sentence with a fixed year and month instead of
            // computed ones.
            return String.format("自%s年%s月起，我行不再为此版本客户端提供技术支持，请注意更新，详询95533。", "2019", "6");
        }
        catch (ParseException e)
        {
            e.printStackTrace();
            return String.format("自%s年%s月起，我行不再为此版本客户端提供技术支持，请注意更新，详询95533。", "2019", "6");
        }
    }

    public static final int THEME_BACKGROUD_FLAG = 0xFFF9;
}
