/*
 * Stores itself in app before starting the ad networks, since the ad code reaches the activity
 * through that field. Each lifecycle call runs the superclass first, then passes to the rewarded
 * proxies.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import com.fenvania.aly.ad.admob.AdMobMgr;
import com.fenvania.aly.ad.facebook.FbAdMgr;
import com.fenvania.aly.ad.unity.UnityAdMgr;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity: starts the ad networks and forwards its lifecycle to the rewarded proxies.
 */
public class AppActivity extends Cocos2dxActivity {

    public static AppActivity app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the init calls, because AdMobMgr.showInterstitialAd and AdMgr post their work
        // through it.
        app = this;

        AdMobMgr.init(this);
        FbAdMgr.init(this);
        UnityAdMgr.init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdMobMgr.rewardedVideoAdProxy.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdMobMgr.rewardedVideoAdProxy.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdMobMgr.rewardedVideoAdProxy.onDestroy(this);
        // Destroying Facebook's video here is what AdTest shows stops the reload that its last
        // close had set up.
        FbAdMgr.rewardedVideoAdProxy.onDestroy(this);
    }
}
