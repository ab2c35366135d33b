package com.zalterix.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An image, music, video or YouTube link (Constants.OBJECT_TYPE_*).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Media {
    public int type;
    public String url;
}
