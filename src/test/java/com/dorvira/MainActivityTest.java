/*
 * Boots MainActivity under Robolectric and drives the React Native host through its
 * CatalystInstance. Each test launches the activity, calls IntentMoudle methods by name with
 * callNativeMethod, and reads what went back to JS from the bridge's recorded JS calls. The
 * helpers keep no fields of their own. Each one reaches the host, instance manager and bridge
 * through the running Application on every call, so a later launch in the same test is what the
 * next native call works against. Callbacks to JS appear as calls on the "callback" module whose
 * method is the callback id.
 */
package com.dorvira;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dorvira.wxapi.WXEntryActivity;
import com.dorvira.wxapi.WXPayEntryActivity;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.UIManagerModule;
import com.symetor.framework.app.CcbApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** The app started as Android starts it, and JS calling IntentMoudle through the React Native host. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Casts the running Application to ReactApplication, so any other application class fails here
     * with a ClassCastException.
     */
    private static ReactInstanceManager instanceManager() {
        return ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost().getReactInstanceManager();
    }

    /**
     * Each call goes through instanceManager, so it always uses the bridge of the current React
     * context and never one held from an earlier step.
     */
    private static CatalystInstance bridge() {
        return instanceManager().getCurrentReactContext().getCatalystInstance();
    }

    /**
     * setup() takes the activity through create, start, resume and visible before returning it; a
     * null intent adds no extras.
     */
    private static MainActivity launch(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Scans from the newest call backwards, so a callback id reused after a relaunch returns its
     * latest arguments; null means JS was never called back with that id.
     */
    private static Object[] lastCallback(String id) {
        List<CatalystInstance.JSCall> calls = bridge().getJSCalls();
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).module.equals("callback") && calls.get(i).method.equals(id)) return calls.get(i).args;
        }
        return null;
    }

    @Test
    public void start_buildsHostAndShowsSplashAndRoot() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity activity = launch(null);

        // The plain Application and the framework's CcbApplication both resolve to the same
        // running app object, so both singletons are set during app start.
        assertSame(app, MainApplication.getInstance());
        assertSame(app, CcbApplication.getInstance().getApplicationContext());
        // The splash dialog is still showing after the activity is resumed.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Adding or removing a ReactPackage in the host changes this expected count of 20.
        assertEquals(20, instanceManager().getPackages().size());
        assertTrue(bridge().getNativeModule("IntentMoudle") instanceof MyIntentModule);
        assertTrue(bridge().getNativeModule("BaiduGeolocationModule") != null);
        UIManagerModule ui = (UIManagerModule) bridge().getNativeModule("UIManager");
        assertTrue(ui.getViewManager("BaiduMapEagle") != null);
        // The first call to JS is runApplication, with the registered component name as its first
        // argument.
        CatalystInstance.JSCall run = bridge().getJSCalls().get(0);
        assertEquals("AppRegistry.runApplication", run.module + "." + run.method);
        assertEquals("DorviRa", run.args[0]);
        // The React context must point at the activity that was just launched.
        assertSame(activity, instanceManager().getCurrentReactContext().getCurrentActivity());

        // The printed lines only list what was built; nothing in them is checked.
        System.out.println("Application: " + app.getClass().getName() + ", launcher activity: "
                + activity.getClass().getName() + ", splash shown: " + ShadowDialog.getLatestDialog().isShowing());
        for (Object reactPackage : instanceManager().getPackages()) {
            System.out.println("package built: " + reactPackage.getClass().getName());
        }
        for (NativeModule module : bridge().getNativeModules()) {
            System.out.println("native module: " + module.getName());
        }
        System.out.println("view managers: " + ui.getViewManagers().keySet());
        System.out.println("to JS: " + bridge().getJSCalls());
    }

    @Test
    public void startActivityFromJS_startsNamedActivityElseThrowsToJS() {
        MainActivity activity = launch(null);
        // Arguments follow the JS signature: the target class name, then the string that becomes
        // the params extra.
        bridge().callNativeMethod("IntentMoudle", "startActivityFromJS", WXEntryActivity.class.getName(), "p1");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("p1", started.getStringExtra("params"));

        // An unknown class name comes out of callNativeMethod as a
        // JSApplicationIllegalArgumentException.
        assertThrows(JSApplicationIllegalArgumentException.class, () ->
                bridge().callNativeMethod("IntentMoudle", "startActivityFromJS", "com.dorvira.NoSuchActivity", "p1"));
    }

    @Test
    public void dataToJS_sendsDataExtraOrPlaceholderOrError() {
        // No activity has been launched in this test yet, so only a callback on the second id, 2,
        // is checked.
        bridge().callNativeMethod("IntentMoudle", "dataToJS", 1, 2);
        assertTrue(lastCallback("2") != null);

        // The launch intent's data extra is what comes back on the first id.
        launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("data", "d1"));
        bridge().callNativeMethod("IntentMoudle", "dataToJS", 3, 4);
        assertArrayEquals(new Object[]{"d1"}, lastCallback("3"));

        // After a launch without that extra, the fixed placeholder string comes back on the first
        // id instead.
        launch(null);
        bridge().callNativeMethod("IntentMoudle", "dataToJS", 5, 6);
        assertArrayEquals(new Object[]{"没有数据"}, lastCallback("5"));
    }

    /**
     * Runs the native call on its own thread so the test thread can poll for the started activity,
     * deliver a result, and then wait up to 500 × 10 ms for callback id. id + 1 is passed as the
     * second callback id.
     */
    private static Object[] resultFromJS(MainActivity activity, int resultCode, Intent data, int id) throws Exception {
        Thread js = new Thread(() -> bridge().callNativeMethod("IntentMoudle", "startActivityFromJSGetResult",
                WXEntryActivity.class.getName(), "p2", id, id + 1));
        js.start();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult started;
        // Polls every 10 ms with no limit, so a call that never starts the activity hangs the test
        // here.
        while ((started = shadow.getNextStartedActivityForResult()) == null) {
            Thread.sleep(10);
        }
        // The request code is the fixed 100002, whatever ids JS passes.
        assertEquals(100002, started.requestCode);
        assertEquals("p2", started.intent.getStringExtra("params"));
        // The JS thread must end before any result arrives, so the native method returns right
        // after starting the activity and the answer comes later.
        js.join(5000);
        assertFalse("the call from JS waits for no result", js.isAlive());
        // receiveResult hands the result to MainActivity as if the started activity had finished.
        shadow.receiveResult(started.intent, resultCode, data);
        for (int i = 0; i < 500 && lastCallback(String.valueOf(id)) == null; i++) {
            Thread.sleep(10);
        }
        return lastCallback(String.valueOf(id));
    }

    @Test
    public void startActivityFromJSGetResult_returnsResultDataToJS() throws Exception {
        MainActivity activity = launch(null);
        assertArrayEquals(new Object[]{"face"},
                resultFromJS(activity, Activity.RESULT_OK, new Intent().putExtra("data", "face"), 1));
        // A cancel with no data still answers on the first id, with an empty string.
        assertArrayEquals(new Object[]{""}, resultFromJS(activity, Activity.RESULT_CANCELED, null, 3));

        // An unknown class name answers on the second id, 6.
        bridge().callNativeMethod("IntentMoudle", "startActivityFromJSGetResult", "com.dorvira.Nope", "p", 5, 6);
        assertTrue(lastCallback("6") != null);
    }

    @Test
    public void weChatEntries_handOnIntentAndFinish() {
        // MainActivity is launched first so the bridge exists for the entry activities to send to.
        launch(null);
        for (Class<? extends Activity> entry : Arrays.asList(WXEntryActivity.class, WXPayEntryActivity.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(entry,
                    new Intent(RuntimeEnvironment.getApplication(), entry)).create();
            assertTrue(controller.get().isFinishing());
            // The newest JS call is the event the entry emitted: the event name first, then a map.
            CatalystInstance.JSCall resp = bridge().getJSCalls().get(bridge().getJSCalls().size() - 1);
            assertEquals("WeChat_Resp", resp.args[0]);
            // errCode is read with getDouble because a ReadableMap gives numbers as doubles; an
            // intent with no payload yields -2.
            assertEquals(-2.0, ((ReadableMap) resp.args[1]).getDouble("errCode"), 0);
        }
    }
}
