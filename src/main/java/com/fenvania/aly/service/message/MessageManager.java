/*
 * Turns Firebase Cloud Messaging messages into system notifications. onMessageReceived reads the
 * data map's "id" and routes the message: 1 gives a store-link notification with the launcher
 * icon, 2 an app-opening notification with a remote icon, and 3 a store-link notification with a
 * remote icon. A message with no id and only a notification payload gets a plain app-opening
 * notification. Every path posts with notification id 0 and request code 0, so a new notification
 * replaces the one shown before. The remote-icon paths load the image through Glide and post from
 * its callback, while the other paths post at once. The singleton keeps no state beyond its
 * constants.
 */
package com.fenvania.aly.service.message;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.gameley.blademaster.spinning.en.R;
import com.google.firebase.messaging.RemoteMessage;
import com.fenvania.aly.analysis.AnalyzeMgr;

import java.util.Map;

import org.cocos2dx.javascript.AppActivity;

public class MessageManager {

    private static final String TAG = "MessageManager";

    /**
     * Keys read from the message's data map: id selects the layout, and packageName is appended to
     * the store URI.
     */
    public static final String ID = "id";
    public static final String packageNameKey = "packageName";

    /**
     * icon is the image location handed to Glide. title and body take precedence over the
     * notification payload's text where a method reads both.
     */
    public static final String notifiIcon = "icon";
    public static final String notifiTitle = "title";
    public static final String notifiBody = "body";

    private MessageManager() {
    }

    /**
     * volatile lets the double-checked locking in getSingleton publish a fully constructed
     * instance to other threads.
     */
    private static volatile MessageManager singleton;

    /**
     * Takes the lock only while the instance is still null, then rechecks inside so two racing
     * callers cannot both construct one.
     */
    public static MessageManager getSingleton() {
        if (singleton == null) {
            synchronized (MessageManager.class) {
                if (singleton == null) {
                    singleton = new MessageManager();
                }
            }
        }

        return singleton;
    }

    /**
     * Builds the notification from the notification payload alone. A tap reopens AppActivity and
     * clears activities above it. The title and body are also sent to analytics after posting.
     */
    private void sampleNotification(Context context, RemoteMessage.Notification notification) {
        String title = notification.getTitle();
        String body = notification.getBody();

        Intent intent = new Intent(context, AppActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT makes the pending intent usable once, so a second tap on the same
        // notification does nothing.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        String channelId = context.getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, channelId)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                        .setColor(Color.parseColor("#EAA935"))
                        .setContentTitle(title)
                        .setContentText(body)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());

        Log.d(TAG, title + ", " + body + ", " + notification);

        AnalyzeMgr.getSingleton().sendData("BladeMaster_firebase_receive", "title:" + title + ",body:" + body);
    }

    /**
     * Must be given the data map and notification of one message. All posting happens through the
     * layout methods below.
     */
    public void onMessageReceived(Context context, RemoteMessage remoteMessage) {


        Map<String, String> map = remoteMessage.getData();

        String id = map.get(ID);

        if (id != null) {
            // Starts at -1 so an id that fails to parse matches no branch. For example, "abc"
            // throws NumberFormatException, which is caught, and the value stays -1. "4" parses
            // but also matches nothing, so neither posts a notification.
            int idNumber = -1;
            try {
                idNumber = Integer.valueOf(id);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }


            if (idNumber == 1) {
                Log.i(TAG, "跳转GP");
                sendNotificationGotoGP(context, remoteMessage);
            } else if (idNumber == 2) {
                Log.i(TAG, "标准布局");
                sendNotificationStandard(context, remoteMessage);
            } else if (idNumber == 3) {
                Log.i(TAG, "标准布局+跳转GP");
                sendNotificationStandardGotoGP(context, remoteMessage);
            }


        } else {
            // With no "id", a notification is posted only when the data map is empty and the
            // notification payload is non-null. Data without an id posts nothing.
            if (remoteMessage.getData().size() == 0 && remoteMessage.getNotification() != null) {
                sampleNotification(context, remoteMessage.getNotification());
            }
        }
    }

    /**
     * Opens the store's details page for packageName, limited to the com.android.vending app.
     */
    public void gotoGPWithPackageName(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + packageName));
        intent.setPackage("com.android.vending");
        context.startActivity(intent);
    }

    /**
     * Tapping opens the store details page for the data map's packageName. A missing packageName
     * is concatenated as the text "null". The icon is always the launcher icon, and nothing waits
     * on an image load.
     */
    public void sendNotificationGotoGP(Context context, RemoteMessage remoteMessage) {
        Map<String, String> map = remoteMessage.getData();

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // No target package is set here, so any app that handles market URIs may answer the tap.
        intent.setData(Uri.parse("market://details?id=" + map.get(packageNameKey)));

        String title = map.get(notifiTitle);
        String body = map.get(notifiBody);

        // Title and body come first from the data map, then from the notification payload, then
        // fall back to "".
        if (title == null) {
            if (remoteMessage.getNotification() != null) {
                title = remoteMessage.getNotification().getTitle();
            } else {
                title = "";
            }

        }

        if (body == null) {
            if (remoteMessage.getNotification() != null) {
                body = remoteMessage.getNotification().getBody();
            } else {
                body = "";
            }
        }

        // The channel id comes from a string resource shared by every layout in this class.
        String channelId = context.getString(R.string.default_notification_channel_id);

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, channelId)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                        .setContentTitle(title)
                        .setContentText(body)
                        .setAutoCancel(true)
                        .setColor(Color.parseColor("#EAA935"))
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());

    }

    /**
     * Common poster for the two remote-icon layouts. The large icon is the bitmap Glide delivered,
     * and the caller decides where a tap leads through intent.
     */
    private void sendNotification(Context context, Intent intent, String title, String body, Bitmap bitmap, String channelId) {
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, channelId)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(bitmap)
                        .setColor(Color.parseColor("#EAA935"))
                        .setAutoCancel(true)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());

    }

    /**
     * Standard layout: the tap reopens AppActivity, and the text falls back from the data map to
     * the notification payload and then to "".
     */
    private void sendNotificationStandard(Context context, RemoteMessage remoteMessage) {
        final RemoteMessage.Notification notification = remoteMessage.getNotification();

        Map<String, String> map = remoteMessage.getData();

        String title = map.get(notifiTitle);
        String body = map.get(notifiBody);

        if (title == null) {
            if (notification != null) {
                title = notification.getTitle();
            } else {
                title = "";
            }
        }
        // Final copies let the anonymous Glide target capture the resolved text.
        final String notificationTitle = title;

        if (body == null) {
            if (notification != null) {
                body = notification.getBody();
            } else {
                body = "";
            }
        }
        final String notificationBody = body;

        final String channelId = context.getString(R.string.default_notification_channel_id);

        // The icon location is read as-is from the data map, and no fallback is applied here.
        String imageDir = map.get(notifiIcon);

        final Intent intent = new Intent(context, AppActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


        // Load the icon as a bitmap at original size, then post the notification with it
        Glide
                .with(context)
                .load(imageDir)
                .asBitmap()
                .placeholder(R.mipmap.ic_launcher)
                .into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                        Log.i(TAG, resource.toString());
                        // MessageManager.this reaches the outer instance's private poster from
                        // inside the anonymous target.
                        MessageManager.this.sendNotification(context, intent, notificationTitle, notificationBody, resource, channelId);
                    }
                });


    }

    /**
     * Standard-icon layout whose tap opens the store details page for packageName instead of the
     * app.
     */
    private void sendNotificationStandardGotoGP(Context context, RemoteMessage remoteMessage) {
        final RemoteMessage.Notification notification = remoteMessage.getNotification();

        Map<String, String> map = remoteMessage.getData();

        String title = map.get(notifiTitle);
        String body = map.get(notifiBody);

        // Unlike the standard layout, missing title or body go straight to "" without reading the
        // notification payload.
        if (title == null) {
            title = "";
        }
        final String notificationTitle = title;

        if (body == null) {
            body = "";
        }
        final String notificationBody = body;

        final String channelId = context.getString(R.string.default_notification_channel_id);

        String imageDir = map.get(notifiIcon);

        // As in sendNotificationGotoGP, no target package is set on the store intent.
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + map.get(packageNameKey)));


        // Load the icon as a bitmap at original size, then post the notification with it
        Glide
                .with(context)
                .load(imageDir)
                .asBitmap()
                .placeholder(R.mipmap.ic_launcher)
                .into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                        // The same delivered-bitmap rule applies here: nothing is posted until
                        // Glide supplies the image.
                        MessageManager.this.sendNotification(context, intent, notificationTitle, notificationBody, resource, channelId);
                    }
                });


    }
}
