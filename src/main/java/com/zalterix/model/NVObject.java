package com.zalterix.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An object of the API: its id, its author's uid, its object type (Constants.TYPE_*) and, for
 * objects that live inside another, the parent's id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class NVObject {
    public abstract String id();

    public String uid() {
        return null;
    }

    public abstract int objectType();

    public String parentId() {
        return null;
    }
}
