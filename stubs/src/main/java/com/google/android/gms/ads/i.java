package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Stand-in for the AdMob SDK's interstitial ad (InterstitialAd); no ad service is reached. A load
 * fills a non-empty unit id and fails an empty one with code 1 (invalid request); show() plays the
 * ad to its close. Every answer comes later on the main looper.
 */
public class i {

    /** The error code of an invalid request. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String unitId;
    private b_2 listener;
    private boolean loaded;

    public i(Context context) {
    }

    public void a(String unitId) {
        this.unitId = unitId;
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    public void a(c request) {
        handler.post(() -> {
            if (TextUtils.isEmpty(unitId)) {
                listener.a(ERROR_CODE_INVALID_REQUEST);
            } else {
                loaded = true;
                listener.a();
            }
        });
    }

    public boolean a() {
        return loaded;
    }

    public void b() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(() -> listener.d());
        handler.post(() -> listener.c());
    }
}
