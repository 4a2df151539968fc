package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Stand-in for Facebook Audience Network's rewarded video ad; no ad service is reached. A load
 * fills a non-empty placement id and fails an empty one with no fill; show() plays the video to
 * its end: impression, completed, closed. Every answer comes later on the main looper. A loaded
 * ad here never expires.
 */
public class RewardedVideoAd implements Ad {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * failOnCacheFailure is ignored and nothing is fetched: any non-empty placement id fills.
     */
    public void loadAd(boolean failOnCacheFailure) {
        handler.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onError(this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
            } else {
                loaded = true;
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Always false here, where the real ad is invalidated once it expires.
     */
    public boolean isAdInvalidated() {
        return false;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(() -> listener.onLoggingImpression(this));
        handler.post(() -> listener.onRewardedVideoCompleted());
        handler.post(() -> listener.onRewardedVideoClosed());
    }

    public void destroy() {
        loaded = false;
    }
}
