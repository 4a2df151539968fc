package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for the AdMob SDK's rewarded video ad; no ad service is reached. A load fills a
 * non-empty unit id and fails an empty one with an error code; show() plays the video to its end:
 * opened, started, completed, rewarded, closed. Every answer comes later on the main looper.
 */
public class RewardedVideoAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * The request is ignored and nothing is fetched: any non-empty unit id loads.
     */
    public void loadAd(String unitId, AdRequest request) {
        handler.post(() -> {
            if (TextUtils.isEmpty(unitId)) {
                listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            } else {
                loaded = true;
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(() -> listener.onRewardedVideoAdOpened());
        handler.post(() -> listener.onRewardedVideoStarted());
        handler.post(() -> listener.onRewardedVideoCompleted());
        handler.post(() -> listener.onRewarded(new RewardItem()));
        handler.post(() -> listener.onRewardedVideoAdClosed());
    }

    /** The stand-in plays nothing that a pause or a resume would change. */
    public void resume(Context context) {
    }

    public void pause(Context context) {
    }

    public void destroy(Context context) {
        loaded = false;
    }
}
