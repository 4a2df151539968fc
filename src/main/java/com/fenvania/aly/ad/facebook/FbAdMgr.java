/*
 * Holds the Facebook video proxy that init creates from AppActivity.onCreate; tryLoad passes
 * straight to it, so it needs init first.
 */
package com.fenvania.aly.ad.facebook;

import android.content.Context;

public class FbAdMgr {

    public static FbRewardedVideoAdProxy rewardedVideoAdProxy;

    public static void init(Context context) {
        rewardedVideoAdProxy = new FbRewardedVideoAdProxy(context);
    }

    /**
     * Loads the video when Facebook is bought or its app is installed.
     */
    public static void tryLoad() {
        rewardedVideoAdProxy.tryLoad();
    }
}
