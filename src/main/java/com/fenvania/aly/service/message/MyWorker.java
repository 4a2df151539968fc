/*
 * A WorkManager task that only writes one debug line and reports success, so each run finishes at
 * once and is never retried.
 */
package com.fenvania.aly.service.message;

import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * The long-running task that MyFirebaseMessagingService.scheduleJob enqueues.
 */
public class MyWorker extends Worker {

    private static final String TAG = "MyWorker";

    public MyWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        Log.d(TAG, "Performing long running task in scheduled job");
        return Result.success();
    }
}
