/*
 * Wraps the Unity Ads SDK for the app's ad layer. init tags two shared analytics maps with the ad
 * source and the video unit id, then starts the SDK with the listener built here. The listener
 * raises AdMgr.unityAd when a placement is ready, logs fill and error events, and grants the
 * reward after a completed incentivized view. showAds must run before a finish callback: it stores
 * the ad type in videoType, clears the ready flag, records the leave time and logs the show.
 */
package com.fenvania.aly.ad.unity;

import android.util.Log;

import com.fenvania.aly.ActivityUtils;
import com.fenvania.aly.ad.AdMgr;
import com.fenvania.aly.analysis.AnalyzeMgr;
import com.fenvania.aly.utils.LogUtil;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.Date;
import java.util.HashMap;

public class UnityAdMgr
{
    private static final String TAG = "UnityAdMgr";

    public static void init()
    {
        map.put("ad_source", "unity");
        map.put("ad_id", AdMgr.unityUnitIdVideo);

        mapError.put("ad_source", "unity");
        mapError.put("ad_id", AdMgr.unityUnitIdVideo);

        UnityAds.initialize(ActivityUtils.getMainActivity(), AdMgr.unityGameID, createUnityAdsListener(), AdMgr.isDebug);
    }

    static IUnityAdsListener createUnityAdsListener()
    {
        return new IUnityAdsListener()
        {
            @Override
            public void onUnityAdsReady(String placementId)
            {
                Log.e(TAG, " onUnityAdsReady  " + placementId);
                AdMgr.unityAd = true;
                // The ready flag is raised for every placement, but the fill event is logged only
                // for the video unit.
                if (placementId != null && placementId.equals(AdMgr.unityUnitIdVideo))
                    AnalyzeMgr.getSingleton().LogEvent("BladeMaster_ad_fill", map);
            }

            @Override
            public void onUnityAdsStart(String placementId)
            {
                Log.e(TAG, "onUnityAdsStart " + placementId);
            }

            @Override
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState)
            {
                Log.e(TAG, "onUnityAdsFinish " + placementId);
                // Only a COMPLETED finish of an Incentivized show pays out. videoType is null
                // until the first showAds, so a finish before any show grants nothing.
                if (finishState == UnityAds.FinishState.COMPLETED && videoType == Type.Incentivized)
                {
                    Log.i(TAG, "onUnityAdsFinish () rewardedVidowReward");
                    AdMgr.rewardedVidowReward();
                    AdMgr.rewardAdClose();

                    AnalyzeMgr.getSingleton().LogEvent("BladeMaster_video_reward", map);
                }
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String placementId)
            {

                // The one error map is reused, so each error overwrites the previous ad_cause
                // before logging.
                mapError.put("ad_cause", unityAdsError + "");
                AnalyzeMgr.getSingleton().LogEvent("BladeMaster_ad_fill", mapError);
            }
        };
    }

    public static boolean canShowAds(String placementId)
    {
        // Unlike showAds, this checks initialization before asking whether the placement is ready.
        if (!UnityAds.isInitialized())
        {
            LogUtil.e(TAG, "initialize failed");
            return false;
        }

        return UnityAds.isReady(placementId);
    }

    public static void showAds(String placementId, Type type)
    {
        if (!UnityAds.isReady(placementId))
        {
            return;
        } else
        {
            videoType = type;
            // The ready flag stays false until onUnityAdsReady fires again for the next loaded ad.
            AdMgr.unityAd = false;

            AdMgr.causeAdLeavingApplication = true;
            AdMgr.lastPlayTime = new Date();

            UnityAds.show(ActivityUtils.getMainActivity(), placementId);
            // This overwrites the shared map's ad_id, so later fill and reward events report the
            // last shown placement rather than the unit set in init.
            map.put("ad_id", placementId);
            AnalyzeMgr.getSingleton().LogEvent("BladeMaster_ad_show", map);

        }
    }

    /**
     * Shared by showAds and the listener; each show overwrites the type that onUnityAdsFinish
     * checks.
     */
    static Type videoType = null;
    static HashMap<String, String> map = new HashMap<String, String>();
    static HashMap<String, String> mapError = new HashMap<String, String>();

    public enum Type
    {
        Intertitial,
        Incentivized
    }
}
