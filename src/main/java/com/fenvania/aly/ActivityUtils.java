/*
 * Hands out the static AppActivity.app, which stays null until AppActivity.onCreate has run.
 */
package com.fenvania.aly;

import android.app.Activity;

import org.cocos2dx.javascript.AppActivity;

public class ActivityUtils {

    /**
     * The running AppActivity, which the ad SDKs are given.
     */
    public static Activity getMainActivity() {
        return AppActivity.app;
    }
}
