package com.zalterix.util;

/**
 * A named marker object, compared by identity (e.g. a list's section rows).
 */
public class Tag {
    private final String name;

    public Tag(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
