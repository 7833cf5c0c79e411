/*
 * Builds one settings store and one task store at construction, and each getter returns that same
 * instance every time.
 */
package com.cyrenex.stringer.database.impl;

import com.cyrenex.stringer.database.DaoService;
import com.cyrenex.stringer.database.SettingsStore;
import com.cyrenex.stringer.database.TaskDao;

public class DaoServiceImpl implements DaoService {

    private static String TAG = "DaoServiceImpl";
    private SettingsStore settingsStore;

    public DaoServiceImpl() {
        initDaos();
    }

    /**
     * An exception from either constructor is dropped, so a field not yet assigned stays null and
     * its getter returns null.
     */
    void initDaos() {
        try {
            settingsStore = new UserDataStore();
            taskDao = new TaskDaoImpl();
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public SettingsStore getSettingsStore() {
        return settingsStore;
    }

    private TaskDao taskDao;

    @Override
    public TaskDao getTaskDao() {
        return taskDao;
    }
}
