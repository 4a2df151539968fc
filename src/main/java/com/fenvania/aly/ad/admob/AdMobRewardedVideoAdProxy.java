package com.fenvania.aly.ad.admob;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.j;
import com.google.android.gms.ads.reward.b_2;
import com.google.android.gms.ads.reward.c;
import com.google.android.gms.ads.reward.d;
import com.fenvania.aly.ActivityUtils;
import com.fenvania.aly.ad.AdMgr;
import com.fenvania.aly.analysis.AnalyzeMgr;

import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Uses the single unit AdMgr.admobUnitIdVideo. Failures retry the same unit after a delay instead
 * of rotating units.
 */
public class AdMobRewardedVideoAdProxy {


    private static final String TAG = "RewardedVideoAdProxy";
    private c rewardedVideoAd;
    private String unitId;

    public AdMobRewardedVideoAdProxy(Context context) {
        rewardedVideoAd = j.a(context);
        rewardedVideoAd.a(createListener());
        map.put("ad_source","Admob");

        map.put("ad_id", AdMgr.admobUnitIdVideo);
        mapError.putAll(map);
        load();
    }
    private d createListener(){
        d listener = new d() {
            @Override
            public void a(b_2 rewardItem) {
                AdMgr.rewardedVidowReward();
                delayToLoad();
                AnalyzeMgr.getSingleton().LogEvent("BladeMaster_video_reward",map);
            }

            @Override
            public void e() {
                AnalyzeMgr.getSingleton().LogEvent("BladeMaster_ad_click",map);
            }

            @Override
            public void b() {
            }

            @Override
            public void c() {
            }

            @Override
            public void d() {
                // Reloads immediately with no delay, then calls AdMgr.rewardAdClose.
                Log.i(TAG, "onRewardedVideoAdClosed: ");
                load();
                AdMgr.rewardAdClose();
            }

            @Override
            public void a(int i) {
                // Retries the same unit after 15 s, and records the error code as ad_cause.
                delayToLoad();
                mapError.put("ad_cause","" + i);
                AnalyzeMgr.getSingleton().LogEvent("BladeMaster_ad_fill",mapError);
            }

            @Override
            public void a() {
                // googleAd is true here and set false in show, so it marks that an ad has been
                // filled since the last show. It is set first, so a pending show picks this ad.
                AdMgr.googleAd = true;
                // loadToShow is cleared before judgeLoadToShow, so a pending show request is acted
                // on once only.
                if (AdMgr.loadToShow){
                    AdMgr.loadToShow = false;
                    AdMgr.judgeLoadToShow();
                }
                AnalyzeMgr.getSingleton().LogEvent("BladeMaster_ad_fill",map);
            }

            @Override
            public void f() {
            }
        };
        return listener;
    }

    boolean delayLoading;

    public void delayToLoad(){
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
                        // The first timer to fire clears the flag. Later timers from repeated
                        // delayToLoad calls then skip their load.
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
        rewardedVideoAd.a(AdMgr.admobUnitIdVideo, AdMobMgr.createAdRequest());
        AnalyzeMgr.getSingleton().LogEvent("BladeMaster_ad_request",map);
    }

    public boolean isReady(){
        return rewardedVideoAd.a();
    }

    public void show(){
        AdMgr.googleAd = false;
        rewardedVideoAd.b();
        AdMgr.causeAdLeavingApplication = true;
        AdMgr.lastPlayTime = new Date();
        AnalyzeMgr.getSingleton().LogEvent("BladeMaster_ad_show",map);
    }

    /**
     * These only forward the activity lifecycle to the ad object.
     */
    public void onResume(Context context) {
        rewardedVideoAd.b(context);
    }

    public void onPause(Context context) {
        rewardedVideoAd.a(context);
    }

    public void onDestroy(Context context) {
        rewardedVideoAd.c(context);
    }
}
