package com.zalterix.notification;

/**
 * A change to an object the screens may show: the action ("new", "update", "delete") and the object.
 */
public class Notification {
    public final String action;
    public final Object obj;

    public Notification(String action, Object obj) {
        this.action = action;
        this.obj = obj;
    }
}
