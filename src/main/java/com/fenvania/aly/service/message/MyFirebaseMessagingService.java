package com.fenvania.aly.service.message;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.appsflyer.AppsFlyerLib;
import com.gameley.blademaster.spinning.en.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.cocos2dx.javascript.AppActivity;

/**
 * Receives push messages and token refreshes. The notification itself is built by MessageManager.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom() + ", " + remoteMessage.getData() + ", " + remoteMessage.getNotification());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {

            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                Log.e(TAG, "key : " + entry.getKey() + "   value : " + entry.getValue());
            }

            // Only logs. The data payload is still handled by MessageManager below.
            handleNow();

        }

        // Build the notification on the UI thread of the running activity.
        AppActivity.app.runOnUiThread(new Runnable() {
            // Runs for every message, with or without a data payload. AppActivity.app must be
            // non-null, or the call throws NullPointerException.
            @Override
            public void run() {
                MessageManager.getSingleton().onMessageReceived(AppActivity.app, remoteMessage);
            }
        });
    }

    /**
     * Schedule MyWorker as a one-time work request.
     */
    private void scheduleJob() {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(MyWorker.class)
                .build();
        WorkManager.getInstance().beginWith(request)
                .enqueue();
    }

    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    /**
     * Called when the FCM registration token is refreshed.
     */
    @Override
    public void onNewToken(String token) {
        // Pass the token to AppsFlyer for uninstall tracking.
        Log.d(TAG, "firebase Refreshed token: " + token);
        AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), token);
    }

    private void sendRegistrationToServer(String token) {
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param notification FCM notification payload received.
     */
    private void sendNotification(RemoteMessage.Notification notification) {
        // Tapping reopens AppActivity, clearing activities above it. FLAG_ONE_SHOT lets the
        // PendingIntent be used once.
        Intent intent = new Intent(this, AppActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        String channelId = getString(R.string.default_notification_channel_id);
        // The title falls back to a string resource when the payload has none. The body has no
        // fallback.
        String title = getString(R.string.blademaster_message);
        if (notification.getTitle() != null) {
            title = notification.getTitle();
        }

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(notification.getBody())
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            // Safe to repeat on every call. Creating a channel with an existing id does not change
            // its importance.
            notificationManager.createNotificationChannel(channel);
        }

        // Fixed id 0, so each new notification replaces the previous one.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
