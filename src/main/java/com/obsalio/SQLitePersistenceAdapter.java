/*
 * Stores StorageObject instances in one SQLite table, each row holding the object's Gson JSON and
 * its runtime class name, and rebuilds them by loading that class and deserializing. The public
 * operations fetchObjects, saveObject and removeObject each wrap a private database method in a
 * Runnable on one single-thread executor. Database work therefore runs off the caller's thread, in
 * the order it was submitted. Insertion is refused unless the object's storage id is -1, and the
 * new row id is written back into it as the key for later deletion. Saving an object also deletes
 * the rows named by its contained ids, within the same transaction.
 */
package com.obsalio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class SQLitePersistenceAdapter implements PersistenceAdapter {
    private final SQLiteDatabase database;
    private final ExecutorService executorService;
    private final Gson gson;

    /**
     * The database is opened here on the constructing thread, not on the executor. If a writable
     * database cannot be opened, the helper falls back to a readable one.
     */
    SQLitePersistenceAdapter(Context context, Gson gson) {
        SQLiteHelper helper = new SQLiteHelper(context);
        database = helper.getWritableDatabase();
        executorService = Executors.newSingleThreadExecutor();
        this.gson = gson;
    }

    private List<StorageObject> fetchObjectsInDatabase() {
        try {
            List<StorageObject> container = new ArrayList<>();
            // A null projection returns every column in table order, so indexes 0, 1 and 2 below
            // are _id, data and class_name.
            Cursor cursor = database.query(SQLiteHelper.TABLE_REQUESTS, null, null, null, null, null, null);
            // On an empty table the cursor is already after the last row, so the loop is skipped
            // and an empty list is returned.
            cursor.moveToFirst();

            while(!cursor.isAfterLast()) {
                String className = cursor.getString(2);
                try {
                    // An Exception from the class lookup or JSON parsing skips the row but leaves
                    // it stored, so it is read again on the next fetch.
                    Class<?> clazz = Class.forName(className);
                    StorageObject object = (StorageObject) gson.fromJson(cursor.getString(1), clazz);
                    object.setStorageId(cursor.getInt(0));
                    container.add(object);
                } catch (Exception e) {
                    // ignore
                } catch (Error error) {
                    // An Error during lookup or parsing deletes the row, so it is not hit again on
                    // later fetches.
                    removeObjectFromDatabase(cursor.getInt(0));
                    Obsalio.logger().d("Fetch \"" + cursor.getString(2) + "\" object failed with data \n" + cursor.getString(1));
                }
                cursor.moveToNext();
            }
            cursor.close();

            return container;
        } catch (Exception e) {
            Obsalio.logger().d("Fetch query failed.");
        } catch (Error e) {
            Obsalio.logger().d("GSON.fromJson() error occured!! Reason :: Android OS.");
        }
        // Reached only when the query or cursor handling itself fails, so listeners must handle
        // null as well as an empty list.
        return null;
    }

    private boolean insertObjectToDatabase(StorageObject storageObject) {
        try {

            // An id other than -1 means the object is already stored, so it is not inserted a
            // second time.
            if (storageObject.getStorageId() != -1L)
                return false;

            String data = gson.toJson(storageObject);

            // The insert and the deletion of contained ids commit together; ending the transaction
            // without marking it successful rolls both back.
            database.beginTransactionNonExclusive();

            ContentValues values = new ContentValues(2);
            values.put(SQLiteHelper.COLUMN_DATA, data);
            values.put(SQLiteHelper.COLUMN_CLASS_NAME, storageObject.getClass().getName());

            long rowId = database.insert(SQLiteHelper.TABLE_REQUESTS, null, values);

            // SQLiteDatabase.insert returns -1 when the row could not be written.
            if (rowId == -1) {
                database.endTransaction();
                return false;
            }

            storageObject.setStorageId(rowId);

            List<Long> containedIds = storageObject.getContainedIds();
            if (containedIds != null && containedIds.size() > 0) {
                // The deletion must remove exactly as many rows as there are ids. For example,
                // with ids [4, 7] and only row 4 present, 1 ≠ 2, so the insert is rolled back and
                // the id is reset to -1, which lets the object be saved again.
                if (!removeObjectsFromDatabaseViaIdList(containedIds)) {
                    database.endTransaction();
                    storageObject.setStorageId(-1L);
                    return false;
                }
            }

            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception | Error e) {
            Obsalio.logger().d("Insert object failed.");
        }

        return true;
    }

    private boolean removeObjectFromDatabase(StorageObject storageObject) {
        try {
            String whereClause = SQLiteHelper.COLUMN_ID + "=" + storageObject.getStorageId();
            return database.delete(SQLiteHelper.TABLE_REQUESTS, whereClause, null) > 0;
        } catch (Exception e) {
            Obsalio.logger().d("Delete object failed.");
        }
        return false;
    }

    /**
     * Overload used by fetchObjectsInDatabase, which has only the cursor's integer row id and not
     * an object.
     */
    private boolean removeObjectFromDatabase(Integer id) {
        try {
            String whereClause = SQLiteHelper.COLUMN_ID + "=" + id;
            return database.delete(SQLiteHelper.TABLE_REQUESTS, whereClause, null) > 0;
        } catch (Exception e) {
            Obsalio.logger().d("Delete object failed.");
        }
        return false;
    }

    private boolean removeObjectsFromDatabaseViaIdList(List<Long> idList) {
        try {
            String whereClause = SQLiteHelper.COLUMN_ID + " IN " + prepareIdSet(idList);
            // A duplicate id also makes this false: for [3, 3] one row is deleted, but the list
            // size is 2.
            return database.delete(SQLiteHelper.TABLE_REQUESTS, whereClause, null) == idList.size();
        } catch (Exception e) {
            Obsalio.logger().d("Delete object list failed.");
        }
        return false;
    }

    @Override
    public void fetchObjects(final PersistenceAdapter.OnFetchCompletedListener listener) {
        Runnable objectFetcher = new Runnable() {
            @Override
            public void run() {
                // The listener runs on the executor thread, after any save or remove submitted
                // earlier has finished.
                listener.onFetchCompleted(fetchObjectsInDatabase());
            }
        };

        executorService.execute(objectFetcher);
    }

    /**
     * Builds an SQL IN list. For example, [3, 8] appends "(3," then "8,", the trailing comma is
     * cut, and the result is "(3,8)". A null or empty list gives "()".
     */
    String prepareIdSet(List<Long> idList) {
        if (idList == null || idList.size() == 0)
            return "()";

        StringBuilder builder = new StringBuilder();
        builder.append('(');

        for (Long id : idList) {
            builder.append(id);
            builder.append(',');
        }

        builder.setLength(builder.length() - 1);
        builder.append(')');

        return builder.toString();
    }

    @Override
    public void removeObject(final StorageObject storageObject) {
        Runnable objectRemover = new Runnable() {
            @Override
            public void run() {
                removeObjectFromDatabase(storageObject);
            }
        };

        executorService.execute(objectRemover);
    }

    @Override
    public void saveObject(final StorageObject storageObject) {
        Runnable objectSaver= new Runnable() {
            @Override
            public void run() {
                insertObjectToDatabase(storageObject);
            }
        };

        executorService.execute(objectSaver);
    }

    /**
     * Creates a single table whose _id autoincrements, with both text columns required. onUpgrade
     * does nothing, so a schema change needs a version bump plus code there.
     */
    private static class SQLiteHelper extends SQLiteOpenHelper {
        public static final String COLUMN_ID = "_id";
        public static final String COLUMN_DATA = "data";
        public static final String COLUMN_CLASS_NAME = "class_name";
        public static final String TABLE_REQUESTS = "requests";

        private static final String DATABASE_NAME = "obsalio.db";
        private static final int DATABASE_VERSION = 1;
        private static final String DATABASE_CREATE = "create table " + TABLE_REQUESTS
                + " (" + COLUMN_ID + " integer primary key autoincrement, " + COLUMN_DATA
                + " text not null, " + COLUMN_CLASS_NAME + " text not null);";

        public SQLiteHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public SQLiteDatabase getWritableDatabase() {
            try {
                return super.getWritableDatabase();
            } catch (Exception e) {
                Obsalio.logger().d("Open database failed.");
            }

            return super.getReadableDatabase();
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when the database file does not yet exist.
            db.execSQL(DATABASE_CREATE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
