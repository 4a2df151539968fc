/*
 * Before each test, resets every static that AdMgr, Utils and the bridge and AppsFlyer stubs keep,
 * then sets up a new AppActivity and idles. Statics outlive an activity, so without the reset a
 * flag, a queued category or a recorded script would carry into the next test.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.appsflyer.AppsFlyerLib;
import com.fenvania.aly.ad.AdMgr;
import com.fenvania.aly.utils.Utils;

import java.util.Map;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Each test starts from a fresh AppActivity, as the host launches it, with the shared ad state as
 * at a first start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected AppActivity activity;
    /**
     * Static so that the static start() can replace it; AdTest destroys the activity through it.
     */
    protected static ActivityController<AppActivity> controller;

    @Before
    public void startApp() {
        AdMgr.googleAd = AdMgr.fbAD = AdMgr.unityAd = AdMgr.loadToShow = false;
        AdMgr.loadToPlayCategory.clear();
        Utils.isBuyFb = false;
        Cocos2dxJavascriptJavaBridge.scripts.clear();
        AppsFlyerLib.getInstance().events.clear();
        activity = start();
    }

    protected static AppActivity start() {
        // setup() takes the activity through create, start and resume; idle then lets the first
        // requests fill.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        idle();
        return controller.get();
    }

    /** Runs what the SDKs answered on the main looper, then what reached the GL thread. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        // Runs after the main looper, because its answers post the scripts that this second idle
        // runs; in the reverse order they would stay queued.
        shadowOf(AppActivity.app.glThread.getLooper()).idle();
    }

    /**
     * A match needs event name, ad_source and ad_id together; a missing parameter never matches,
     * since equals(null) is false.
     */
    protected static boolean logged(String event, String source, String id) {
        for (Map.Entry<String, Map<String, Object>> e : AppsFlyerLib.getInstance().events) {
            if (e.getKey().equals(event) && source.equals(e.getValue().get("ad_source"))
                    && id.equals(e.getValue().get("ad_id"))) {
                return true;
            }
        }
        return false;
    }
}
