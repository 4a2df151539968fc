package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.request.target.SimpleTarget;

import java.io.InputStream;
import java.net.URL;

/**
 * Replacement for the image loader's request chain: with(context).load(url or file path)
 * .asBitmap().placeholder(id).into(target). The bitmap is decoded off the main thread and handed to the
 * target on the main looper; when it cannot be had, the target gets nothing.
 */
public class Glide {

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private String source;

    public static Glide with(Context context) {
        return new Glide();
    }

    public Glide load(String source) {
        this.source = source;
        return this;
    }

    public Glide asBitmap() {
        return this;
    }

    /** The placeholder shows in a view while loading; a simple target shows none. */
    public Glide placeholder(int placeholder) {
        return this;
    }

    public void into(final SimpleTarget<Bitmap> target) {
        new Thread(() -> {
            Bitmap bitmap = decode(source);
            if (bitmap != null) {
                handler.post(() -> target.onResourceReady(bitmap, null));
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
