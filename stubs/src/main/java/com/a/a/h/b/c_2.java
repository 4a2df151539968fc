package com.a.a.h.b;

/**
 * Replacement for the image loader's simple target: a(resource, transition) gets the loaded
 * resource.
 */
public abstract class c_2<T> {

    /**
     * The size the resource is wanted at; Integer.MIN_VALUE for its own size, the only one the
     * callers ask for and the one the loader gives.
     */
    public c_2(int width, int height) {
    }

    public abstract void a(T resource, com.a.a.h.a.c_2 transition);
}
