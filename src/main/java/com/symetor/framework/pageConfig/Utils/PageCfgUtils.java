/*
 * Keeps page and floor layout settings in a local ORM database as shared common rows and per-user
 * rows, each keyed by a page id plus a type of "0" (page) or "1" (floor). init seeds the common
 * rows from a bundled asset JSON, and updateCommonPageCfg later merges server rows from an NJH001
 * request. Both record the newest row UPD_TIMESTAMP in shared preferences, and that value is sent
 * as the next request's TIMESTAMP. Common reads fall back to the emergency database's
 * PAGE_COMMONDEPLOY table when that table is in read-only emergency mode or no enabled local row
 * exists. Readers parse the stored PAGE_CFG JSON into the matching entity on each read, and user
 * settings are saved through setUserPageCfg, which stamps the current time and notifies the
 * registered upload callback.
 */
package com.symetor.framework.pageConfig.Utils;

import android.content.Context;
import android.text.TextUtils;

import com.symetor.common.crypt.MbsEditor;
import com.symetor.common.crypt.MbsSharedPreferences;
import com.symetor.common.log.MbsLogManager;
import com.symetor.common.param.CommonParam;
import com.symetor.common.util.JsonUtils;
import com.symetor.framework.async.ResultListener;
import com.symetor.framework.database.CcbLiteOrmDBUtils;
import com.symetor.framework.pageConfig.Bean.ComFloorEntity;
import com.symetor.framework.pageConfig.Bean.ComPageEntity;
import com.symetor.framework.pageConfig.Bean.CommonPageCfg;
import com.symetor.framework.pageConfig.Bean.UserFloorEntity;
import com.symetor.framework.pageConfig.Bean.UserPageCfg;
import com.symetor.framework.pageConfig.Bean.UserPageEntity;
import com.symetor.framework.pageConfig.callBack.UploadCallBack;
import com.symetor.framework.sqladdress.database.CcbSqlEmergencyManager;
import com.symetor.framework.sqladdress.database.CcbSqlTableConstants;
import com.symetor.framework.sqladdress.tableBean.PAGE_COMMONDEPLOY;
import com.symetor.framework.sqladdress.utils.SqlEmergencyUtils;
import com.symetor.framework.tip.database.CcbTipManager;
import com.symetor.framework.tip.model.FlowModel;
import com.symetor.framework.transaction.pageConfig.MbsNJH001Request;
import com.symetor.framework.transaction.pageConfig.MbsNJH001Response;
import com.symetor.framework.util.CcbContextUtils;
import com.symetor.framework.util.CcbLogger;
import com.symetor.framework.util.CcbUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The database handle and the callback set through setCallBack belong to the one instance returned
 * by getInstance, while the timestamps live in shared preferences.
 */
public class PageCfgUtils {
    private static final String TAG = "PageCfgUtils";
    private static PageCfgUtils instance;
    private boolean isNormalLoginOrBindLogin = true;
    private boolean isUploadRightNow = true;
    private static final String SHARE_PREFERENCE_FILE_NAME = "PageCfgSharePreference";
    /**
     * Holds the newest common UPD_TIMESTAMP as a 14-digit yyyyMMddHHmmss string; an empty value
     * means there is no baseline, which makes init rebuild the table and makes NJH001 send an
     * empty TIMESTAMP.
     */
    private static final String KEY_COMMNON_TIMESTAMP = "KEY_COMMNON_TIMESTAMP";
    /**
     * Within this class this key is only ever reset to an empty string.
     */
    private static final String KEY_USER_TIMESTAMP = "KEY_USER_TIMESTAMP";
    private static final String PAGECFG_FILE_DIR = "pageCfg/pageCfg.json"; // 配置文件目录
    private static final String DB_NAME = "pageCfg.db";
    /**
     * Opened when the singleton is constructed, so CcbContextUtils must already supply an
     * application context before the first getInstance call; CommonPageCfg and UserPageCfg rows
     * share this one pageCfg.db.
     */
    CcbLiteOrmDBUtils ccbLiteOrmDBUtils = CcbLiteOrmDBUtils.create(CcbContextUtils.getCcbContext().getApplicationContext(), DB_NAME);
    private UploadCallBack callBack;
    public static boolean NJH002UpdateSuccess = false;

    private static final String TYPE_PAGE = "0"; // 通用页面配置
    private static final String TYPE_FLOOR = "1"; // 通用楼层配置
    // 应急库表名
    private static final String PAGE_COMMONDEPLOY = "PAGE_COMMONDEPLOY";

    /**
     * Every timestamp parse and format in this class goes through this one pattern, so stored and
     * compared values share the same 14-digit form.
     */
    static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss"); // 日期格式化

    private PageCfgUtils() {
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static PageCfgUtils getInstance() {
        if (instance == null) {
            instance = new PageCfgUtils();
        }
        return instance;
    }

    /**
     * Looks up one common row by page id and type. The local table is skipped entirely in
     * read-only emergency mode. Otherwise a local row is used only if it is non-null and its
     * PAGE_STATUS is not "0", and anything else falls through to the emergency table. When neither
     * store has a row, or any exception is thrown and logged, the result is null.
     */
    private CommonPageCfg getCommonCfgById(String pageId, String pageType) {

        try {
            if (!SqlEmergencyUtils.isOnlyReadEmergencyDb(PAGE_COMMONDEPLOY)) {
                List pageCfgList = ccbLiteOrmDBUtils.getQueryByWhereAnd(CommonPageCfg.class, new String[]{"PAGE_ID", "PAGE_TYPE"}, new String[]{pageId, pageType});
                if (pageCfgList != null && !pageCfgList.isEmpty()) {
                    CcbLogger.debug(CcbSqlTableConstants.EMERGENCY_SQL_TAG, "=======启用CommonPageCfg：" + ccbLiteOrmDBUtils.toString() + pageCfgList.toString());
                    // Only the first match is used, so a further row with the same id and type
                    // pair is ignored.
                    CommonPageCfg commonPageCfg = (CommonPageCfg) pageCfgList.get(0);
                    // 空对象或未启用的页面改查应急库
                    if (commonPageCfg != null && !"0".equalsIgnoreCase(commonPageCfg.PAGE_STATUS.trim())) { // 页面是否启用， 0.不启用，1.启用
                        if (!TextUtils.isEmpty(commonPageCfg.PAGE_CFG)) {
                            MbsLogManager.logD("commonPageCfg.PAGE_CFG=" + commonPageCfg.PAGE_CFG);
                            // Any type other than "0" is parsed as a floor, which is why callers
                            // pass only TYPE_PAGE or TYPE_FLOOR.
                            if (TYPE_PAGE.equals(pageType)) {
                                commonPageCfg.comPageEntity = (ComPageEntity) JsonUtils.jsonToBean(commonPageCfg.PAGE_CFG, ComPageEntity.class);
                            } else {
                                commonPageCfg.comFloorEntity = (ComFloorEntity) JsonUtils.jsonToBean(commonPageCfg.PAGE_CFG, ComFloorEntity.class);
                            }
                        }
                        // Returned even when PAGE_CFG is empty, in which case neither entity field
                        // is filled.
                        return commonPageCfg;
                    }
                }
            }
            CcbLogger.debug(CcbSqlTableConstants.EMERGENCY_SQL_TAG, "=======启用CommonPageCfg应急库开始：" + CcbSqlEmergencyManager.getInstance().toString());
            // Here PAGE_COMMONDEPLOY names the imported emergency row class, not the String
            // constant of the same name, because a class literal and a cast both need a type.
            List pageCfgList = CcbSqlEmergencyManager.getInstance().getQueryByWhereAnd(PAGE_COMMONDEPLOY.class, new String[]{"PAGE_ID", "PAGE_TYPE"}, new String[]{pageId, pageType});
            if (pageCfgList != null && pageCfgList.size() > 0) {
                CcbLogger.debug(CcbSqlTableConstants.EMERGENCY_SQL_TAG, "=======启用应急库：PAGE_COMMONDEPLOY_LIST=" + pageCfgList.toString());
                PAGE_COMMONDEPLOY pagecommondeploy = (PAGE_COMMONDEPLOY) pageCfgList.get(0);
                CommonPageCfg commonPageCfg = pagecommondeploy.toCommonPageCfg();
                // Unlike the local branch, a disabled emergency row is still returned, with
                // PAGE_STATUS "0" and no entity parsed.
                if ("0".equalsIgnoreCase(commonPageCfg.PAGE_STATUS.trim())) { // 页面是否启用， 0.不启用，1.启用
                    return commonPageCfg;
                }
                // 开始解析pageCfg
                if (!TextUtils.isEmpty(commonPageCfg.PAGE_CFG)) {
                    MbsLogManager.logD("commonPageCfg.PAGE_CFG=" + commonPageCfg.PAGE_CFG);
                    if (TYPE_PAGE.equals(pageType)) {
                        commonPageCfg.comPageEntity = (ComPageEntity) JsonUtils.jsonToBean(commonPageCfg.PAGE_CFG, ComPageEntity.class);
                    } else {
                        commonPageCfg.comFloorEntity = (ComFloorEntity) JsonUtils.jsonToBean(commonPageCfg.PAGE_CFG, ComFloorEntity.class);
                    }
                }
                return commonPageCfg;
            }
        } catch (Exception e) {
            CcbLogger.debug(CcbSqlTableConstants.EMERGENCY_SQL_TAG, "=======CommonPageCfg异常：" + e.toString());
        }
        return null;
    }

    /**
     * Returns an empty string when nothing is stored or after clearCommonCfg; init and
     * updateCommonPageCfg both treat that as no baseline.
     */
    static String getCommonLastTimestamp() {
        return getSharedPreferences().getString(KEY_COMMNON_TIMESTAMP, "");
    }

    private boolean getIsUploadRightNow() {
        return isUploadRightNow;
    }

    /**
     * Builds a new wrapper on each call over the private PageCfgSharePreference file, so all reads
     * and writes meet only through that file.
     */
    private static MbsSharedPreferences getSharedPreferences() {
        return new MbsSharedPreferences(CcbContextUtils.getCcbContext().getApplicationContext(), SHARE_PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
    }

    private static String getUserLastTimestamp() {
        return getSharedPreferences().getString(KEY_USER_TIMESTAMP, "");
    }

    static void setCommonLastTimestamp(String value) {
        MbsEditor editor = getSharedPreferences().edit();
        editor.putString(KEY_COMMNON_TIMESTAMP, value);
        editor.commit();
    }

    private void setIsUploadRightNow(boolean isUploadRightNow) {
        this.isUploadRightNow = isUploadRightNow;
    }

    private static void setUserLastTimestamp(String value) {
        MbsEditor editor = getSharedPreferences().edit();
        editor.putString(KEY_USER_TIMESTAMP, value);
        editor.commit();
    }

    /**
     * Deleting every common row and blanking the timestamp means the next init reloads the bundled
     * asset unconditionally, and the next NJH001 request sends an empty TIMESTAMP.
     */
    public void clearCommonCfg() { // 清理通用本地库
        MbsLogManager.logD(" clearCommonCfg start ");
        ccbLiteOrmDBUtils.deleteAll(CommonPageCfg.class);
        setCommonLastTimestamp("");
        MbsLogManager.logD(" clearCommonCfg complete ");
    }

    /**
     * Removes all user rows, blanks their timestamp and clears the LocalMarkingUtils marks in one
     * call.
     */
    public void clearUserCfg() { // 清理个人本地库
        MbsLogManager.logD(" clearUserCfg start ");
        ccbLiteOrmDBUtils.deleteAll(UserPageCfg.class);
        setUserLastTimestamp("");
        // 清理个人配置标记
        LocalMarkingUtils.getInstance().cleanMark();
        MbsLogManager.logD(" clearUserCfg complete ");
    }

    /**
     * Returns every enabled common row with its PAGE_CFG parsed according to its type; rows whose
     * type is neither "0" nor "1" are kept but left unparsed. In read-only emergency mode, or when
     * no local row is enabled, the emergency table's enabled rows are used instead, never a mix of
     * both stores. On an exception the rows gathered so far are returned, or null if the first
     * local query threw.
     */
    public List getAllCommonPageCfg() {
        List returnList = null;
        try {
            List commonCfgList = ccbLiteOrmDBUtils.getQueryAll(CommonPageCfg.class);
            returnList = new ArrayList();
            if (!SqlEmergencyUtils.isOnlyReadEmergencyDb(PAGE_COMMONDEPLOY)) {
                for (CommonPageCfg commonPageCfg : (List<CommonPageCfg>) commonCfgList) {
                    if ("0".equalsIgnoreCase(commonPageCfg.PAGE_STATUS.trim())) { // 页面是否启用， 0.不启用，1.启用
                        continue;
                    }
                    if (TYPE_PAGE.equals(commonPageCfg.PAGE_TYPE)) {
                        commonPageCfg.comPageEntity = (ComPageEntity) JsonUtils.jsonToBean(commonPageCfg.PAGE_CFG, ComPageEntity.class);
                    } else if (TYPE_FLOOR.equals(commonPageCfg.PAGE_TYPE)) {
                        commonPageCfg.comFloorEntity = (ComFloorEntity) JsonUtils.jsonToBean(commonPageCfg.PAGE_CFG, ComFloorEntity.class);
                    }
                    returnList.add(commonPageCfg);
                }
            }
            // Example: three local rows that all have PAGE_STATUS "0" leave returnList empty, so
            // this branch fills it from the emergency table.
            if (returnList.size() <= 0) {
                List list = CcbSqlEmergencyManager.getInstance().getQueryAll(PAGE_COMMONDEPLOY.class);
                if (list != null && list.size() > 0) {
                    CcbLogger.debug(CcbSqlTableConstants.EMERGENCY_SQL_TAG, "=======启用应急库：FunConfigEntity_List=" + list.toString());
                    for (PAGE_COMMONDEPLOY pagecommondeploy : (List<PAGE_COMMONDEPLOY>) list) {
                        CommonPageCfg commonPageCfg = pagecommondeploy.toCommonPageCfg();
                        if ("0".equalsIgnoreCase(commonPageCfg.PAGE_STATUS.trim())) { // 页面是否启用， 0.不启用，1.启用
                            continue;
                        }
                        if (TYPE_PAGE.equals(commonPageCfg.PAGE_TYPE)) {
                            commonPageCfg.comPageEntity = (ComPageEntity) JsonUtils.jsonToBean(commonPageCfg.PAGE_CFG, ComPageEntity.class);
                        } else if (TYPE_FLOOR.equals(commonPageCfg.PAGE_TYPE)) {
                            commonPageCfg.comFloorEntity = (ComFloorEntity) JsonUtils.jsonToBean(commonPageCfg.PAGE_CFG, ComFloorEntity.class);
                        }
                        returnList.add(commonPageCfg);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnList;
    }

    /**
     * Floor lookup through the shared id-and-type search, including its emergency fallback.
     */
    public CommonPageCfg getCommonFloorCfgById(String pageId) {
        return getCommonCfgById(pageId, TYPE_FLOOR);
    }

    public CommonPageCfg getCommonPageCfgById(String pageId) {
        return getCommonCfgById(pageId, TYPE_PAGE);
    }

    /**
     * 根据pageid获取到页面对应的流程类名
     */
    public String getFlowClassName(String pageId) {
        FlowModel flowModel = CcbTipManager.getInstance().getFlowModelByPageId(pageId);
        // Returns an empty string rather than null when CcbTipManager has no flow for this page
        // id.
        if (flowModel == null) return "";
        return flowModel.getClass_name();
    }

    /**
     * 根据流程类名获取到对应流程的pageId
     */
    public String getFlowId(String className) {
        FlowModel flowModel = CcbTipManager.getInstance().getFlowModelByClassName(className);
        // An unknown class name also yields an empty string rather than null.
        if (flowModel == null) return "";
        return flowModel.getPage_id();
    }

    /**
     * Reads only the local user table, with no emergency fallback and no PAGE_STATUS check. Null
     * means no row was found, and a row with an empty PAGE_CFG is returned without
     * userFloorEntity.
     */
    public UserPageCfg getUserFloorCfgById(String pageId) {
        List pageCfgList = ccbLiteOrmDBUtils.getQueryByWhereAnd(UserPageCfg.class, new String[]{"PAGE_ID", "PAGE_TYPE"}, new String[]{pageId, TYPE_FLOOR});
        if (pageCfgList == null || pageCfgList.isEmpty()) {
            return null;
        }
        UserPageCfg userPageCfg = (UserPageCfg) pageCfgList.get(0);
        if (userPageCfg == null) {
            return null;
        }
        if (TextUtils.isEmpty(userPageCfg.PAGE_CFG)) {
            return userPageCfg;
        }
        userPageCfg.userFloorEntity = (UserFloorEntity) JsonUtils.jsonToBean(userPageCfg.PAGE_CFG, UserFloorEntity.class);
        return userPageCfg;
    }

    /**
     * Same lookup as getUserFloorCfgById but for type "0", filling userPageEntity instead.
     */
    public UserPageCfg getUserPageCfgById(String pageId) {
        List pageCfgList = ccbLiteOrmDBUtils.getQueryByWhereAnd(UserPageCfg.class, new String[]{"PAGE_ID", "PAGE_TYPE"}, new String[]{pageId, TYPE_PAGE});
        if (pageCfgList == null || pageCfgList.isEmpty()) {
            return null;
        }
        UserPageCfg userPageCfg = (UserPageCfg) pageCfgList.get(0);
        if (userPageCfg == null) {
            return null;
        }
        if (TextUtils.isEmpty(userPageCfg.PAGE_CFG)) {
            return userPageCfg;
        }
        MbsLogManager.logD("userPageCfg.PAGE_CFG=" + userPageCfg.PAGE_CFG);
        userPageCfg.userPageEntity = (UserPageEntity) JsonUtils.jsonToBean(userPageCfg.PAGE_CFG, UserPageEntity.class);
        return userPageCfg;
    }

    /**
     * Seeds the common table from the bundled asset. The newest UPD_TIMESTAMP across the asset
     * rows is compared with the stored baseline. The table is wiped and refilled from the asset
     * only if the asset is newer, or if the baseline is missing or unparsable. A missing asset
     * throws. An empty asset list, or a read or date-parse failure, returns false. True is
     * returned whether or not the table was replaced.
     */
    public boolean init() { // 初始化页面配置
        InputStream pageCfgStream = CcbUtils.asset_getFile(PAGECFG_FILE_DIR);
        if (null == pageCfgStream) {
            throw new RuntimeException(PAGECFG_FILE_DIR + " 不存在");
        }
        try {
            String jsonFromAssets = CcbUtils.stream_2String(pageCfgStream, null);
            Gson gson = new Gson();
            List<CommonPageCfg> pageList = gson.fromJson(jsonFromAssets, new TypeToken<List<CommonPageCfg>>() {
            }.getType());
            Date newestDate = null;
            for (CommonPageCfg commonPageCfg : pageList) {
                if (newestDate == null) {
                    // The first row seeds the running maximum; an unparsable UPD_TIMESTAMP on any
                    // row ends init with false through the ParseException handler.
                    newestDate = simpleDateFormat.parse(commonPageCfg.UPD_TIMESTAMP);
                    continue;
                }
                Date temp_date = simpleDateFormat.parse(commonPageCfg.UPD_TIMESTAMP);
                if (temp_date.after(newestDate)) {
                    newestDate = temp_date;
                }
            }

            // 获取应用中记录的当前数据库最大时间
            Date dataBaseNewestDate = null;
            try {
                // An empty or malformed stored value throws here and leaves dataBaseNewestDate
                // null, which forces the full reload below.
                dataBaseNewestDate = simpleDateFormat.parse(getCommonLastTimestamp());
            } catch (Exception e) {
                MbsLogManager.logE(e.toString());
            }

            if (newestDate == null) {
                MbsLogManager.logE("=== newestDate is null");
                return false;
            }
            MbsLogManager.logD(" == newestDate : " + newestDate);
            if (dataBaseNewestDate != null) {
                MbsLogManager.logD(" == dataBaseNewestDate : " + dataBaseNewestDate);
                // Example: an asset maximum one second later than the stored value replaces the
                // table, while an equal value counts as not newer and keeps the database rows.
                if (newestDate.after(dataBaseNewestDate)) { // 本地JSON数据为更新版本
                    MbsLogManager.logD("=== json date is newer then db date.删除本地数据库并且插入本地副本的数据");
                    ccbLiteOrmDBUtils.deleteAll(CommonPageCfg.class);
                    ccbLiteOrmDBUtils.insertAll(pageList);
                    // Stores the asset's maximum rather than the current time, so the next NJH001
                    // request asks only for rows newer than the bundled data.
                    setCommonLastTimestamp(simpleDateFormat.format(newestDate));
                } else { // 本地数据库为更新版本
                    MbsLogManager.logD("=== json date is older then db date. do NOTthing!");
                }
            } else {
                MbsLogManager.logD("=== dataBaseNewestDate is null, 删除本地数据库并且插入本地副本的数据");
                ccbLiteOrmDBUtils.deleteAll(CommonPageCfg.class);
                ccbLiteOrmDBUtils.insertAll(pageList);
                setCommonLastTimestamp(simpleDateFormat.format(newestDate));
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setCallBack(UploadCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Wraps the values as a floor-type user row and saves it through setUserPageCfg.
     */
    public void setUserFloorCfg(String pageId, String pageCfg) {
        UserPageCfg userPageCfg = new UserPageCfg();
        userPageCfg.PAGE_ID = pageId;
        userPageCfg.PAGE_CFG = pageCfg;
        userPageCfg.PAGE_TYPE = TYPE_FLOOR;
        setUserPageCfg(userPageCfg);
    }

    /**
     * Stamps the row with the current time and changes the caller's object in place. It inserts
     * the row when no row with the same PAGE_ID and PAGE_TYPE exists and updates otherwise. It
     * then reports to the callback set by setCallBack, if any.
     */
    public void setUserPageCfg(UserPageCfg userPageCfg) {
        // 获取当前时间
        userPageCfg.UPD_TIMESTAMP = simpleDateFormat.format(new Date(System.currentTimeMillis()));

        List userpageCfgList = ccbLiteOrmDBUtils.getQueryByWhereAnd(UserPageCfg.class, new String[]{"PAGE_ID", "PAGE_TYPE"}, new String[]{userPageCfg.PAGE_ID, userPageCfg.PAGE_TYPE});
        if (userpageCfgList == null || userpageCfgList.size() == 0) {
            ccbLiteOrmDBUtils.insert(userPageCfg);
        } else {
            MbsLogManager.logD("userPageCfg update success");
            ccbLiteOrmDBUtils.update(userPageCfg);
        }

        // The callback receives null and runs after every save, both inserts and updates.
        if (callBack != null) {
            callBack.success(null);
        }
    }

    public void setUserPageCfg(String pageId, String pageCfg) {
        UserPageCfg userPageCfg = new UserPageCfg();
        userPageCfg.PAGE_ID = pageId;
        userPageCfg.PAGE_CFG = pageCfg;
        userPageCfg.PAGE_TYPE = TYPE_PAGE;
        setUserPageCfg(userPageCfg);
    }

    /**
     * Asks the server for common rows changed since the stored timestamp, unless PAGE_COMMONDEPLOY
     * is in read-only emergency mode, in which case no request is sent. The request shows no UI,
     * and rows are saved only inside the listener's onExecuted, not in this method's own flow.
     */
    public void updateCommonPageCfg () {
        String infoStr;
        MbsLogManager.logD(" updateCommonPageCfg start ");
        if (SqlEmergencyUtils.isOnlyReadEmergencyDb(PAGE_COMMONDEPLOY)) {
            infoStr = "只读应急库，不发NJH001交易";
        }else {
            MbsNJH001Request mbsNJH001Request = new MbsNJH001Request();
            mbsNJH001Request.setShowUi(false);
            mbsNJH001Request.APP_VER = CcbUtils.getTecVersion();
            mbsNJH001Request.TIMESTAMP = getCommonLastTimestamp();
            mbsNJH001Request.send(new ResultListener<MbsNJH001Response>() {
                @Override
                public void onExecuted(MbsNJH001Response result, Exception resultCode) {
                    String infoStr;
                    if (result != null && result.PAGE_ARRAY != null) {
                        // 配置信息更新成功，替换临界点时间戳，在更新数据库前的最大时间戳
                        Date newestDate = null;
                        try {
                            // 获取应用中记录的当前数据库最大时间
                            if (!TextUtils.isEmpty(getCommonLastTimestamp())) {
                                newestDate = simpleDateFormat.parse(getCommonLastTimestamp());
                            }
                            for (CommonPageCfg commonPageCfg : result.PAGE_ARRAY) {
                                String infoStr2;
                                List pageCfgList = ccbLiteOrmDBUtils.getQueryByWhereAnd(CommonPageCfg.class, new String[]{"PAGE_ID", "PAGE_TYPE"}, new String[]{commonPageCfg.PAGE_ID, commonPageCfg.PAGE_TYPE});
                                // A response row whose PAGE_ID and PAGE_TYPE already exist is
                                // written with update, and a new pair with insert.
                                if (pageCfgList == null || pageCfgList.size() == 0) {
                                    MbsLogManager.logD("commonPageCfg insert start");
                                    ccbLiteOrmDBUtils.insert(commonPageCfg);
                                    infoStr2 = "commonPageCfg insert complete";
                                } else {
                                    MbsLogManager.logD("commonPageCfg update start");
                                    ccbLiteOrmDBUtils.update(commonPageCfg);
                                    infoStr2 = "commonPageCfg update complete";
                                }
                                MbsLogManager.logD(infoStr2);
                                // Example: with a stored baseline B and response rows one hour
                                // before and one hour after B, newestDate ends at the later row,
                                // which becomes the new baseline.
                                if (newestDate == null) {
                                    newestDate = simpleDateFormat.parse(commonPageCfg.UPD_TIMESTAMP);
                                } else {
                                    Date temp_date = simpleDateFormat.parse(commonPageCfg.UPD_TIMESTAMP);
                                    if (temp_date.after(newestDate)) {
                                        newestDate = temp_date;
                                    }
                                }
                            }
                            // A null value here means the baseline was empty and PAGE_ARRAY had no
                            // rows, so nothing is stored.
                            if (newestDate != null) {
                                setCommonLastTimestamp(simpleDateFormat.format(newestDate));
                                MbsLogManager.logD("setCommonLastTimestamp success");
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        infoStr = "commonPageCfg success";
                    } else {
                        // A null result or a null PAGE_ARRAY leaves both the database and the
                        // baseline untouched.
                        infoStr = "No commonPageCfg handle";
                    }
                    MbsLogManager.logD(infoStr);
                }
            });
            infoStr = " updateCommonPageCfg complete ";
        }
        MbsLogManager.logD(infoStr);
    }

    /**
     * Uses the PT_TABLEUPDATE common parameter, a JSON object whose RECORDS array lists table
     * names with their UPD_TIMESTAMP, to decide whether to request common rows. Only the first
     * PAGE_COMMONDEPLOY record is examined. If its timestamp equals the stored baseline nothing is
     * sent, and otherwise updateCommonPageCfg runs. Missing or empty input returns quietly, and
     * parse errors are logged.
     */
    public void updateCommonPageCfgByCommonParam() {
        String tableupdateJson = CommonParam.getParamValue("PT_TABLEUPDATE"); // 获取表更新
        CcbLogger.debug(TAG, "=PT_TABLEUPDATE=" + tableupdateJson);

        if (TextUtils.isEmpty(tableupdateJson)) {
            return;
        }

        try {
            JSONObject allJson = new JSONObject(tableupdateJson);
            JSONArray jsonArray = allJson.optJSONArray("RECORDS");
            if (jsonArray == null) {
                return;
            }
            if (jsonArray.length() == 0) {
                return;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                // An entry that is not a JSON object yields null here; the resulting exception is
                // logged and ends the scan.
                JSONObject recordsJson = jsonArray.optJSONObject(i);
                String tablename = recordsJson.optString("TABLENAME");
                if (PAGE_COMMONDEPLOY.equals(tablename)) {
                    String updTimestamp = recordsJson.optString("UPD_TIMESTAMP");
                    CcbLogger.debug(TAG, "=TABLENAME=" + tablename);
                    CcbLogger.debug(TAG, "=UPD_TIMESTAMP=" + updTimestamp);
                    // Parsing and reformatting puts the parameter into the same 14-digit form as
                    // the stored baseline before the string comparison.
                    Date paramDate = simpleDateFormat.parse(updTimestamp);
                    String dataBaseTimeStampStr = simpleDateFormat.format(paramDate);
                    if (dataBaseTimeStampStr.equals(getCommonLastTimestamp())) {
                        return;
                    }
                    MbsLogManager.logD("=== send NJH001");
                    updateCommonPageCfg();
                    return;
                }
            }
        } catch (Exception e) {
            CcbLogger.error(TAG, e.toString());
        }
    }
}
