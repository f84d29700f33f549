/*
 * String key-value contract that StateManager builds all its persisted state on.
 */
package com.obsalio;

/**
 * Key-value store that keeps the SDK's state across launches.
 */
interface Storage {

    String get(String key);

    void put(String key, String value);

    void remove(String key);
}
