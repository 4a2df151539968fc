/*
 * Owns the AdMob proxies, so init must run first, as AppActivity.onCreate does. init builds one
 * interstitial proxy per category and the single video proxy, which AppActivity and AdMgr then
 * call directly. showInterstitialAd shows a loaded interstitial, or leaves its category in
 * AdMgr.loadToPlayCategory for the proxy's next fill.
 */
package com.fenvania.aly.ad.admob;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.fenvania.aly.ActivityUtils;
import com.fenvania.aly.ad.AdMgr;

import java.util.EnumMap;
import java.util.Map;

public class AdMobMgr {

    public static AdMobRewardedVideoAdProxy rewardedVideoAdProxy;
    /**
     * Holds every category once init has run, so the get in showInterstitialAd finds a proxy for
     * each value.
     */
    private static Map<AdMgr.InterstitialCategory, AdMobInterstitialAdProxy> interstitialAdProxies =
            new EnumMap<>(AdMgr.InterstitialCategory.class);

    /**
     * One interstitial proxy per category, over the same unit ids, and the video proxy. Each
     * requests its first ad at once.
     */
    public static void init(Context context) {
        for (AdMgr.InterstitialCategory category : AdMgr.InterstitialCategory.values()) {
            interstitialAdProxies.put(category, new AdMobInterstitialAdProxy(category, AdMgr.admobUnitIdInterstitial));
        }
        rewardedVideoAdProxy = new AdMobRewardedVideoAdProxy(context);
    }

    public static AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Shows the category's interstitial when it is loaded; else the proxy shows it on its fill.
     */
    public static void showInterstitialAd(final AdMgr.InterstitialCategory category) {
        ActivityUtils.getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdMobInterstitialAdProxy proxy = interstitialAdProxies.get(category);
                // Right after a show the proxy has not reloaded yet, so a second call queues the
                // category; the set keeps one entry however often it is added.
                if (proxy.isReady()) {
                    proxy.show();
                } else {
                    AdMgr.loadToPlayCategory.add(category);
                }
            }
        });
    }
}
