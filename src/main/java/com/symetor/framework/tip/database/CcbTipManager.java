/*
 * Lazily created singleton that loads the flow list from the asset once through Gson and caches
 * it. Both lookups scan that list in order and return the first FlowModel whose field equals the
 * argument, or null when none does.
 */
package com.symetor.framework.tip.database;

import com.symetor.framework.tip.model.FlowModel;
import com.symetor.framework.util.CcbLogger;
import com.symetor.framework.util.CcbUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 提示与流程：流程表 PT_NAVIGATION 从本地读取（assets/tip/PT_NAVIGATION.json）。
 */
public class CcbTipManager {
    private static final String TAG = "CcbTipManager";
    private static final String NAVIGATION_FILE = "tip/PT_NAVIGATION.json";
    private static CcbTipManager instance;
    /**
     * Stays null until a load succeeds. getFlows reads and writes it under the instance lock.
     */
    private List<FlowModel> flows;

    private CcbTipManager() {
    }

    public static synchronized CcbTipManager getInstance() {
        if (instance == null) {
            instance = new CcbTipManager();
        }
        return instance;
    }

    /**
     * A null pageId never matches, because equals(null) is false, so it returns null.
     */
    public FlowModel getFlowModelByPageId(String pageId) {
        for (FlowModel flowModel : getFlows()) {
            if (flowModel.getPage_id() != null && flowModel.getPage_id().equals(pageId)) {
                return flowModel;
            }
        }
        return null;
    }

    /**
     * Same linear scan as getFlowModelByPageId, matched on the class name instead of the page id.
     */
    public FlowModel getFlowModelByClassName(String className) {
        for (FlowModel flowModel : getFlows()) {
            if (flowModel.getClass_name() != null && flowModel.getClass_name().equals(className)) {
                return flowModel;
            }
        }
        return null;
    }

    /** 读一次本地流程表；读不到时为空表，下次再读。 */
    private synchronized List<FlowModel> getFlows() {
        // After a successful load, every call returns the same cached list.
        if (flows != null) {
            return flows;
        }
        try (InputStream in = CcbUtils.asset_getFile(NAVIGATION_FILE)) {
            // A missing asset is logged and an empty list is returned without caching it, so the
            // next call tries the file again.
            if (in == null) {
                CcbLogger.error(TAG, NAVIGATION_FILE + " 不存在");
                return new ArrayList<>();
            }
            // stream_2String closes the stream and, given a null charset, reads it as UTF-8.
            flows = new Gson().fromJson(CcbUtils.stream_2String(in, null), new TypeToken<List<FlowModel>>() {
            }.getType());
        } catch (Exception e) {
            // A read or parse failure is logged and is not cached either, so the next call reads
            // the file again.
            CcbLogger.error(TAG, e.toString());
            return new ArrayList<>();
        }
        return flows;
    }
}
