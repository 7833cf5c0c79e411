/*
 * Serves the UserData and tasks tables through a ContentProvider. A static UriMatcher maps each
 * incoming URI to a table, and the matching delete, insert, query or update then runs against a
 * database from DatabaseManager. The manager is built in onCreate, which the platform calls before
 * the other methods. An unregistered URI throws IllegalArgumentException in every operation.
 */
package com.cyrenex.stringer.database.contentprovider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

public class StringerContentProvider extends ContentProvider {

    private DatabaseManager dbHelper = null;
    /**
     * Code 1 means UserData and code 2 means tasks; every switch below keys on these numbers, so
     * they must match the registrations in the static block.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        uriMatcher.addURI(DatabaseContract.authority,
                "UserData", 1);
        uriMatcher.addURI(DatabaseContract.authority,
                "tasks", 2);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = -1;
        switch (uriMatcher.match(uri)) {
        case UriMatcher.NO_MATCH:
            throw new IllegalArgumentException("Unknown Uri:" + uri);
        case 1:
            // The selection and its arguments pass straight to SQLite; a null selection deletes
            // every row of the table.
            count = dbHelper.getWritableDatabase().delete("UserData",
                    selection, selectionArgs);

            break;
        case 2:
            count = dbHelper.getWritableDatabase().delete("tasks",
                    selection, selectionArgs);

            break;
        }

        return count;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for either URI.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long rowId = -1;
        Uri resultUri = null;

        switch (uriMatcher.match(uri)) {
        case UriMatcher.NO_MATCH: {
            throw new IllegalArgumentException("Unknown Uri:" + uri);
        }
        case 1: {
            rowId = dbHelper.getWritableDatabase().insert("UserData",
                    null, values);
            if (rowId != -1) {
                resultUri = ContentUris.withAppendedId(
                        DatabaseContract.UserData.CONTENT_URI, rowId);
                break;
            }
            break;
        }
        case 2: {
            rowId = dbHelper.getWritableDatabase().insert("tasks",
                    null, values);
            if (rowId != -1) {
                resultUri = ContentUris.withAppendedId(
                        DatabaseContract.Tasks.CONTENT_URI, rowId);
                break;
            }
            break;
        }
        }
        return resultUri;
    }

    @Override
    public boolean onCreate() {
        // Returning true marks the provider as loaded; the database itself opens lazily on the
        // first getReadableDatabase or getWritableDatabase call.
        dbHelper = new DatabaseManager(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        Cursor resultCursor = null;

        int uriType = uriMatcher.match(uri);

        // The database is opened before the URI check, so an unknown URI still opens it before the
        // exception is thrown.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        SQLiteQueryBuilder qb;
        switch (uriType) {
        case UriMatcher.NO_MATCH:
            throw new IllegalArgumentException("Unknown Uri:" + uri);
        case 1: {
            qb = new SQLiteQueryBuilder();
            qb.setTables("UserData");
            // A null projection returns every column in table order, which UserDataStore relies on
            // to read the value at index 1.
            resultCursor = qb.query(db, projection, selection, selectionArgs,
                    null, null, sortOrder);
            break;
        }
        case 2: {
            qb = new SQLiteQueryBuilder();
            qb.setTables("tasks");
            resultCursor = qb.query(db, projection, selection, selectionArgs,
                    null, null, sortOrder);
            break;
        }
        }

        return resultCursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        int count = -1;
        switch (uriMatcher.match(uri)) {
        case UriMatcher.NO_MATCH:
            throw new IllegalArgumentException("Unknown Uri:" + uri);
        case 1:
            // For UserData the caller's selection is replaced by "key= ?", so selectionArgs must
            // hold exactly one value: the key of the row to update.
            count = dbHelper.getWritableDatabase().update("UserData",
                    values, "key= ?", selectionArgs);

            break;
        case 2:
            // For tasks, the caller's selection and arguments are used unchanged.
            count = dbHelper.getWritableDatabase().update("tasks",
                    values, selection, selectionArgs);

            break;
        }

        return count;
    }
}
