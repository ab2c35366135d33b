package com.zalterix.amino;

/** Told when a prompt decided not to show, so it does not hold back the next one. */
public interface PromptShowListener {
    void whenNotBlocking(PromptHelper helper);
}
