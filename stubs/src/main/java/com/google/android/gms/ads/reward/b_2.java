package com.google.android.gms.ads.reward;

/**
 * Stand-in for the AdMob SDK's reward item (RewardItem): the caller reads nothing from it.
 */
public class b_2 {
}
