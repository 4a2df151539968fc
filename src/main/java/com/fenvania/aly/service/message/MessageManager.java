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
import android.support.v4.a.aa;
import android.util.Log;

import b.a.a.a.d.a_2;

import com.a.a.g_2;
import com.a.a.h.b.c_2;
import com.gameley.blademaster.spinning.en.R;
import com.google.firebase.messaging.d;
import com.fenvania.aly.analysis.AnalyzeMgr;

import java.util.Map;

import org.cocos2dx.javascript.AppActivity;

/**
 * Singleton that turns a received push message into a system notification. The numeric "id" data
 * field picks the layout and tap target.
 */
public class MessageManager {

    private static final String TAG = "MessageManager";

    public static final String ID = "id";
    public static final String packageNameKey = "packageName";

    public static final String notifiIcon = "icon";
    public static final String notifiTitle = "title";
    public static final String notifiBody = "body";

    private MessageManager() {
    }

    private static volatile MessageManager singleton;

    /**
     * Double-checked locking. The field is volatile so another thread never sees a partly
     * constructed instance.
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
     * Used only when the message has no data fields. Tapping reopens AppActivity.
     * FLAG_ACTIVITY_CLEAR_TOP drops activities stacked above it, and FLAG_ONE_SHOT lets the
     * PendingIntent fire once.
     */
    private void sampleNotification(Context context, d.a_2 notification) {
        String title = notification.a();
        String body = notification.b();

        Intent intent = new Intent(context, AppActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        String channelId = context.getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        aa.c_2 notificationBuilder =
                new aa.c_2(context, channelId)
                        .a(R.mipmap.ic_launcher)
                        .a(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                        .c(Color.parseColor("#EAA935"))
                        .a(title)
                        .b(body)
                        .a(true)
                        .a(defaultSoundUri)
                        .a(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Every path in this class posts with id 0, so a new notification replaces the previous
        // one instead of stacking.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.a());

        Log.d(TAG, title + ", " + body + ", " + notification);

        AnalyzeMgr.getSingleton().sendData("BladeMaster_firebase_receive", "title:" + title + ",body:" + body);
    }

    public void onMessageReceived(Context context, d remoteMessage) {


        Map<String, String> map = remoteMessage.b();

        // "id" selects the layout: 1 opens the store page, 2 uses the standard layout with a
        // loaded icon, and 3 combines both.
        String id = map.get(ID);

        if (id != null) {
            // A non-numeric id leaves -1, so no branch matches and nothing is posted. Numbers
            // other than 1 to 3 are ignored the same way.
            int id2 = -1;
            try {
                id2 = Integer.valueOf(id);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }


            if (id2 == 1) {
                a_2.c(TAG, "跳转GP");
                sendNotificationGotoGP(context, remoteMessage);
            } else if (id2 == 2) {
                a_2.c(TAG, "标准布局");
                sendNotificationStandard(context, remoteMessage);
            } else if (id2 == 3) {
                a_2.c(TAG, "标准布局+跳转GP");
                sendNotificationStandardGotoGP(context, remoteMessage);
            }


        } else {
            // With no "id", a notification is posted only when the data map is empty and c() is
            // non-null. Data without an id posts nothing.
            if (remoteMessage.b().size() == 0 && remoteMessage.c() != null) {
                sampleNotification(context, remoteMessage.c());
            }
        }
    }

    public void gotoGPWithPackageName(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + packageName));
        // Limits the intent to com.android.vending. If that app is absent, startActivity throws
        // ActivityNotFoundException.
        intent.setPackage("com.android.vending");
        context.startActivity(intent);
    }

    public void sendNotificationGotoGP(Context context, d remoteMessage) {
        Map<String, String> map = remoteMessage.b();

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // No target package is set here, so any app that handles market URIs can open the link.
        intent.setData(Uri.parse("market://details?id=" + map.get(packageNameKey)));

        String title = map.get(notifiTitle);
        String body = map.get(notifiBody);

        // Title and body come first from the data map, then from c(), then fall back to "".
        if (title == null) {
            if (remoteMessage.c() != null) {
                title = remoteMessage.c().a();
            } else {
                title = "";
            }

        }

        if (body == null) {
            if (remoteMessage.c() != null) {
                body = remoteMessage.c().b();
            } else {
                body = "";
            }
        }

        String channelId = context.getString(R.string.default_notification_channel_id);

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        aa.c_2 notificationBuilder =
                new aa.c_2(context, channelId)
                        .a(R.mipmap.ic_launcher)
                        .a(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                        .a(title)
                        .b(body)
                        .a(true)
                        .c(Color.parseColor("#EAA935"))
                        .a(defaultSoundUri)
                        .a(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        int notificationId = 0;
        notificationManager.notify(notificationId /* ID of notification */, notificationBuilder.a());

    }

    /**
     * Shared by the icon-loading paths. The bitmap fills the slot where the other builders pass
     * the decoded launcher icon.
     */
    private void sendNotification(Context context, Intent intent, String title, String body, Bitmap bitmap, String channelId) {
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        aa.c_2 notificationBuilder =
                new aa.c_2(context, channelId)
                        .a(R.mipmap.ic_launcher)
                        .a(bitmap)
                        .c(Color.parseColor("#EAA935"))
                        .a(true)
                        .a(title)
                        .b(body)
                        .a(defaultSoundUri)
                        .a(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        int notificationId = 0;
        notificationManager.notify(notificationId /* ID of notification */, notificationBuilder.a());

    }

    private void sendNotificationStandard(Context context, d remoteMessage) {
        final d.a_2 notification = remoteMessage.c();

        Map<String, String> map = remoteMessage.b();

        String title = map.get(notifiTitle);
        String body = map.get(notifiBody);

        if (title == null) {
            if (notification != null) {
                title = notification.a();
            } else {
                title = "";
            }
        }
        // Final copies, because the anonymous load callback below captures them.
        final String notificationTitle = title;

        if (body == null) {
            if (notification != null) {
                body = notification.b();
            } else {
                body = "";
            }
        }
        final String notificationBody = body;

        final String channelId = context.getString(R.string.default_notification_channel_id);

        // May be null when the message has no "icon" field. It is passed to the loader as is.
        String imageDir = map.get(notifiIcon);

        final Intent intent = new Intent(context, AppActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


        // Load the icon as a bitmap at original size, then post the notification with it
        g_2
                .b(context)
                .a(imageDir)
                .d()
                .a(R.mipmap.ic_launcher)
                .a(new c_2<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                    // The notification is posted only inside this callback. If the load never
                    // delivers a bitmap, nothing is shown.
                    @Override
                    public void a(Bitmap resource, com.a.a.h.a.c_2 glideAnimation) {
                        a_2.c(TAG, resource.toString());
                        MessageManager.this.sendNotification(context, intent, notificationTitle, notificationBody, resource, channelId);
                    }
                });


    }

    private void sendNotificationStandardGotoGP(Context context, d remoteMessage) {
        final d.a_2 notification = remoteMessage.c();

        Map<String, String> map = remoteMessage.b();

        String title = map.get(notifiTitle);
        String body = map.get(notifiBody);

        // Unlike the standard layout, missing title or body go straight to "" without reading c().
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

        // Tapping opens the store page for the "packageName" field instead of the app.
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + map.get(packageNameKey)));


        // Load the icon as a bitmap at original size, then post the notification with it
        g_2
                .b(context)
                .a(imageDir)
                .d()
                .a(R.mipmap.ic_launcher)
                .a(new c_2<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                    @Override
                    public void a(Bitmap resource, com.a.a.h.a.c_2 glideAnimation) {
                        MessageManager.this.sendNotification(context, intent, notificationTitle, notificationBody, resource, channelId);
                    }
                });


    }
}
