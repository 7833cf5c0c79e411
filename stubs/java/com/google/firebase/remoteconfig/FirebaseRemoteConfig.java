// Stand-in for Firebase Remote Config's FirebaseRemoteConfig: serves the defaults XML through the app's Resources; no server, so fetch fails.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static FirebaseRemoteConfig getInstance() {
        // This works without FirebaseApp, while the library's getInstance throws
        // IllegalStateException if no default FirebaseApp was initialized.
        return INSTANCE;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    /** Loads <defaultsMap><entry><key/><value/></entry>...</defaultsMap>. */
    public void setDefaults(int xmlResId) {
        try {
            // No Context is passed in, so take the running application from ActivityThread (set on devices and under Robolectric).
            Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            XmlResourceParser parser = context.getResources().getXml(xmlResId);
            String key = null;
            String value = null;
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && parser.getName().equals("key")) {
                    key = parser.nextText();
                } else if (event == XmlPullParser.START_TAG && parser.getName().equals("value")) {
                    value = parser.nextText();
                } else if (event == XmlPullParser.END_TAG && parser.getName().equals("entry")) {
                    defaults.put(key, value);
                    key = null;
                    value = null;
                }
            }
            parser.close();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public long getLong(String key) {
        String value = defaults.get(key);
        return value == null ? 0 : Long.parseLong(value.trim());
    }

    public String getString(String key) {
        String value = defaults.get(key);
        return value == null ? "" : value;
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return new FirebaseRemoteConfigInfo(settings);
    }

    /** Fetch: there is no server, so the task is complete and unsuccessful. */
    public Task<Void> fetch(long cacheSeconds) {
        return new Task<>(false);
    }

    /** Activate fetched values: nothing was fetched. */
    public boolean activateFetched() {
        return false;
    }
}
