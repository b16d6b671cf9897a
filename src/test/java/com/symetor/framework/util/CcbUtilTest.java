/*
 * Robolectric tests that drive the app's jump, URL-rewrite and storage helpers against faked
 * Android state: installed packages, a started-activity queue, a parameter preferences file,
 * StatFs figures and captured logs. JUnit builds a new instance per test, so the listener's
 * counter starts at zero in each case and counts how often a helper reports that no activity could
 * start.
 */
package com.symetor.framework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Environment;

import com.symetor.common.crypt.MbsEditor;
import com.symetor.common.crypt.MbsSharedPreferences;
import com.symetor.common.param.CommonParam;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class CcbUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final int[] calls = new int[1];
    private final CcbJumpUtil.IActivityNotFoundListener listener = () -> calls[0]++;

    @Test
    public void jumpsToInstalledAppsElseTellsTheListener() {
        // The shop package is installed with an activity answering MAIN/LAUNCHER, so a launch for
        // it can resolve; the second package is never installed.
        ComponentName shop = new ComponentName("com.symetor.shop.view", "com.symetor.shop.view.Splash");
        PackageInfo info = new PackageInfo();
        info.packageName = shop.getPackageName();
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(shop);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(shop, launcher);

        assertTrue(CcbJumpUtil.isAppInstalled(app, "com.symetor.shop.view"));
        assertFalse(CcbJumpUtil.isAppInstalled(app, "com.symetor.lxtx"));

        CcbJumpUtil.jumpToCcbShop(app, listener);
        assertEquals(shop, shadowOf(app).getNextStartedActivity().getComponent());
        CcbJumpUtil.jumpToLXTX(app, listener);
        // Nothing is installed for the second package, so no activity starts and the listener is
        // told once.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(1, calls[0]);
    }

    @Test
    public void jumpsToShopWithParamThroughTheAppContext() {
        // Even with a null context the start lands on the application's shadow; a null param
        // becomes an empty extra.
        CcbJumpUtil.jumpToCCBShopWithParam(null, null, listener);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.symetor.shop.splash.filter", started.getAction());
        assertEquals("", started.getStringExtra("param"));
        assertEquals("CCBClient-1-isInfow", started.getStringExtra("from"));
        assertEquals(0, calls[0]);

        // From here an intent that no activity resolves makes startActivity throw
        // ActivityNotFoundException, and nothing answers the shop action, so the listener fires.
        shadowOf(app).checkActivities(true);
        CcbJumpUtil.jumpToCCBShopWithParam(null, "p", listener);
        assertEquals(1, calls[0]);
    }

    /**
     * Stores the replacement base URL and the comma-separated codes it applies to.
     */
    private void setParams(String url, String txCodes) {
        MbsEditor editor = new MbsSharedPreferences(app, CommonParam.PARAM_FILE, Context.MODE_PRIVATE).edit();
        editor.putString("P1URL", url).putString("P1TXCODES", txCodes).commit();
    }

    @Test
    public void replacesTheHostForListedCodes() {
        String old = "https://old.example.com/mbs/page?x=1";
        setParams("https://new.example.com", "AB1234,NP0013");
        // A listed code takes the new scheme and host and keeps path and query; an unlisted code
        // leaves the URL unchanged.
        assertEquals("https://new.example.com/mbs/page?x=1", CcbLoginUtils.replaceUrl("AB1234", old, null));
        assertEquals(old, CcbLoginUtils.replaceUrl("CD5678", old, null));
        // NP0013 is listed but is replaced only when the third argument is isRepalceNewUrl.
        assertEquals(old, CcbLoginUtils.replaceUrl("NP0013", old, null));
        assertEquals("https://new.example.com/mbs/page?x=1", CcbLoginUtils.replaceUrl("NP0013", old, "isRepalceNewUrl"));

        // An empty code list or a null base URL turns replacement off.
        setParams("https://new.example.com", "");
        assertEquals(old, CcbLoginUtils.replaceUrl("AB1234", old, null));
        setParams(null, "AB1234");
        assertEquals(old, CcbLoginUtils.replaceUrl("AB1234", old, null));
    }

    @Test
    public void internalStorageAndAppSize() {
        // 1000 blocks, 400 free, 300 available; only that available is positive and within total
        // is checked.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 400, 300);
        long total = CcbMemorySizeUtil.getTotalInternalMemorySize();
        long available = CcbMemorySizeUtil.getAvailableInternalMemorySize();
        assertTrue(available > 0 && available <= total);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Under Robolectric getAppSize fails with NoSuchMethodException, logs it under its tag and
        // never calls back.
        CcbMemorySizeUtil.getAppSize(activity, app.getPackageName(), size -> calls[0]++);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("CcbMemorySizeUtil");
        assertEquals("查询应用程序大小出错。。。", logs.get(logs.size() - 1).msg);
        assertTrue(logs.get(logs.size() - 1).throwable instanceof NoSuchMethodException);
        assertEquals(0, calls[0]);
    }
}
