package com.zalterix.share;

/**
 * A link to share with the subject and text that go with it.
 */
public class ShareLink {
    public String subject;
    public String text;
    public String url;

    public ShareLink(String subject, String text, String url) {
        this.subject = subject;
        this.text = text;
        this.url = url;
    }
}
