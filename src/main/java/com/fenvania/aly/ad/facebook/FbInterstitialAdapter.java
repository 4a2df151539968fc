/*
 * Wraps a Facebook interstitial so the ad manager can drive it through the shared adapter
 * interface. The constructor creates the SDK ad and attaches one listener that forwards display,
 * dismiss, error and load events to the proxy, tagged with this adapter's source, unit id and
 * index. load and show post their SDK calls to the UI thread and log analytics events with the
 * ad_source/ad_id map. isReady is true only for an ad that is loaded and not invalidated.
 */
package com.fenvania.aly.ad.facebook;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.fenvania.aly.ad.AdConfig;
import com.fenvania.aly.ad.AdMgr;
import com.fenvania.aly.ad.InterstitialProxy;
import com.fenvania.aly.ad.base.AdAdapter;
import com.fenvania.aly.analysis.AnalyzeMgr;
import com.fenvania.aly.utils.LogUtil;

import java.util.Date;
import java.util.HashMap;

public class FbInterstitialAdapter extends AdAdapter {
    private final static String TAG = "FbInterstitialAdapter";
    private InterstitialAd ad;
    /**
     * Holds ad_source and ad_id, attached to the request, fill and show analytics events.
     */
    HashMap<String, String> map = new HashMap<String, String>();
    HashMap<String, String> mapError = new HashMap<String, String>();

    public FbInterstitialAdapter(Activity activity, InterstitialProxy adProxy, String unitId, final int index) {
        super(activity, adProxy, unitId, index);
        ad = new InterstitialAd(activity, unitId);
        // The listener is attached in the constructor, before load can be called, so every load
        // result reaches the proxy.
        setAdListener();
        adSource = AdConfig.AdSource.FACEBOOK;
        map.put("ad_source", "facebook");
        map.put("ad_id", unitId);
        mapError.putAll(map);
    }

    @Override
    public boolean isReady() {
        LogUtil.e(TAG, "" + ad.isAdLoaded());
        // A loaded ad that the SDK has invalidated reports not ready.
        return ad.isAdLoaded() && !ad.isAdInvalidated();
    }

    @Override
    public void load() {
        LogUtil.e(TAG, "load ");
        // The SDK call is posted to the UI thread, so callers may invoke load from any thread; the
        // request event is logged when the load is issued, not when it succeeds.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ad.loadAd();
                AnalyzeMgr.getSingleton().LogEvent("BladeMaster_ad_request", map);
            }
        });
    }


    @Override
    protected void setAdListener() {
        ad.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                adProxy.onAdDisplayed(adSource,unitId,index);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                adProxy.onAdClosed(adSource,unitId,index);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                LogUtil.e(TAG , " onError " + adError.getErrorMessage());
                adProxy.onAdError(adSource,unitId,adError.getErrorCode(),index);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                LogUtil.e(TAG , "onAdLoaded ");
                adProxy.onAdLoaded(adSource,unitId,index);
                // The fill event is logged only here, so failed loads produce a request event
                // without a fill.
                AnalyzeMgr.getSingleton().LogEvent("BladeMaster_ad_fill", map);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    @Override
    public void show() {
        LogUtil.e(TAG, "show "+ unitId +"; index " + index );
        // The flag is set before the show is posted, so it is already true when the interstitial
        // appears.
        AdMgr.causeAdLeavingApplication = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ad.show();
                AnalyzeMgr.getSingleton().LogEvent("BladeMaster_ad_show", map);
                // An interstitialId of 0 logs a first-show event, 2 logs an over-show event and
                // records lastPlayTime, and any other value logs only the generic show event.
                if (AdMgr.interstitialId == 0) {
                    AnalyzeMgr.getSingleton().LogEvent("BladeMaster_interfirst_show");
                } else if (2 == AdMgr.interstitialId) {
                    AnalyzeMgr.getSingleton().LogEvent("BladeMaster_interover_show");
                    AdMgr.lastPlayTime = new Date();
                }
            }
        });

    }


}
