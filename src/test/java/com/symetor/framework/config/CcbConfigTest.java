/*
 * Checks the build constants in CcbGlobal and the tech-support notice built by CcbConstants, whose
 * expected text is held in DESC. The notice is checked two ways: as the loaded constant, and by
 * calling the private getAppValidMsg through reflection under several default time zones.
 */
package com.symetor.framework.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CcbConfigTest {
    private static final String DESC = "自2028年8月起，我行不再为此版本客户端提供技术支持，请注意更新，详询95533。";

    @Test
    public void versionsAndVersionType() {
        assertEquals("4.09", CcbGlobal.CCB_MBC_VERSION);
        assertEquals("4.09001", CcbGlobal.CCB_MBC_TECHNIQUVERSION);
        // The build is expected to be the UAT type, so the PRO and PRO_INNER checks must both be
        // false.
        assertTrue(CcbGlobal.isCcbVersionTypeEqualsUAT());
        assertFalse(CcbGlobal.isCcbVersionTypeEqualsPRO());
        assertFalse(CcbGlobal.isCcbVersionTypeEqualsPRO_INNER());
        assertTrue(CcbGlobal.LOCAL_PARAMS_CHECK && CcbGlobal.LOCAL_PARAMS_CHECK_SHOW_DIALOG);
        assertFalse(CcbGlobal.isVerifyVersion());
    }

    @Test
    public void techServerDescIsTwoYearsAfterReleaseTime() {
        // RELEASE_TIME 2026-08-01 in the manifest
        assertEquals(DESC, CcbConstants.CCB_ABOUT_TECH_SERVER_DESC);
    }

    @Test
    public void techServerDescKeepsTheMonthInEveryDeviceZone() throws Exception {
        Method getAppValidMsg = CcbConstants.class.getDeclaredMethod("getAppValidMsg");
        getAppValidMsg.setAccessible(true);
        TimeZone zone = TimeZone.getDefault();
        // finally puts back the original zone, because TimeZone.setDefault changes it for the rest
        // of the JVM and for later tests.
        try {
            for (String id : new String[] {"Asia/Shanghai", "Asia/Tokyo", "America/New_York"}) {
                TimeZone.setDefault(TimeZone.getTimeZone(id));
                assertEquals(id, DESC, getAppValidMsg.invoke(null));
            }
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
