/*
 * Hands out the task store and the settings store to callers.
 */
package com.cyrenex.stringer.database;

public interface DaoService {

    TaskDao getTaskDao();

    SettingsStore getSettingsStore();
}
