/*
 * Holds the ad state that every network's proxy shares, and sends calls back to the game's script.
 * judgeLoadToShow picks the first filled network on the UI thread, or leaves loadToShow set for
 * the next fill. Each callback queues one script call on the GL thread, so the script sees them in
 * the order they were called.
 */
package com.fenvania.aly.ad;

import com.fenvania.aly.ad.admob.AdMobMgr;
import com.fenvania.aly.ad.facebook.FbAdMgr;
import com.fenvania.aly.ad.unity.UnityAdMgr;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * The ad state shared by the proxies, and what the game script calls. Unit ids are placeholders:
 * AdMob's published test ids, Facebook's and Unity's sample names.
 */
public class AdMgr {

    /**
     * Each value gets its own interstitial proxy in AdMobMgr.init, so a new category also adds a
     * proxy and its first request at start.
     */
    public enum InterstitialCategory {
        NextLevel
    }

    public static boolean isDebug = true;

    /**
     * Tried in order: the first id is requested at start, and a failed load moves on to the next,
     * as AdTest shows.
     */
    public static String[] admobUnitIdInterstitial = {
            "ca-app-pub-3940256099942544/1033173712",
            "ca-app-pub-3940256099942544/8691691433"
    };
    public static String admobUnitIdVideo = "ca-app-pub-3940256099942544/5224354917";
    public static String fbUnitIdVideo = "YOUR_PLACEMENT_ID";
    public static String unityGameID = "1234567";
    public static String unityUnitIdVideo = "rewardedVideo";

    /**
     * Fill flags, set by each network's fill and cleared by its show.
     */
    public static boolean googleAd = false;
    public static boolean fbAD = false;
    public static boolean unityAd = false;

    /**
     * Set when a video was asked for with none filled: the next fill shows one.
     */
    public static boolean loadToShow = false;
    /**
     * Categories whose interstitial was asked for before its fill: the fill shows it.
     */
    public static Set<InterstitialCategory> loadToPlayCategory = new HashSet<>();

    public static boolean causeAdLeavingApplication = false;
    public static Date lastPlayTime;

    /**
     * Shows the video of the first filled network, AdMob, then Facebook, then Unity.
     */
    public static void judgeLoadToShow() {
        // Posted rather than run, so the call returns at once and the choice uses the flags as
        // they are when the UI thread gets to it.
        AppActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (googleAd) {
                    AdMobMgr.rewardedVideoAdProxy.show();
                } else if (fbAD) {
                    FbAdMgr.rewardedVideoAdProxy.show();
                } else if (unityAd) {
                    UnityAdMgr.showAds(unityUnitIdVideo, UnityAdMgr.Type.Incentivized);
                } else {
                    // Nothing is filled, so the request is kept; a second call before a fill still
                    // leaves just the one pending show.
                    loadToShow = true;
                }
            }
        });
    }

    public static void rewardedVidowReward() {
        evalOnGLThread("rewardedVidowReward()");
    }

    public static void rewardAdClose() {
        evalOnGLThread("rewardAdClose()");
    }

    public static void interstitialAdClose() {
        evalOnGLThread("interstitialAdClose()");
    }

    /**
     * evalString runs script in the Cocos2d-x JavaScript engine, which belongs to the GL thread,
     * so each call is queued there instead of run on the caller's thread.
     */
    private static void evalOnGLThread(final String script) {
        AppActivity.app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }
}
