/*
 * Receives the state list for RegistrationActivity. On success it saves a freshly fetched list as
 * JSON under the "states_list" setting, hands it to the activity and stops the activity's event
 * bus listening. On failure it shows the error as a toast and registers the activity on the
 * default bus, so a later NetworkChecker event can reload the states.
 */
package com.cyrenex.stringer;

import android.widget.Toast;

import com.cyrenex.stringer.database.SettingsStore;
import com.cyrenex.stringer.database.contentprovider.pair.StringPair;
import com.cyrenex.stringer.service.model.StateList;
import com.cyrenex.stringer.service.request.StatesListRequest;
import de.greenrobot.event.EventBus;

class StatesLoadCallback extends StatesListRequest {
    final RegistrationActivity activity;

    StatesLoadCallback(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(StateList stateList, boolean fromCache) {
        // Cache a freshly fetched list
        if (!fromCache) {
            StringerApplication app = StringerApplication.getInstance();
            SettingsStore settingsStore = app.getDatabase().getSettingsStore();

            settingsStore.putSetting(new StringPair("states_list",app.getGson().toJson(stateList)));
        }

       activity.onStatesLoaded(stateList);

        // The null check stops a first-time success from unregistering an activity that never
        // registered.
        if (activity.eventBus != null) {
            activity.eventBus.unregister(activity);
            activity.eventBus = null;
        }
    }

    @Override
    public void onFailure(int status, int failReason, String errorMessage) {
        Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();

        // Listen for events so the states can be reloaded later
        if (activity.eventBus == null) {
            activity.eventBus = EventBus.getDefault();
            activity.eventBus.register(activity);
        }
    }
}
