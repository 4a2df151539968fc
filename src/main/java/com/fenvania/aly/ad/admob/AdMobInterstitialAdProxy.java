/*
 * Runs one category's AdMob interstitials, one InterstitialAd per unit id, with only the ad at
 * index being loaded or shown at a time. The constructor builds every ad, each with its own
 * listener over this proxy's shared state, and loads the first unit. A failed load moves index to
 * the next unit, and closing a shown ad resets index to 0 and loads again at once. Requests,
 * fills, failures, shows and clicks are logged through AnalyzeMgr with the source and current unit
 * id.
 */
package com.fenvania.aly.ad.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.fenvania.aly.ActivityUtils;
import com.fenvania.aly.ad.AdMgr;
import com.fenvania.aly.analysis.AnalyzeMgr;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AdMobInterstitialAdProxy {

    private static final String TAG = "InterstitialAdProxy";

    /**
     * One ad per entry of unitId, in the same order, so index selects both a unit id and its ad.
     */
    private List<InterstitialAd> interstitialAdList = new ArrayList<>();
    private String[] unitId;
    public AdMgr.InterstitialCategory category;

    public AdMobInterstitialAdProxy(AdMgr.InterstitialCategory category,String[] unitId) {
        this.category = category;
        this.unitId = unitId;

        Activity mainActivity = ActivityUtils.getMainActivity();


        for (int i = 0; i < unitId.length; i++) {

            InterstitialAd interstitialAd = new InterstitialAd(mainActivity);
            interstitialAd.setAdUnitId(unitId[i]);

            AdListener listener = createAdListener();
            interstitialAd.setAdListener(listener);

            interstitialAdList.add(interstitialAd);
        }

        // map, mapError and index are usable here although declared further down, because field
        // initializers run before the constructor body; index is 0, so both maps start with the
        // first unit id.
        map.put("ad_source","Admob");

        map.put("ad_id", unitId[index]);
        mapError.putAll(map);

        load();
    }


    private void loadNextAd(){

        // Wraps around: with three units, index 2 goes to 0; with a single unit, index stays 0 and
        // every failure waits 15 seconds.
        index = index + 1 < unitId.length ? index + 1 : 0 ;
        map.put("ad_id",unitId[index]);
        mapError.put("ad_id",unitId[index]);
        // All units tried: wait before starting over with the first one
        if (index == 0){
            delayToLoad();
        }else {
            load();
        }
    }

    private AdListener createAdListener(){
        AdListener adListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // A show asked for before this category filled waits in loadToPlayCategory;
                // removing the category first means one waiting request leads to one show.
                if (AdMgr.loadToPlayCategory.contains(category)){
                    AdMgr.loadToPlayCategory.remove(category);
                    AdMobMgr.showInterstitialAd(category);
                }
                AnalyzeMgr.getSingleton().LogEvent("BladeMaster_ad_fill",map);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Logged before loadNextAd moves ad_id on, so it names the unit that failed.
                mapError.put("ad_cause","" + errorCode);
                AnalyzeMgr.getSingleton().LogEvent("BladeMaster_ad_fill",mapError);
                loadNextAd();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AdMgr.interstitialAdClose();
                // Starts the next cycle from the first unit without the 15-second wait.
                index = 0;
                load();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                AnalyzeMgr.getSingleton().LogEvent("BladeMaster_ad_click",map);
            }

        };
        return adListener;
    }

    boolean delayLoading;
    private int index = 0;

    private void delayToLoad(){
        // Only the delayed task clears this flag, so it stays true from scheduling until the load
        // runs on the UI thread.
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

    private void load(){
        interstitialAdList.get(index).loadAd(AdMobMgr.createAdRequest());
        AnalyzeMgr.getSingleton().LogEvent("BladeMaster_ad_request",map);
    }

    HashMap<String,Object> map = new HashMap<>();
    /**
     * Copy of map plus ad_cause, kept apart so a failure's error code never appears in request,
     * fill, show or click events.
     */
    HashMap<String,Object> mapError = new HashMap<>();
    public Boolean isReady(){
        // Checks the ad at index, which is the one load last requested and the one show will
        // display.
        return interstitialAdList.get(index).isLoaded();
    }
    public void show(){
        interstitialAdList.get(index).show();
        AdMgr.causeAdLeavingApplication = true;
        if (category == AdMgr.InterstitialCategory.NextLevel){
            AdMgr.lastPlayTime = new Date();
        }
        AnalyzeMgr.getSingleton().LogEvent("BladeMaster_ad_show",map);
    }
}
