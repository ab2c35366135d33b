/*
 * Models a community tag that is compared and hashed by its name alone, so sets and sorted lists
 * treat tags with equal names as one.
 */
package com.zalterix.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Objects;

/**
 * A community trait. Tags are the same when their names are; they sort by name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommunityTag implements Comparable<CommunityTag> {
    public String name;

    /**
     * The no-argument constructor lets Jackson build tags from JSON.
     */
    public CommunityTag() {
    }

    public CommunityTag(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CommunityTag && Objects.equals(name, ((CommunityTag) o).name);
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }

    @Override
    public int compareTo(CommunityTag o) {
        if (name == null || o.name == null) {
            // A null name sorts before any named tag, and two null names compare equal. For
            // example, null sorts ahead of "art".
            return name == null ? (o.name == null ? 0 : -1) : 1;
        }
        return name.compareTo(o.name);
    }
}
