package com.zalterix.share;

/**
 * The server's share link of an object.
 */
public class LinkInfo {
    public String shareURLShortCode;
}
