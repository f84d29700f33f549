/*
 * Contract for keeping StorageObjects between launches: fetchObjects hands its result to the
 * listener instead of returning it, while saveObject and removeObject report no outcome to the
 * caller.
 */
package com.obsalio;

import java.util.List;

/**
 * Keeps StorageObjects across launches.
 */
interface PersistenceAdapter {

    void fetchObjects(OnFetchCompletedListener listener);

    void saveObject(StorageObject storageObject);

    void removeObject(StorageObject storageObject);

    interface OnFetchCompletedListener {

        /**
         * The list is null when the objects could not be read.
         */
        void onFetchCompleted(List<StorageObject> objects);
    }
}
