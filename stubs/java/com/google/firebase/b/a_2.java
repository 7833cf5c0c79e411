// Stand-in for Firebase Remote Config (obfuscated name a): serves the defaults XML through the app's Resources; no server, so fetch fails.
package com.google.firebase.b;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.c.b_2;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    private final Map<String, String> defaults = new HashMap<>();
    private g settings = new g.a_2().a();

    public static a_2 a() {
        return INSTANCE;
    }

    public void a(g settings) {
        this.settings = settings;
    }

    /** Loads <defaultsMap><entry><key/><value/></entry>...</defaultsMap>. */
    public void a(int xmlResId) {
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

    public f c() {
        return new f(settings);
    }

    /** Fetch: there is no server, so the task is complete and unsuccessful. */
    public b_2<Void> a(long cacheSeconds) {
        return new b_2<>(false);
    }

    /** Activate fetched values: nothing was fetched. */
    public boolean b() {
        return false;
    }
}
