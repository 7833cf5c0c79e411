/*
 * Owns one SQLiteOpenHelper for the stringer.db file and hands out readable or writable
 * SQLiteDatabase handles, rethrowing an SQLException from opening as IllegalArgumentException. A
 * fresh install runs onCreate, which builds the full current schema in one transaction. An
 * existing file at a lower version runs onUpgrade, which adds the columns of each later version in
 * order. Each writable connection gets foreign key enforcement when it opens.
 */
package com.cyrenex.stringer.database.contentprovider;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseManager {

    private static final String DB_NAME = "stringer.db";
    /**
     * Raising this runs onUpgrade on existing databases, so onUpgrade needs a case for the new
     * number and onCreate must produce the same final schema.
     */
    private static final int DB_VERSION = 3;
    private StringerSQLiteHelper sqliteHelper;

    public DatabaseManager(Context context) {
        this.sqliteHelper = new StringerSQLiteHelper(context,
                DB_NAME, null, DB_VERSION);
    }

    /**
     * The first call creates or upgrades the database through the helper; an SQLException from
     * that is rethrown with the original as its cause.
     */
    public SQLiteDatabase getWritableDatabase() {
        try {

            return this.sqliteHelper.getWritableDatabase();
        } catch (SQLException ex) {
            throw new IllegalArgumentException("Unable to create dao", ex);
        }
    }

    public SQLiteDatabase getReadableDatabase() {
        try {

            return this.sqliteHelper.getReadableDatabase();
        } catch (SQLException ex) {
            throw new IllegalArgumentException("Unable to read dao", ex);
        }
    }

    private class StringerSQLiteHelper extends SQLiteOpenHelper {

        StringerSQLiteHelper(Context context, String name,
                SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            super.onOpen(db);
            // SQLite keeps foreign key enforcement per connection and has it off by default, so it
            // is set on every open; read-only connections are skipped.
            if (!db.isReadOnly()) {
                // database foreign key support
                db.execSQL("PRAGMA foreign_keys=ON;");
            }
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                // All CREATE statements share one transaction: if one throws,
                // setTransactionSuccessful is skipped and endTransaction rolls back every table.
                db.beginTransaction();

                // Only case 1 does any work, and it already creates the tables in their version 3
                // shape, so with DB_VERSION 3 the iterations for 2 and 3 match no case.
                for (int i = 1; i <= DB_VERSION; i++) {
                    switch (i) {
                    case 1:
                        // "key" is the UserData primary key, so each key has at most one row;
                        // tasks rows get an autoincrement _id, which the provider appends to
                        // insert result URIs.
                        if (db.isOpen()) {
                            // Create user data table
                            db.execSQL("CREATE TABLE IF NOT EXISTS UserData"
                                    + " ("
                                    + "key"
                                    + " TEXT NOT NULL, "
                                    + "value"
                                    + " MEDIUMTEXT NULL, PRIMARY KEY ("
                                    + "key" + "));");

                            // create task record table
                            db.execSQL("CREATE TABLE IF NOT EXISTS tasks"
                                    + " ("
                                    + "_id"
                                    + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                                    + "taskId"
                                    + " INT, "
                                    + "pop_code"
                                    + " INT, "
                                    + "cityName"
                                    + " TEXT NULL, "
                                    + "location"
                                    + " TEXT NULL, "
                                    + "taskStartDate"
                                    + " TEXT NULL, "
                                    + "taskEndDate"
                                    + " TEXT NULL, "
                                    + " uid"
                                    + " INT, "
                                    + " status"
                                    + " TEXT NULL, "
                                    + " imagepath"
                                    + " TEXT NULL, "
                                    + " cost"
                                    + " INT, "
                                    + " latlong"
                                    + " TEXT NULL, "
                                    + " type"
                                    + " INT, "
                                    + " Synced_With_Server"
                                    + " TINYINT(1) DEFAULT 0, "
                                    + "sms_send_status"
                                    + " TINYINT(1) DEFAULT 0, "
                                    + "long_shot_hash_value"
                                    + " TEXT NULL, "
                                    + " short_shot_hash_value"
                                    + " TEXT NULL,"
                                    + "confirm_status"
                                    + " INT, "
                                    + " latitude"
                                    + " TEXT, "
                                    + " longitude"
                                    + " TEXT, "
                                    + " visit_date"
                                    + " TEXT );");

                        } else {
                            Log.d("SqliteDatabaseUtils", "Database not open ");
                        }
                        break;
                    }

                }
                db.setTransactionSuccessful();
            } catch (SQLException ex) {

                // Errors are logged and not rethrown; finally then ends the transaction without
                // the success mark, so the statements are rolled back.
                Log.e("SqliteDatabaseUtils", "" + ex);
            } catch (Exception e) {

                Log.e("SqliteDatabaseUtils", "" + e);
            } finally {
                db.endTransaction();
            }

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            try {
                // All upgrade steps share one transaction, so an ALTER that throws rolls back
                // every step of this upgrade.
                db.beginTransaction();
                // Runs each step after oldVersion up to newVersion in order: for example, 1 to 3
                // runs case 2 (latitude, longitude) and then case 3 (visit_date), while 2 to 3
                // runs only case 3.
                for (int i = oldVersion + 1; i <= newVersion; i++) {
                    switch (i) {
                    case 2:
                        if (db.isOpen()) {
                            db.execSQL("ALTER TABLE tasks ADD latitude TEXT");
                            db.execSQL("ALTER TABLE tasks ADD longitude TEXT");
                        }
                        break;
                    case 3:
                        if (db.isOpen()) {

                            db.execSQL("ALTER TABLE tasks ADD visit_date TEXT");
                        }
                        break;
                    }
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                Log.e("SqliteDatabaseUtils", "" + e);
            } finally {
                db.endTransaction();
            }

        }
    }
}
