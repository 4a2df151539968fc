package com.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.a.a.h.b.c_2;

import java.io.InputStream;
import java.net.URL;

/**
 * Replacement for the image loader's request chain: b(context).a(url or file path).d() (as a
 * bitmap).a(placeholder).a(target). The bitmap is decoded off the main thread and handed to the
 * target on the main looper; when it cannot be had, the target gets nothing.
 */
public class g_2 {

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private String source;

    public static g_2 b(Context context) {
        return new g_2();
    }

    public g_2 a(String source) {
        this.source = source;
        return this;
    }

    public g_2 d() {
        return this;
    }

    /** The placeholder shows in a view while loading; a simple target shows none. */
    public g_2 a(int placeholder) {
        return this;
    }

    public void a(final c_2<Bitmap> target) {
        new Thread(() -> {
            Bitmap bitmap = decode(source);
            if (bitmap != null) {
                handler.post(() -> target.a(bitmap, null));
            }
        }).start();
    }

    private static Bitmap decode(String source) {
        if (source == null) {
            return null;
        }
        if (!source.startsWith("http://") && !source.startsWith("https://")) {
            return BitmapFactory.decodeFile(source);
        }
        try (InputStream in = new URL(source).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
