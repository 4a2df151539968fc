/*
 * Checks what one start leaves behind: both static holders set, AdMob's first interstitial id and
 * video requested, the video filled, Unity initialized and filled, and no Facebook request.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fenvania.aly.ad.AdMgr;
import com.unity3d.ads.UnityAds;

import org.junit.Test;

public class AppActivityTest extends AppTest {

    @Test
    public void startSetsTheAppAndStartsTheAdNetworks() {
        // AppTest.startApp has already run the start, so these only read what it left.
        assertSame(activity, AppActivity.app);
        assertSame(activity.getApplication(), MyApplication.app);

        assertTrue(logged("BladeMaster_ad_request", "Admob", AdMgr.admobUnitIdInterstitial[0]));
        assertTrue(logged("BladeMaster_ad_request", "Admob", AdMgr.admobUnitIdVideo));
        assertTrue(logged("BladeMaster_ad_fill", "Admob", AdMgr.admobUnitIdVideo));
        assertTrue(UnityAds.isInitialized());
        assertTrue(logged("BladeMaster_ad_fill", "unity", AdMgr.unityUnitIdVideo));
        // no Facebook app and nothing bought: the Facebook video waits
        assertFalse(logged("BladeMaster_ad_request", "facebook", AdMgr.fbUnitIdVideo));
    }
}
