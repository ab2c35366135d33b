package com.digits.sdk.android;

/**
 * Stand-in for the Digits SDK's error type.
 */
public class DigitsException extends RuntimeException {
    public DigitsException(String message) {
        super(message);
    }
}
