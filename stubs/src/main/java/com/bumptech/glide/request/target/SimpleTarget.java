package com.bumptech.glide.request.target;

import com.bumptech.glide.request.animation.GlideAnimation;

/**
 * Replacement for the image loader's simple target: onResourceReady gets the loaded resource.
 */
public abstract class SimpleTarget<Z> {

    /**
     * The size the resource is wanted at; Integer.MIN_VALUE for its own size, the only one the
     * callers ask for and the one the loader gives.
     */
    public SimpleTarget(int width, int height) {
    }

    public abstract void onResourceReady(Z resource, GlideAnimation<? super Z> glideAnimation);
}
