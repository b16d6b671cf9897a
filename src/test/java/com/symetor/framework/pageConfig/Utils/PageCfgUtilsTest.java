/*
 * Tests PageCfgUtils against several stores. The local page-config store is filled from the
 * bundled asset, and a separate emergency store can stand in for it. A preference switch sends
 * common reads to the emergency store only, and a local MbsServer serves update rows. Each test
 * reads and writes rows through the utils' ccbLiteOrmDBUtils. The server test waits on the main
 * looper until the asynchronous answer has been handled.
 */
package com.symetor.framework.pageConfig.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.symetor.common.crypt.MbsSharedPreferences;
import com.symetor.common.param.CommonParam;
import com.symetor.framework.database.CcbLiteOrmDBUtils;
import com.symetor.framework.pageConfig.Bean.CommonPageCfg;
import com.symetor.framework.pageConfig.Bean.UserPageCfg;
import com.symetor.framework.sqladdress.database.CcbSqlEmergencyManager;
import com.symetor.framework.sqladdress.tableBean.PAGE_COMMONDEPLOY;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

import mbsserver.MbsServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The app is started in setUp, after the singletons that hold a database are dropped, so each
 * test's app start (which runs PageCfgUtils.init on the bundled asset) builds them afresh.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PageCfgUtilsTest {
    private Context app;
    /**
     * The singleton made by this test's app start; the helpers read its store directly.
     */
    private PageCfgUtils utils;

    @Before
    public void setUp() throws Exception {
        // The field named instance is found by reflection, so renaming it in either class breaks
        // every test at setUp.
        for (Class<?> c : new Class<?>[]{PageCfgUtils.class, CcbSqlEmergencyManager.class}) {
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // With lazy loading on, the application, and with it the asset load, is created only here,
        // after the singletons are cleared.
        app = RuntimeEnvironment.getApplication();
        utils = PageCfgUtils.getInstance();
    }

    /**
     * Counts every row in the local common store, enabled or not.
     */
    private int commonRows() {
        return utils.ccbLiteOrmDBUtils.getQueryAll(CommonPageCfg.class).size();
    }

    private static CommonPageCfg row(String id, String type, String cfg, String status, String time) {
        CommonPageCfg row = new CommonPageCfg();
        row.PAGE_ID = id;
        row.PAGE_TYPE = type;
        row.PAGE_CFG = cfg;
        row.PAGE_STATUS = status;
        row.UPD_TIMESTAMP = time;
        return row;
    }

    /**
     * Emergency rows always have page type 0 and a fixed timestamp. Only id, config and status
     * vary: the tests use status 1 for an enabled row and 0 for a disabled one.
     */
    private static PAGE_COMMONDEPLOY emergencyRow(String id, String cfg, String status) {
        PAGE_COMMONDEPLOY row = new PAGE_COMMONDEPLOY();
        row.PAGE_ID = id;
        row.PAGE_TYPE = "0";
        row.PAGE_CFG = cfg;
        row.PAGE_STATUS = status;
        row.UPD_TIMESTAMP = "20240501000000";
        return row;
    }

    /**
     * When the flag is true, common-config reads go only to the emergency store. commit writes it
     * at once, so the very next read sees it.
     */
    private void setEmergencyOnly(boolean on) {
        app.getSharedPreferences("SqlEmergencySharePreference", Context.MODE_PRIVATE).edit()
                .putBoolean("PAGE_COMMONDEPLOY", on).commit();
    }

    @Test
    public void appStartLoadsAssetOnlyWhenNewerThanStore() {
        // The asset holds three rows, and the newest of their timestamps becomes the stored one.
        assertEquals(3, commonRows());
        assertEquals("20240301080000", PageCfgUtils.getCommonLastTimestamp());

        utils.ccbLiteOrmDBUtils.deleteAll(CommonPageCfg.class);
        assertTrue(utils.init()); // stored timestamp equals the asset's newest: store left alone
        assertEquals(0, commonRows());

        // An older stored timestamp makes init reload all three asset rows and move the timestamp
        // up to the asset's newest.
        PageCfgUtils.setCommonLastTimestamp("20240201080000");
        assertTrue(utils.init());
        assertEquals(3, commonRows());
        assertEquals("20240301080000", PageCfgUtils.getCommonLastTimestamp());
    }

    @Test
    public void commonCfgFallsBackToEmergencyStore() {
        // HOME parses as a page, with its page entity filled and its floor entity null. Looked up
        // as a floor, HOME gives null, while HOME_BANNER parses as a floor.
        CommonPageCfg home = utils.getCommonPageCfgById("HOME");
        assertEquals("{\"title\":\"首页\"}", home.PAGE_CFG);
        assertNotNull(home.comPageEntity);
        assertNull(home.comFloorEntity);
        assertNotNull(utils.getCommonFloorCfgById("HOME_BANNER").comFloorEntity);
        assertNull(utils.getCommonFloorCfgById("HOME"));

        // Rows go into the separate ccbSqlEmergency.db store, which is what the fallback reads.
        CcbLiteOrmDBUtils emergency = CcbLiteOrmDBUtils.create(app, "ccbSqlEmergency.db");
        emergency.insert(emergencyRow("MINE", "{\"e\":1}", "1"));
        emergency.insert(emergencyRow("LOAN", "{\"e\":2}", "0"));
        // Setting the local MINE row to status 0 makes the lookup fall back to the enabled
        // emergency row, whose config is then parsed.
        utils.ccbLiteOrmDBUtils.update(row("MINE", "0", "{}", "0", "20240301080000"));
        CommonPageCfg mine = utils.getCommonPageCfgById("MINE");
        assertEquals("{\"e\":1}", mine.PAGE_CFG);
        assertNotNull(mine.comPageEntity);
        CommonPageCfg loan = utils.getCommonPageCfgById("LOAN"); // disabled emergency row: as is
        assertEquals("0", loan.PAGE_STATUS);
        assertNull(loan.comPageEntity);

        assertEquals(2, utils.getAllCommonPageCfg().size()); // local MINE skipped, no emergency rows
        setEmergencyOnly(true);
        assertNull(utils.getCommonPageCfgById("HOME")); // the local row is not read
        assertEquals(1, utils.getAllCommonPageCfg().size()); // only the enabled emergency row
    }

    @Test
    public void userCfgIsUpsertedPerPageAndType() {
        // A one-element array lets the lambda count calls; each setter call reports to the
        // callback once.
        final int[] calls = {0};
        utils.setCallBack(result -> calls[0]++);
        utils.setUserPageCfg("HOME", "{\"v\":1}");
        utils.setUserPageCfg("HOME", "{\"v\":2}");
        utils.setUserFloorCfg("HOME", "{\"f\":1}");
        assertEquals(3, calls[0]);
        // Only two rows: the second page write replaced the first for HOME, and the floor write is
        // a row of its own type.
        assertEquals(2, utils.ccbLiteOrmDBUtils.getQueryAll(UserPageCfg.class).size());
        assertEquals("{\"v\":2}", utils.getUserPageCfgById("HOME").PAGE_CFG);
        assertNotNull(utils.getUserPageCfgById("HOME").userPageEntity);
        assertNotNull(utils.getUserFloorCfgById("HOME").userFloorEntity);

        // A marking entry is added so the test can show clearUserCfg also empties that preference
        // file.
        app.getSharedPreferences("LocalMarkingSharePreference", Context.MODE_PRIVATE).edit().putString("HOME", "1").commit();
        utils.clearUserCfg();
        assertNull(utils.getUserPageCfgById("HOME"));
        assertNull(utils.getUserFloorCfgById("HOME"));
        assertTrue(app.getSharedPreferences("LocalMarkingSharePreference", Context.MODE_PRIVATE).getAll().isEmpty());

        // Clearing common configs also resets the stored timestamp to an empty string.
        utils.clearCommonCfg();
        assertEquals(0, commonRows());
        assertEquals("", PageCfgUtils.getCommonLastTimestamp());
    }

    @Test
    public void flowsAreFoundByPageIdAndClassName() {
        // The lookup works both ways between page id and class name, and a miss either way gives
        // an empty string, not null.
        assertEquals("com.dorvira.MainActivity", utils.getFlowClassName("MAIN"));
        assertEquals("MAIN", utils.getFlowId("com.dorvira.MainActivity"));
        assertEquals("", utils.getFlowClassName("NONE"));
        assertEquals("", utils.getFlowId("com.dorvira.None"));
    }

    @Test
    public void updateFetchesNewerRowsFromServer() throws Exception {
        // Port 0 lets the OS choose a free port; the server answers from the NJH001 stub file and
        // counts the requests it gets.
        MbsServer server = new MbsServer(new InetSocketAddress("127.0.0.1", 0), new File("stubs/mbsserver/NJH001.json"));
        try {
            // The utils find the server through MBS_URL in the MbsSetting preferences.
            app.getSharedPreferences("MbsSetting", Context.MODE_PRIVATE).edit().putString("MBS_URL", server.getUrl()).commit();
            utils.updateCommonPageCfg();
            // The answer is handled on the main looper, so the stored timestamp reaching the
            // server's newest marks the end of the update.
            waitUntil(() -> "20250415100000".equals(PageCfgUtils.getCommonLastTimestamp()));
            assertEquals(4, commonRows()); // HOME updated, LOAN added, NOTICE older than the store
            assertEquals("{\"title\":\"首页\",\"version\":2}", utils.getCommonPageCfgById("HOME").PAGE_CFG);
            assertNotNull(utils.getCommonPageCfgById("LOAN"));

            // PT_TABLEUPDATE lists each table's newest server timestamp.
            // updateCommonPageCfgByCommonParam asks the server only when the PAGE_COMMONDEPLOY
            // entry differs from the stored timestamp.
            new MbsSharedPreferences(app, CommonParam.PARAM_FILE, Context.MODE_PRIVATE).edit().putString("PT_TABLEUPDATE", "{\"RECORDS\":[{\"TABLENAME\":\"PAGE_COMMONDEPLOY\",\"UPD_TIMESTAMP\":\"20250415100000\"}]}").commit();
            utils.updateCommonPageCfgByCommonParam(); // same timestamp as stored: nothing sent
            PageCfgUtils.setCommonLastTimestamp("20250101080000");
            setEmergencyOnly(true);
            utils.updateCommonPageCfg(); // emergency only: nothing sent
            setEmergencyOnly(false);
            utils.updateCommonPageCfgByCommonParam(); // differs now: sent, LOAN comes again
            waitUntil(() -> "20250415100000".equals(PageCfgUtils.getCommonLastTimestamp()));
            // Two requests in all, the first and the last; the equal-timestamp call and the
            // emergency-only call sent nothing.
            assertEquals(2, server.getRequestCount());
        } finally {
            server.stop();
        }
    }

    /** Runs the main looper, where the answer is handled, until done. */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Stops after 500 rounds of 20 ms, about ten seconds, without failing itself; the
        // assertions that follow then report a timeout.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
