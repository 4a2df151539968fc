package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.i;

/**
 * Stand-in for the AdMob SDK's rewarded video ad; no ad service is reached. A load fills a
 * non-empty unit id and fails an empty one with an error code; b() plays the video to its end:
 * opened, started, completed, rewarded, closed. Every answer comes later on the main looper.
 */
public class c {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private d listener;
    private boolean loaded;

    public void a(d listener) {
        this.listener = listener;
    }

    public void a(String unitId, com.google.android.gms.ads.c request) {
        handler.post(() -> {
            if (TextUtils.isEmpty(unitId)) {
                listener.a(i.ERROR_CODE_INVALID_REQUEST);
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
        handler.post(() -> listener.b());
        handler.post(() -> listener.c());
        handler.post(() -> listener.f());
        handler.post(() -> listener.a(new b_2()));
        handler.post(() -> listener.d());
    }

    /** The stand-in plays nothing that a pause or a resume would change. */
    public void b(Context context) {
    }

    public void a(Context context) {
    }

    public void c(Context context) {
        loaded = false;
    }
}
