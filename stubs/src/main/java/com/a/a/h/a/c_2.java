package com.a.a.h.a;

/**
 * Replacement for the image loader's transition type, handed to a target with its resource; this
 * loader plays none and hands null.
 */
public interface c_2 {
}
