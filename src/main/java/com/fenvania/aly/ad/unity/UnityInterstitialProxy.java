/*
 * Wraps the Unity Ads SDK as an interstitial ad adapter, tagging every analytics event with the
 * unity source and this instance's unit id. Readiness is asked of the SDK per unit id. Showing
 * first sets the shared UnityAdMgr video type and the AdMgr leaving flag, then calls the SDK, then
 * logs show events that depend on AdMgr.interstitialId. Loading and listener setup do nothing
 * here, so availability rests on the SDK's own state for the unit id.
 */
package com.fenvania.aly.ad.unity;

import android.app.Activity;

import com.fenvania.aly.ad.AdConfig;
import com.fenvania.aly.ad.AdMgr;
import com.fenvania.aly.ad.base.AdAdapter;
import com.fenvania.aly.ad.base.AdProxy;
import com.fenvania.aly.analysis.AnalyzeMgr;
import com.fenvania.aly.utils.LogUtil;
import com.unity3d.ads.UnityAds;

import java.util.Date;
import java.util.HashMap;

public class UnityInterstitialProxy extends AdAdapter {

    String tag = "UnityInterstitialProxy";
    /**
     * Event parameters sent with every show event: ad_source is always unity and ad_id is the unit
     * id passed to the constructor.
     */
    HashMap<String, String> map = new HashMap<>();
    HashMap<String, String> mapError = new HashMap<>();

    public UnityInterstitialProxy(Activity activity, AdProxy adProxy, String unitId, int id) {

        super(activity, adProxy, unitId, id);
        super.adSource = AdConfig.AdSource.UNITY;

        map.put("ad_source", "unity");
        map.put("ad_id", unitId);
        // mapError receives a copy of the two entries at construction, so later puts into either
        // map do not change the other.
        mapError.putAll(map);

    }

    @Override
    protected void setAdListener() {

    }

    @Override
    public void load() {

    }

    @Override
    public boolean isReady() {
        LogUtil.e(tag, " show " + unitId);
        return UnityAds.isReady(unitId);
    }

    @Override
    public void show() {
        UnityAdMgr.videoType = UnityAdMgr.Type.Intertitial;
        // Set before UnityAds.show so the flag is already true when the SDK takes over the screen.
        AdMgr.causeAdLeavingApplication = true;


        LogUtil.e(tag, " show " + unitId);
        UnityAds.show(activity, unitId);
        AnalyzeMgr.getSingleton().LogEvent("BladeMaster_ad_show", map);

        // An interstitialId of 0 adds the first-show event. An interstitialId of 2 adds the over
        // event and stamps lastPlayTime. Any other value logs only the general show event.
        if (AdMgr.interstitialId == 0) {
            AnalyzeMgr.getSingleton().LogEvent("BladeMaster_interfirst_show");
        } else if (2 == AdMgr.interstitialId) {
            AnalyzeMgr.getSingleton().LogEvent("BladeMaster_interover_show");
            AdMgr.lastPlayTime = new Date();
        }

    }
}
