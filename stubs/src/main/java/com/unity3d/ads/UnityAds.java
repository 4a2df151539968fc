package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Unity Ads SDK; no ad service is reached. Initialising with a game id readies
 * the game's placements (Unity's two default ones); an empty game id fails. show() plays the ad to
 * its completed finish, then the placement is ready again. Every answer comes later on the main
 * looper.
 */
public class UnityAds {

    private static final String[] PLACEMENTS = {"video", "rewardedVideo"};

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Set<String> ready = new HashSet<>();
    private static IUnityAdsListener listener;
    private static boolean initialized;

    /**
     * Only COMPLETED exists in this stub, unlike Unity Ads, whose FinishState also has ERROR and
     * SKIPPED.
     */
    public enum FinishState {
        COMPLETED
    }

    public enum UnityAdsError {
        INITIALIZE_FAILED
    }

    /**
     * The activity and testMode are ignored in this stub, unlike Unity Ads, which serves test ads
     * when testMode is true.
     */
    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        UnityAds.listener = listener;
        handler.post(() -> {
            if (TextUtils.isEmpty(gameId)) {
                listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "no game id");
                return;
            }
            initialized = true;
            for (String placementId : PLACEMENTS) {
                setReady(placementId);
            }
        });
    }

    private static void setReady(String placementId) {
        ready.add(placementId);
        listener.onUnityAdsReady(placementId);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        if (!ready.remove(placementId)) {
            return;
        }
        handler.post(() -> listener.onUnityAdsStart(placementId));
        handler.post(() -> listener.onUnityAdsFinish(placementId, FinishState.COMPLETED));
        handler.post(() -> setReady(placementId));
    }
}
