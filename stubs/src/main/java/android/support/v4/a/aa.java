package android.support.v4.a;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

/**
 * Replacement for the support library's notification helper (NotificationCompat): its builder
 * builds through the platform's Notification.Builder.
 */
public class aa {

    public static class c_2 {

        private final Notification.Builder builder;

        public c_2(Context context, String channelId) {
            builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? new Notification.Builder(context, channelId)
                    : new Notification.Builder(context);
        }

        /** The small icon. */
        public c_2 a(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        /** The large icon. */
        public c_2 a(Bitmap icon) {
            builder.setLargeIcon(icon);
            return this;
        }

        /** The accent colour. */
        public c_2 c(int argb) {
            builder.setColor(argb);
            return this;
        }

        /** The title. */
        public c_2 a(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        /** The text. */
        public c_2 b(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public c_2 a(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public c_2 a(Uri sound) {
            builder.setSound(sound);
            return this;
        }

        /** What a tap opens. */
        public c_2 a(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        public Notification a() {
            return builder.build();
        }
    }
}
