package com.zalterix.services;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Entering a community: SOURCE names where the next entry starts from; the launch takes it once.
 */
public class EnterCommunityHelper {
    public static final AtomicReference<String> SOURCE = new AtomicReference<>();
}
