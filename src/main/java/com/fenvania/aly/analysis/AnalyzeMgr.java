/*
 * One shared instance forwards events to AppsFlyer with MyApplication.app as the context, so
 * logging needs the application's onCreate to have run.
 */
package com.fenvania.aly.analysis;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.MyApplication;

/**
 * Hands every event, with a copy of its parameters as they are at the call, to AppsFlyer's in-app
 * events.
 */
public class AnalyzeMgr {

    private static final AnalyzeMgr singleton = new AnalyzeMgr();

    public static AnalyzeMgr getSingleton() {
        return singleton;
    }

    public void LogEvent(String eventName) {
        // An event with no parameters still sends an empty map, never null.
        LogEvent(eventName, new HashMap<String, Object>());
    }

    public void LogEvent(String eventName, Map<String, ?> params) {
        AppsFlyerLib.getInstance().trackEvent(MyApplication.app, eventName, new HashMap<String, Object>(params));
    }

    /**
     * Wraps one string under the key value: sendData("level", "3") logs level with {value=3}.
     */
    public void sendData(String eventName, String value) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("value", value);
        LogEvent(eventName, params);
    }
}
