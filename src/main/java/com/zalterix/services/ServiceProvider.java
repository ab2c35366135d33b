package com.zalterix.services;

import com.zalterix.app.NVContext;

/**
 * Creates one service for the application's registry and follows the activities' lifecycle:
 * start and stop when the first activity starts and the last one stops, resume and pause with
 * each activity.
 */
public interface ServiceProvider<T> {
    T create(NVContext ctx);

    void start(NVContext ctx, T srv);

    void resume(NVContext ctx, T srv);

    void pause(NVContext ctx, T srv);

    void stop(NVContext ctx, T srv);

    void destroy(NVContext ctx, T srv);
}
