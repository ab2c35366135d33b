package com.zalterix.services;

/**
 * A ServiceProvider whose service is created when the application starts.
 */
public interface AutostartServiceProvider<T> extends ServiceProvider<T> {
}
