/*
 * Feeds hand-built messages to a service made by Robolectric, and reads back what it posted
 * through the shadow NotificationManager. The data map's id chooses what is posted: a full
 * notification with an icon decoded from a file for 2, and a store link for 1. With no id the
 * payload is posted alone, and other ids post nothing. The last tests call Utils and
 * MessageManager directly, for the Facebook install check and the Play Store intent.
 */
package com.fenvania.aly.service.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.appsflyer.AppsFlyerLib;
import com.fenvania.aly.utils.Utils;
import com.google.firebase.messaging.RemoteMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

public class MessageTest extends AppTest {

    /**
     * Created with each test instance, which is before AppTest.startApp starts the activity.
     */
    private final MyFirebaseMessagingService service =
            Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Arguments alternate key and value: data("id", "2", "title", "T") gives {id=2, title=T}; an
     * odd count throws on the last key.
     */
    private static Map<String, String> data(String... pairs) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            data.put(pairs[i], pairs[i + 1]);
        }
        return data;
    }

    /**
     * Throws NullPointerException when the notification has no title in its extras.
     */
    private static String title(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    @Test
    public void standardMessagePostsWithItsLoadedIcon() throws Exception {
        // A real 8 by 8 PNG in the cache, so the path in the message decodes to a bitmap.
        File icon = new File(activity.getCacheDir(), "icon.png");
        try (FileOutputStream out = new FileOutputStream(icon)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        service.onMessageReceived(new RemoteMessage("sender", data("id", "2", "title", "Title", "body", "Body", "icon", icon.getPath()), null));
        // the icon is decoded on a thread of the loader's own
        for (int i = 0; i < 500 && notifications().size() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        Notification notification = notifications().getNotification(0);
        assertEquals("Title", title(notification));
        assertEquals("Body", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(notification.getLargeIcon());
    }

    @Test
    public void storeMessageOpensTheStorePage() {
        // The payload gives the title, and packageName in the data becomes the market URI that the
        // tap opens.
        service.onMessageReceived(new RemoteMessage("sender", data("id", "1", "packageName", "com.example.game"), new RemoteMessage.Notification("Title", "Body")));

        Intent tap = shadowOf(notifications().getNotification(0).contentIntent).getSavedIntent();
        assertEquals(Uri.parse("market://details?id=com.example.game"), tap.getData());
        assertEquals("Title", title(notifications().getNotification(0)));
    }

    @Test
    public void notificationOnlyMessagePostsAPlainOneAndLogsIt() {
        // With empty data and a payload, the payload is posted as is, and the receipt is logged as
        // the last AppsFlyer event.
        service.onMessageReceived(new RemoteMessage("sender", data(), new RemoteMessage.Notification("Title", "Body")));

        assertEquals("Title", title(notifications().getNotification(0)));
        assertEquals("BladeMaster_firebase_receive", AppsFlyerLib.getInstance().events.get(AppsFlyerLib.getInstance().events.size() - 1).getKey());
    }

    @Test
    public void messageWithAnUnknownIdPostsNothing() {
        // A non-numeric id and an id with no known kind both post nothing.
        service.onMessageReceived(new RemoteMessage("sender", data("id", "x"), new RemoteMessage.Notification("Title", "Body")));
        service.onMessageReceived(new RemoteMessage("sender", data("id", "4"), new RemoteMessage.Notification("Title", "Body")));

        assertEquals(0, notifications().size());
    }

    @Test
    public void newTokenReachesAppsFlyer() {
        service.onNewToken("new-token");

        assertEquals("new-token", AppsFlyerLib.getInstance().uninstallToken);
    }

    @Test
    public void facebookCountsAsInstalledWithOnlyTheLiteApp() {
        // A fresh Robolectric package manager holds neither Facebook package.
        assertFalse(Utils.isFacebookExist(activity));

        PackageInfo lite = new PackageInfo();
        lite.packageName = Utils.PACKAGE_NAME_FACEBOOK_LITE;
        shadowOf(activity.getPackageManager()).installPackage(lite);

        assertTrue(Utils.isFacebookExist(activity));
        // An empty package name and a null context both count as not installed.
        assertFalse(Utils.isAppExist(activity, ""));
        assertFalse(Utils.isAppExist(null, Utils.PACKAGE_NAME_FACEBOOK_LITE));
    }

    @Test
    public void storePageOpensInThePlayStore() {
        MessageManager.getSingleton().gotoGPWithPackageName(activity, "com.example.game");

        Intent started = shadowOf(activity).getNextStartedActivity();
        // com.android.vending is the Play Store's package, so the intent goes there and not to any
        // other market handler.
        assertEquals("com.android.vending", started.getPackage());
        assertEquals(Uri.parse("market://details?id=com.example.game"), started.getData());
    }
}
