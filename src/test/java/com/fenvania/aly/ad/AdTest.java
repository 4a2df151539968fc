/*
 * Drives the ad flow against the stub SDKs, which fill any non-empty id and play each ad to its
 * close on the main looper. Each test calls AdMgr, a manager or a proxy, then runs idle() so the
 * answers and the queued scripts run. It then checks the scripts the game received and the
 * AppsFlyer events, matched by source and unit id.
 */
package com.fenvania.aly.ad;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;

import com.appsflyer.AppsFlyerLib;

import com.fenvania.aly.ad.admob.AdMobInterstitialAdProxy;
import com.fenvania.aly.ad.admob.AdMobMgr;
import com.fenvania.aly.ad.unity.UnityAdMgr;
import com.fenvania.aly.utils.Utils;

import org.cocos2dx.javascript.AppTest;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;

public class AdTest extends AppTest {

    private static final AdMgr.InterstitialCategory NEXT_LEVEL = AdMgr.InterstitialCategory.NextLevel;

    @Test
    public void filledAdMobVideoRewardsThenCloses() {
        // AdMob filled during start, so the video shows at once and idle plays it to its close.
        AdMgr.judgeLoadToShow();
        idle();

        assertEquals(asList("rewardedVidowReward()", "rewardAdClose()"), Cocos2dxJavascriptJavaBridge.scripts);
        assertTrue(logged("BladeMaster_ad_show", "Admob", AdMgr.admobUnitIdVideo));
        assertTrue(logged("BladeMaster_video_reward", "Admob", AdMgr.admobUnitIdVideo));
    }

    @Test
    public void videoAskedForWithNoneFilledShowsOnTheNextFill() {
        // Facebook is unfilled without a purchase, so clearing these two leaves no network to
        // show.
        AdMgr.googleAd = AdMgr.unityAd = false;
        AdMgr.judgeLoadToShow();
        assertTrue(AdMgr.loadToShow);
        assertEquals(emptyList(), Cocos2dxJavascriptJavaBridge.scripts);

        // The new fill finds loadToShow set, shows the video itself and clears the flag.
        AdMobMgr.rewardedVideoAdProxy.load();
        idle();

        assertFalse(AdMgr.loadToShow);
        assertEquals(asList("rewardedVidowReward()", "rewardAdClose()"), Cocos2dxJavascriptJavaBridge.scripts);
    }

    @Test
    public void unityVideoRewardsOnlyWhenShownAsIncentivized() {
        // Shown as Intertitial, Unity's video ends with no reward and no close script.
        UnityAdMgr.showAds("video", UnityAdMgr.Type.Intertitial);
        idle();
        assertEquals(emptyList(), Cocos2dxJavascriptJavaBridge.scripts);

        // With AdMob's flag cleared and Facebook unfilled, Unity is the first filled network.
        AdMgr.googleAd = false;
        AdMgr.judgeLoadToShow();
        idle();

        assertEquals(asList("rewardedVidowReward()", "rewardAdClose()"), Cocos2dxJavascriptJavaBridge.scripts);
        assertTrue(logged("BladeMaster_ad_show", "unity", AdMgr.unityUnitIdVideo));
    }

    @Test
    public void facebookVideoClosedRightBeforeTheAppEndsReloadsNoMore() throws InterruptedException {
        // A purchase makes Facebook load its video, which the idle then fills.
        Utils.setBuyFbState(true);
        idle();
        AdMgr.googleAd = false;
        AdMgr.judgeLoadToShow();
        idle();
        assertEquals(asList("rewardedVidowReward()", "rewardAdClose()"), Cocos2dxJavascriptJavaBridge.scripts);

        // Destroying the activity destroys the Facebook video; the events are cleared so that only
        // a request made after this would be found.
        controller.destroy();
        AppsFlyerLib.getInstance().events.clear();
        // past the reload that the close set up
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(logged("BladeMaster_ad_request", "facebook", AdMgr.fbUnitIdVideo));
    }

    @Test
    public void interstitialShowsWhenReadyElseOnItsFill() {
        // The interstitial filled during start, so this first call shows it at once.
        AdMobMgr.showInterstitialAd(NEXT_LEVEL);
        // shown and not yet reloaded: this one waits for the fill
        AdMobMgr.showInterstitialAd(NEXT_LEVEL);
        assertTrue(AdMgr.loadToPlayCategory.contains(NEXT_LEVEL));

        // The first ad plays to its close, and the reload fills and shows the queued one: two
        // closes, and the set is emptied.
        idle();

        assertEquals(asList("interstitialAdClose()", "interstitialAdClose()"), Cocos2dxJavascriptJavaBridge.scripts);
        assertTrue(AdMgr.loadToPlayCategory.isEmpty());
        assertTrue(logged("BladeMaster_ad_show", "Admob", AdMgr.admobUnitIdInterstitial[0]));
    }

    @Test
    public void failedInterstitialUnitRequestsTheNextOne() {
        // The empty first id fails in the stub, so the proxy goes on to the second one.
        new AdMobInterstitialAdProxy(NEXT_LEVEL, new String[]{"", "second-unit"});
        idle();

        assertTrue(logged("BladeMaster_ad_request", "Admob", "second-unit"));
        assertTrue(logged("BladeMaster_ad_fill", "Admob", "second-unit"));
    }

    @Test
    public void boughtFacebookLoadsItsVideoWithoutTheApp() {
        Utils.setBuyFbState(true);
        idle();

        assertTrue(logged("BladeMaster_ad_request", "facebook", AdMgr.fbUnitIdVideo));
        assertTrue(logged("BladeMaster_ad_fill", "facebook", AdMgr.fbUnitIdVideo));
        assertTrue(AdMgr.fbAD);
    }

    @Test
    public void installedFacebookAppLoadsItsVideoAtStart() {
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = Utils.PACKAGE_NAME_FACEBOOK;
        shadowOf(activity.getPackageManager()).installPackage(facebook);

        // A second start with the Facebook package installed requests its video without any
        // purchase.
        start();

        assertTrue(logged("BladeMaster_ad_request", "facebook", AdMgr.fbUnitIdVideo));
    }
}
