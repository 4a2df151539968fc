package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's error: a code and a message.
 */
public class AdError {

    /** The code of a request that no ad fills. */
    public static final int NO_FILL_ERROR_CODE = 1001;
    /** The code of a request too soon after the last. */
    public static final int LOAD_TOO_FREQUENTLY_ERROR_CODE = 1002;

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
