/*
 * Launches other apps from this one and checks whether a package is installed. Launching takes one
 * of three routes: a lookup of launcher entries by package name, an implicit action carrying
 * extras, or an explicit component. Each route catches any exception from startActivity and, when
 * a listener is given, calls its single callback instead of throwing. No state is shared between
 * calls, so the methods can be called in any order.
 */
package com.symetor.framework.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.symetor.common.log.MbsLogManager;
import com.symetor.framework.app.CcbApplication;

import java.util.List;

public class CcbJumpUtil {
    /**
     * Action string that some installed activity must declare in an intent filter for
     * jumpToCCBShopWithParam to resolve.
     */
    private final static String CCBSHOP_SPLASH_ACTIVITY_FILTER = "com.symetor.shop.splash.filter";

    /**
     * 判断该app是否已经安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, so reaching
            // the return means it is installed. The GET_ACTIVITIES flag only widens the returned
            // data, which is discarded here.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // 跳转 LXTX 应用
    public static void jumpToLXTX(Context context, IActivityNotFoundListener onActivityNotFoundListener) {
        startApp(context, "com.symetor.lxtx", onActivityNotFoundListener);
    }

    // 跳转建行商城
    public static void jumpToCcbShop(Context context, IActivityNotFoundListener onActivityNotFoundListener) {
        startApp(context, "com.symetor.shop.view", onActivityNotFoundListener);
    }

    // 跳转建行商城并带入参数
    public static void jumpToCCBShopWithParam(final Context context, String param,
                                              final IActivityNotFoundListener onActivityNotFoundListener) {
        // A null param becomes empty, so the bundle always carries a "param" string.
        if (param == null) {
            param = "";
        }
        Intent intent = new Intent(CCBSHOP_SPLASH_ACTIVITY_FILTER);
        Bundle bundle = new Bundle();
        bundle.putString("param", param);
        bundle.putString("from", "CCBClient-1-isInfow");
        intent.putExtras(bundle);
        // The launch uses the CcbApplication application context rather than an Activity, which
        // requires FLAG_ACTIVITY_NEW_TASK. SINGLE_TOP with CLEAR_TOP reuses an instance of the
        // target already in its task instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            CcbApplication app = CcbApplication.getInstance();
            Context mContext = app.getApplicationContext();
            mContext.startActivity(intent);
        } catch (Exception e) {
            // Any exception, such as no activity matching the action, is logged and then reported
            // through the listener.
            MbsLogManager.logE(e.toString());
            if (onActivityNotFoundListener != null) {
                onActivityNotFoundListener.doWhenActivityNotFound();
            }
        }
    }

    private static void jumpToOtherApp(Context context, String targetPackageName, String targetClassName,
                                       IActivityNotFoundListener onActivityNotFoundListener) {
        Intent intent = new Intent();
        // The explicit component lets only that class in that package receive the intent; nothing
        // is resolved beforehand, so a missing app shows up only as an exception below.
        intent.setComponent(new ComponentName(targetPackageName, targetClassName));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            if (onActivityNotFoundListener != null) {
                onActivityNotFoundListener.doWhenActivityNotFound();
            }
        }
    }

    private static void startApp(Context context, String targetPackageName, IActivityNotFoundListener onActivityNotFoundListener) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Lists every activity shown in the launcher; the loop checks whether targetPackageName is
        // among them before asking for its launch intent.
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);

        // Stays null when no launcher entry belongs to targetPackageName; the catch below hands
        // any exception from startActivity to the listener.
        Intent launchIntent = null;
        for (ResolveInfo resolveInfo : list) {
            if (resolveInfo.activityInfo.packageName.equals(targetPackageName)) {
                resolveInfo.loadIcon(context.getPackageManager());
                resolveInfo.loadLabel(context.getPackageManager());
                launchIntent = context.getPackageManager().getLaunchIntentForPackage(targetPackageName);
            }
        }
        try {
            context.startActivity(launchIntent);
        } catch (Exception e) {
            if (onActivityNotFoundListener != null) {
                onActivityNotFoundListener.doWhenActivityNotFound();
            }
        }
    }

    /**
     * A null listener is accepted everywhere, in which case a failed launch is silently dropped.
     */
    public interface IActivityNotFoundListener {
        void doWhenActivityNotFound();
    }
}
