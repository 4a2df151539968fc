package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's ad request: the stand-in ads need nothing from it.
 */
public class AdRequest {

    /** The error code of an invalid request. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
