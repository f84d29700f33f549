/*
 * Base for persisted objects: storageId starts at -1 and changes only through setStorageId, while
 * containedIds has no setter in this class and starts null.
 */
package com.obsalio;

import java.util.List;

/**
 * An object PersistenceAdapter can keep. The storage id is -1 until the object has a row; the
 * contained ids are rows the object replaces, removed when it is saved.
 */
abstract class StorageObject {

    private long storageId = -1L;
    private List<Long> containedIds;

    long getStorageId() {
        return storageId;
    }

    void setStorageId(long storageId) {
        this.storageId = storageId;
    }

    List<Long> getContainedIds() {
        return containedIds;
    }
}
