package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's ad request (AdRequest): the stand-in ads need nothing from it.
 */
public class c {
}
