package com.appsflyer;

import android.content.Context;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the AppsFlyer SDK: no analytics server is reached; it keeps the in-app events and
 * the uninstall token it is given.
 */
public class AppsFlyerLib {

    private static final AppsFlyerLib instance = new AppsFlyerLib();

    public final List<Map.Entry<String, Map<String, Object>>> events = new ArrayList<>();
    public String uninstallToken;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    /**
     * Only records the event in memory, where the real SDK sends it to AppsFlyer.
     */
    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        events.add(new AbstractMap.SimpleEntry<>(eventName, eventValues));
    }

    public void updateServerUninstallToken(Context context, String token) {
        uninstallToken = token;
    }
}
