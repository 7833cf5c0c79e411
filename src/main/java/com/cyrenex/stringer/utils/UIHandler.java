/*
 * Handler base class that passes each non-null message to the subclass's onMessage and logs,
 * rather than rethrows, any exception it raises. Its Parcelable methods write no fields, so a
 * parceled instance carries none of its state.
 */
package com.cyrenex.stringer.utils;

import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public abstract class UIHandler extends Handler implements Parcelable {
    private String logTag = "UIHandler";

    private String name;

    public UIHandler(String name) {
        this.name = name;
    }

    public abstract void onMessage(Message message);

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);

        try {
            if (message != null) {
                onMessage(message);
            } else {
                Log.d(logTag, "Invalid message");
            }
        } catch (Exception e) {
            Log.d(logTag, "" + e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }
}
