/*
 * Checks that toString prints the class name and then only the non-null fields, each quoted, in
 * the order language, country, elapsed time, exception. Null trailing arguments drop out entirely.
 */
package com.digits.sdk.android.events;

import static org.junit.Assert.assertEquals;

import com.digits.sdk.android.DigitsException;

import org.junit.Test;

public class DigitsEventFailureDetailsTest {
    @Test
    public void printsOnlySetFields() {
        String name = DigitsEventFailureDetails.class.getName();
        assertEquals(name + "{language='en',country='US'}", new DigitsEventFailureDetails("en", "US", null, null).toString());
        DigitsException e = new DigitsException("bad code");
        assertEquals(name + "{language='en',country='US',elapsedTimeInMillis='1500',exception='" + e + "'}",
                new DigitsEventFailureDetails("en", "US", 1500L, e).toString());
    }
}
