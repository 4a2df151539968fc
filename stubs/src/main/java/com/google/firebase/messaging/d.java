package com.google.firebase.messaging;

import java.util.Map;

/**
 * Stand-in for Firebase Cloud Messaging's message (RemoteMessage): a() the sender, b() the data
 * map, c() the notification payload or null.
 */
public class d {

    private final String from;
    private final Map<String, String> data;
    private final a_2 notification;

    public d(String from, Map<String, String> data, a_2 notification) {
        this.from = from;
        this.data = data;
        this.notification = notification;
    }

    public String a() {
        return from;
    }

    public Map<String, String> b() {
        return data;
    }

    public a_2 c() {
        return notification;
    }

    /**
     * The notification payload: a() the title, b() the body.
     */
    public static class a_2 {

        private final String title;
        private final String body;

        public a_2(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String a() {
            return title;
        }

        public String b() {
            return body;
        }
    }
}
