/*
 * Declares reading a setting by key, writing a key-value pair, and two ways of clearing stored
 * settings.
 */
package com.cyrenex.stringer.database;

import com.cyrenex.stringer.database.contentprovider.pair.StringPair;

public interface SettingsStore {

    String getSetting(String key);

    void putSetting(StringPair keyValue);

    void clearAllExceptUser();

    void clearSettings();
}
