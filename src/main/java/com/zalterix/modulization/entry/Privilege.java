package com.zalterix.modulization.entry;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Who may use a feature of a community: everyone, its staff, or nobody.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Privilege {
    public static final int TYPE_ALL = 1;
    public static final int TYPE_STAFF = 2;

    public int type;
}
