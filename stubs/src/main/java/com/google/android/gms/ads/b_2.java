package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's interstitial listener (AdListener): a() loaded, a(int) failed with
 * an error code, d() opened, c() closed, e() clicked.
 */
public abstract class b_2 {

    public void a() {
    }

    public void a(int errorCode) {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
