// Stand-in for GCM's InstanceID: a random token per sender, made once and kept in SharedPreferences ("instance_id").
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {

    private final Context context;

    private InstanceID(Context context) {
        this.context = context;
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context.getApplicationContext());
    }

    public String getToken(String authorizedEntity, String scope, Bundle options) throws IOException {
        SharedPreferences prefs = context.getSharedPreferences("instance_id", Context.MODE_PRIVATE);
        String token = prefs.getString(authorizedEntity, null);
        if (token == null) {
            // The scope is ignored, so all scopes share one token; GCM issues one per sender and
            // scope.
            token = UUID.randomUUID().toString();
            prefs.edit().putString(authorizedEntity, token).apply();
        }
        return token;
    }
}
