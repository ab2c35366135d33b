/*
 * Holds the details of one failure: locale language and country, elapsed time and the Digits
 * exception. All fields are final and set once, and toString renders only the non-null ones on a
 * single line.
 */
package com.digits.sdk.android.events;

import com.digits.sdk.android.DigitsException;

/**
 * Container class for details on failures
 */
public class DigitsEventFailureDetails {
    public final String language;
    public final String country;
    /**
     * Boxed so it can be null, in which case toString leaves it out.
     */
    public final Long elapsedTimeInMillis;
    public final DigitsException exception;

    public DigitsEventFailureDetails(String language, String country, Long elapsedTimeInMillis,
                                     DigitsException exception) {
        this.language = language;
        this.country = country;
        this.elapsedTimeInMillis = elapsedTimeInMillis;
        this.exception = exception;
    }

    @Override
    public String toString() {
        final StringBuilder stringBuilder = new StringBuilder();
        // getName gives the fully qualified class name, not the simple name.
        stringBuilder.append(getClass().getName() + "{");
        if (language != null) {
            stringBuilder.append("language='" + language + "'");
        }
        // Every field after language starts with a comma, so with a null language the output
        // begins like Name{,country='US'}.
        if (country != null) {
            stringBuilder.append(",country='" + country + "'");
        }
        if (elapsedTimeInMillis != null) {
            stringBuilder.append(",elapsedTimeInMillis='" + elapsedTimeInMillis + "'");
        }
        if (exception != null) {
            stringBuilder.append(",exception='" + exception.toString() + "'");
        }
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
