package com.fenvania.aly.service.message;

import android.util.Log;

import androidx.work.Worker;

/**
 * The long-running task that MyFirebaseMessagingService.scheduleJob enqueues.
 */
public class MyWorker extends Worker {

    private static final String TAG = "MyWorker";

    @Override
    public void doWork() {
        Log.d(TAG, "Performing long running task in scheduled job");
    }
}
