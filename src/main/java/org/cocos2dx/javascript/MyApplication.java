/*
 * Stores the Application in app, the context AnalyzeMgr logs through.
 */
package org.cocos2dx.javascript;

import android.app.Application;

public class MyApplication extends Application {

    public static MyApplication app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }
}
