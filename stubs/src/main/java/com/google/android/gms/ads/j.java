package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.c;

/**
 * Stand-in for the AdMob SDK's entry point (MobileAds): hands out the rewarded video ad.
 */
public class j {

    public static c a(Context context) {
        return new c();
    }
}
