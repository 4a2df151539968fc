package com.google.android.gms.ads.reward;

/**
 * Stand-in for the AdMob SDK's rewarded video listener: a() loaded, a(int) failed with an error
 * code, b() opened, c() started, f() completed, a(b_2) rewarded, d() closed, e() left the app.
 */
public interface d {

    void a();

    void a(int errorCode);

    void a(b_2 rewardItem);

    void b();

    void c();

    void d();

    void e();

    void f();
}
