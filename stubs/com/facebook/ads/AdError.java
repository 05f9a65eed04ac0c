/*
 * Stand-in for the Audience Network error: a code and a message.
 */
package com.facebook.ads;

public class AdError {

    final int errorCode;
    final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
