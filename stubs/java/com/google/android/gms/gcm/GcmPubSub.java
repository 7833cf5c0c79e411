// Stand-in for GCM's GcmPubSub: records each token's topics in the app's SharedPreferences ("gcm_pubsub").
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class GcmPubSub {

    private final Context context;

    private GcmPubSub(Context context) {
        this.context = context;
    }

    public static GcmPubSub getInstance(Context context) {
        return new GcmPubSub(context.getApplicationContext());
    }

    public void subscribe(String registrationToken, String topic, Bundle extras) throws IOException {
        // Any topic string is kept here, while GCM's GcmPubSub throws IllegalArgumentException for
        // a topic not starting with /topics/.
        SharedPreferences prefs = context.getSharedPreferences("gcm_pubsub", Context.MODE_PRIVATE);
        Set<String> topics = new HashSet<>(prefs.getStringSet(registrationToken, new HashSet<>()));
        topics.add(topic);
        prefs.edit().putStringSet(registrationToken, topics).apply();
    }
}
