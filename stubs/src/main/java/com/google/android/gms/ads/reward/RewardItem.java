package com.google.android.gms.ads.reward;

/**
 * Stand-in for the AdMob SDK's reward item: the caller reads nothing from it.
 */
public class RewardItem {
}
