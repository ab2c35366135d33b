/*
 * Gives every lifecycle step except create an empty body, so a subclass only implements create to
 * supply its service and overrides a step just when it needs one.
 */
package com.zalterix.services;

import com.zalterix.app.NVContext;

/**
 * A ServiceProvider whose service needs nothing but creating.
 */
public abstract class SimpleServiceProvider<T> implements ServiceProvider<T> {
    @Override
    public void start(NVContext ctx, T srv) {
    }

    @Override
    public void resume(NVContext ctx, T srv) {
    }

    @Override
    public void pause(NVContext ctx, T srv) {
    }

    @Override
    public void stop(NVContext ctx, T srv) {
    }

    @Override
    public void destroy(NVContext ctx, T srv) {
    }
}
