/*
 * Stores string settings as key/value rows in the UserData table, going through the application's
 * ContentResolver to the provider. putSetting works as an upsert: it first checks whether the key
 * exists, then inserts or updates. getSetting returns an empty string when the key is absent or
 * the query fails. The clear methods delete either every row or every row except the uid and
 * username rows, and they log failures instead of throwing.
 */
package com.cyrenex.stringer.database.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.cyrenex.stringer.StringerApplication;
import com.cyrenex.stringer.database.SettingsStore;
import com.cyrenex.stringer.database.contentprovider.ContentValuesMapper;
import com.cyrenex.stringer.database.contentprovider.DatabaseContract;
import com.cyrenex.stringer.database.contentprovider.pair.StringPair;
import com.cyrenex.stringer.utils.CommonUtils;

public class UserDataStore implements SettingsStore {

    @Override
    public void putSetting(StringPair keyValue) {
        /*
         * if the key is not empty, insert the key/value pair when the key is
         * not stored yet, else update the existing row with that key.
         */
        if (keyValue != null && CommonUtils.isNotEmpty(keyValue.getFirst())) {
            // The lookup and the following insert or update are two separate resolver calls.
            if (!hasKey(keyValue.getFirst())) {
                ContentValues values = ContentValuesMapper
                        .fromKeyValue(keyValue);
                StringerApplication.getInstance().getContentResolver()
                        .insert(DatabaseContract.UserData.CONTENT_URI, values);
            } else {
                ContentValues values = ContentValuesMapper
                        .fromKeyValue(keyValue);
                // The provider ignores this selection for UserData and uses "key= ?" instead, so
                // the key in selectionArgs alone picks the row to update.
                StringerApplication
                        .getInstance()
                        .getContentResolver()
                        .update(DatabaseContract.UserData.CONTENT_URI, values,
                                keyValue.getFirst(),
                                new String[] { keyValue.getFirst() });
            }
        }
    }

    /**
     * Checks whether the UserData table has a row for the given key.
     */
    private boolean hasKey(String key) {
        Cursor cursor = null;
        try {
            cursor = StringerApplication
                    .getInstance()
                    .getContentResolver()
                    .query(DatabaseContract.UserData.CONTENT_URI, null,
                            "key = ?", new String[] { key }, null);
            // Because "key" is the primary key, the count here is 0 or 1.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                return true;
            } else {
                return false;
            }
        } catch (Exception ex) {
            Log.e("UserDataImpl", ex.getMessage());
            // Any failure reads as "no such key", which makes putSetting take the insert path.
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public String getSetting(String key) {
        Cursor cursor = null;
        // Returned unchanged when the key has no row, the cursor is null or the query throws.
        String value = "";
        try {
            cursor = StringerApplication
                    .getInstance()
                    .getContentResolver()
                    .query(DatabaseContract.UserData.CONTENT_URI, null,
                            "key = ?", new String[] { key }, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // Index 1 is the "value" column, because the null projection returns key then
                // value.
                value = cursor.getString(1);
            }
            return value;
        } catch (Exception ex) {
            Log.e("UserDataImpl", ex.getMessage());
            return value;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void clearSettings() {
        try {
            // A null selection removes every UserData row, including uid and username.
            StringerApplication.getInstance().getContentResolver()
                    .delete(DatabaseContract.UserData.CONTENT_URI, null, null);
        } catch (Exception e) {
            Log.e("UserDataImpl", e.getMessage());
        }
    }

    @Override
    public void clearAllExceptUser() {
        try {
            // Only the rows keyed "uid" and "username" survive; every other setting is deleted.
            StringerApplication.getInstance().getContentResolver()
                    .delete(DatabaseContract.UserData.CONTENT_URI,
                            "key != ? AND key !=?", new String[] { "uid",
                                    "username" });
        } catch (Exception e) {
            Log.e("UserDataImpl", e.getMessage());
        }
    }
}
