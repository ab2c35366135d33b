/*
 * Receives one value of type T, such as an asynchronous request's result.
 */
package com.zalterix.util;

public interface Callback<T> {
    void call(T t);
}
