/*
 * Converts in-memory records into ContentValues rows for the UserData and tasks tables, ready for
 * the content resolver's insert and update calls. Each key string here must match a column name
 * created in DatabaseManager, because the provider hands these values to SQLite unchanged.
 */
package com.cyrenex.stringer.database.contentprovider;

import android.content.ContentValues;

import com.cyrenex.stringer.database.contentprovider.pair.StringPair;
import com.cyrenex.stringer.service.model.Task;

public class ContentValuesMapper {
    /**
     * The pair's first element fills the "key" column and its second fills "value"; a null second
     * element is stored as NULL, which the MEDIUMTEXT NULL column allows.
     */
    public static ContentValues fromKeyValue(StringPair keyValue) {
        ContentValues values = new ContentValues();
        values.put("key", keyValue.getFirst());
        values.put("value", keyValue.getSecond());
        return values;
    }

    public static ContentValues fromTaskRecord(Task taskRecord) {
        ContentValues values = new ContentValues();
        values.put("taskId", taskRecord.taskId);

        values.put("pop_code", taskRecord.popCode);

        values.put("cityName", taskRecord.cityName);

        values.put("location", taskRecord.location);

        values.put("taskStartDate",
                taskRecord.taskStartDate);

        values.put("taskEndDate", taskRecord.taskEndDate);

        // The task's userId field goes into the "uid" column, so the field name and the column
        // name differ here.
        values.put("uid", taskRecord.userId);

        values.put("status", taskRecord.status);

        values.put("imagepath", taskRecord.imagePath);

        values.put("cost", taskRecord.cost);

        values.put("latlong", taskRecord.latLng);

        values.put("type", taskRecord.type);

        values.put("Synced_With_Server",
                taskRecord.syncStatus);

        values.put("sms_send_status",
                taskRecord.smsSendStatus);

        values.put("long_shot_hash_value",
                taskRecord.longShotHashValue);

        values.put("short_shot_hash_value",
                taskRecord.shortShotHashValue);
        values.put("confirm_status",
                taskRecord.confirmStatus);

        // These three columns are added in schema versions 2 and 3, and onCreate also creates them
        // for new installs.
        values.put("latitude", taskRecord.latitude);
        values.put("longitude", taskRecord.longitude);

        values.put("visit_date", taskRecord.visitDate);

        return values;
    }
}
