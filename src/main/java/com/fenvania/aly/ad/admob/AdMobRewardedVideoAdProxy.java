/*
 * Drives a single AdMob rewarded video ad obtained for the given context, loaded with the unit id
 * AdMgr.admobUnitIdVideo. The constructor attaches the listener and starts the first load; a
 * failed load or a granted reward schedules another load 15 seconds later on the UI thread, and
 * closing the video loads again at once. A fill sets AdMgr.googleAd and, if AdMgr.loadToShow is
 * set, clears it and calls AdMgr.judgeLoadToShow; show clears googleAd. The lifecycle methods
 * forward resume, pause and destroy to the ad.
 */
package com.fenvania.aly.ad.admob;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.fenvania.aly.ActivityUtils;
import com.fenvania.aly.ad.AdMgr;
import com.fenvania.aly.analysis.AnalyzeMgr;

import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class AdMobRewardedVideoAdProxy {


    private static final String TAG = "RewardedVideoAdProxy";
    private RewardedVideoAd rewardedVideoAd;
    private String unitId;

    public AdMobRewardedVideoAdProxy(Context context) {
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        rewardedVideoAd.setRewardedVideoAdListener(createListener());
        map.put("ad_source","Admob");

        // load reads the unit id from AdMgr on every call, while the logged ad_id stays the value
        // copied here.
        map.put("ad_id", AdMgr.admobUnitIdVideo);
        mapError.putAll(map);
        load();
    }
    private RewardedVideoAdListener createListener(){
        RewardedVideoAdListener listener = new RewardedVideoAdListener() {
            @Override
            public void onRewarded(RewardItem rewardItem) {
                // Only this callback pays the reward; onRewardedVideoCompleted does nothing, so
                // paying follows the SDK's reward event rather than the end of playback.
                AdMgr.rewardedVidowReward();
                delayToLoad();
                AnalyzeMgr.getSingleton().LogEvent("BladeMaster_video_reward",map);
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                // Leaving the app from the video is what this proxy counts as a click.
                AnalyzeMgr.getSingleton().LogEvent("BladeMaster_ad_click",map);
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
                Log.i(TAG, "onRewardedVideoAdClosed: ");
                load();
                AdMgr.rewardAdClose();
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                // A failed load is retried after 15 seconds instead of at once, and the cause goes
                // only into mapError, so map keeps just the source and unit id.
                delayToLoad();
                mapError.put("ad_cause","" + errorCode);
                AnalyzeMgr.getSingleton().LogEvent("BladeMaster_ad_fill",mapError);
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                // googleAd is true here and set false in show, so it marks that an ad has been
                // filled since the last show. It is set first, so a pending show picks this ad.
                AdMgr.googleAd = true;
                if (AdMgr.loadToShow){
                    AdMgr.loadToShow = false;
                    AdMgr.judgeLoadToShow();
                }
                AnalyzeMgr.getSingleton().LogEvent("BladeMaster_ad_fill",map);
            }

            @Override
            public void onRewardedVideoCompleted() {
            }
        };
        return listener;
    }

    boolean delayLoading;

    public void delayToLoad(){
        // The scheduled task loads only while this flag is set, and in this class only that task
        // clears it.
        delayLoading = true;
        Timer timer = new Timer();
        int timerInterval = 15 * 1000;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // This timer's only task: its thread ends with it.
                timer.cancel();
                ActivityUtils.getMainActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (delayLoading){
                            delayLoading = false;
                            load();
                        }
                    }
                });
            }
        },timerInterval);
    }

    HashMap<String,String> map = new HashMap<>();
    HashMap<String,String> mapError = new HashMap<>();

    public void load(){
        rewardedVideoAd.loadAd(AdMgr.admobUnitIdVideo, AdMobMgr.createAdRequest());
        AnalyzeMgr.getSingleton().LogEvent("BladeMaster_ad_request",map);
    }

    public boolean isReady(){
        // Asks the SDK directly; the googleAd flag is not consulted.
        return rewardedVideoAd.isLoaded();
    }

    public void show(){
        AdMgr.googleAd = false;
        rewardedVideoAd.show();
        AdMgr.causeAdLeavingApplication = true;
        // Set on every rewarded show, whereas the interstitial proxy sets lastPlayTime only for
        // the NextLevel category.
        AdMgr.lastPlayTime = new Date();
        AnalyzeMgr.getSingleton().LogEvent("BladeMaster_ad_show",map);
    }

    public void onResume(Context context) {
        rewardedVideoAd.resume(context);
    }

    public void onPause(Context context) {
        rewardedVideoAd.pause(context);
    }

    public void onDestroy(Context context) {
        rewardedVideoAd.destroy(context);
    }
}
