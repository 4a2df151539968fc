/*
 * Drives one Facebook rewarded video ad built on the main activity with AdMgr.fbUnitIdVideo. The
 * constructor attaches the listener and calls tryLoad, which loads only when Utils.isBuyFb is set
 * or Utils.isFacebookExist reports the app. Errors schedule a retry on the shared timer, 60
 * seconds for no fill or loading too often and 15 seconds otherwise; a close pays the reward only
 * if the video was watched to the end, then reloads after 2 seconds. A fill sets AdMgr.fbAD and
 * may call AdMgr.judgeLoadToShow; show clears fbAD. Events go to AnalyzeMgr with the facebook
 * source and unit id.
 */
package com.fenvania.aly.ad.facebook;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.fenvania.aly.ActivityUtils;
import com.fenvania.aly.ad.AdMgr;
import com.fenvania.aly.analysis.AnalyzeMgr;
import com.fenvania.aly.utils.Utils;

import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.javascript.AppActivity;

public class FbRewardedVideoAdProxy {

    private static final String TAG = "FbRewardedVideoAdProxy";


    private RewardedVideoAd rewardedVideoAd;
    HashMap<String,String> map = new HashMap<>();
    HashMap<String,String> mapError = new HashMap<>();
    boolean noFillError = false;
    private final String unitId = AdMgr.fbUnitIdVideo;
    public FbRewardedVideoAdProxy(Context context) {
        rewardedVideoAd = new RewardedVideoAd(ActivityUtils.getMainActivity(), AdMgr.fbUnitIdVideo);
        RewardedVideoAdListener listener = createListener();
        rewardedVideoAd.setAdListener(listener);
        map.put("ad_source","facebook");
        map.put("ad_id", unitId);
        mapError.putAll(map);
        tryLoad();
    }

    private RewardedVideoAdListener createListener(){
        RewardedVideoAdListener listener = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError e) {
                Log.d(TAG, "onError: " + e.getErrorMessage() + " erorCode : " + e.getErrorCode() );
                // No fill or loading too often: retry after a longer delay
                if (e.getErrorCode() == AdError.NO_FILL_ERROR_CODE || e.getErrorCode() == AdError.LOAD_TOO_FREQUENTLY_ERROR_CODE){
                    // delayToLoad reads this flag to pick its delay just below, so it has to be
                    // set before that call.
                    noFillError = true;
                }else {
                    noFillError = false;
                }
                delayToLoad();
                // ad_cause is overwritten on each error, so mapError carries the latest code.
                mapError.put("ad_cause",""+ e.getErrorCode());
                AnalyzeMgr.getSingleton().LogEvent("BladeMaster_ad_fill",mapError);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "onAdLoaded: ");

                // Marks that a Facebook ad has filled since the last show; show sets it back to
                // false.
                AdMgr.fbAD = true;
                if (AdMgr.loadToShow){
                    AdMgr.loadToShow = false;
                    AdMgr.judgeLoadToShow();
                }
                AnalyzeMgr.getSingleton().LogEvent("BladeMaster_ad_fill",map);
            }

            @Override
            public void onAdClicked(Ad ad) {
                AnalyzeMgr.getSingleton().LogEvent("BladeMaster_ad_click",map);
            }

            // Belongs to this listener instance and carries completion over to
            // onRewardedVideoClosed, which resets it after paying, so each completed view pays
            // once.
            private boolean watchCompleted = false;

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "onLoggingImpression: ");
            }

            @Override
            public void onRewardedVideoCompleted() {
                watchCompleted = true;
            }
            @Override
            public void onRewardedVideoClosed() {
                // A video closed before completion pays nothing but still reports the close to
                // AdMgr.
                if (watchCompleted){
                    AdMgr.rewardedVidowReward();
                    watchCompleted = false;
                    AnalyzeMgr.getSingleton().LogEvent("BladeMaster_video_reward",map);
                }
                AdMgr.rewardAdClose();
                // Reloads 2 s after close. This task ignores delayLoading, so a pending
                // delayToLoad can cause a second load.
                delayToLoadVideo();
            }
        };
        return listener;
    }

    boolean delayLoading;
    // One timer for every delayed load, cancelled with the ad in onDestroy.
    private final Timer timer = new Timer();

    private void delayToLoad(){
        delayLoading = true;
        // For example, a NO_FILL error waits 60000 ms before the next load, while any other error
        // code waits 15000 ms.
        long timerInterval  = noFillError ? 60 * 1000 : 15 * 1000;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                ActivityUtils.getMainActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Overlapping delayToLoad tasks trigger only one load, because the first
                        // one clears the flag.
                        if (delayLoading){
                            delayLoading = false;
                            load();
                        }

                    }
                });
            }
        },timerInterval);
    }

    private void delayToLoadVideo(){
        int timerInterval = 2000;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                ActivityUtils.getMainActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        load();
                    }
                });
            }
        },timerInterval);
    }

    public void tryLoad(){
        // If neither holds, the constructor starts no load, so no fill or error callback follows
        // and isReady returns false.
        if (Utils.isBuyFb || Utils.isFacebookExist(AppActivity.app)){
            load();
        }
    }

    private void load(){
        Log.d(TAG, "load Video");
        rewardedVideoAd.loadAd(false);
        AnalyzeMgr.getSingleton().LogEvent("BladeMaster_ad_request",map);
    }

    public boolean isReady(){
        // A loaded ad can become invalidated before it is shown; then a fresh load starts and the
        // caller is told it is not ready, so checking isReady before show keeps an invalidated ad
        // from being shown.
        if (rewardedVideoAd.isAdLoaded()){
            if (rewardedVideoAd.isAdInvalidated()){
                load();
                return false;
            }else {
                return true;
            }
        }
        return false;
    }

    public void show(){
        Log.d(TAG, "show Video");
        AdMgr.fbAD = false;
        rewardedVideoAd.show();
        AdMgr.causeAdLeavingApplication = true;
        AdMgr.lastPlayTime = new Date();
        AnalyzeMgr.getSingleton().LogEvent("BladeMaster_ad_show",map);
    }

    public void onDestroy(Context context) {
        timer.cancel();
        rewardedVideoAd.destroy();
        // After this, any call to load, isReady or show throws NullPointerException. Pending
        // timed loads were cancelled above.
        rewardedVideoAd = null;
    }
}
