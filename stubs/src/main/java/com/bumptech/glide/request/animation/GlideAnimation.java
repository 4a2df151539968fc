package com.bumptech.glide.request.animation;

/**
 * Replacement for the image loader's transition type, handed to a target with its resource; this
 * loader plays none and hands null.
 */
public interface GlideAnimation<R> {
}
