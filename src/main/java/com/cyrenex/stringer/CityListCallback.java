/*
 * Handles the reply of a city lookup for RegistrationActivity. A fresh list is stored as JSON
 * under the single key city_list, so a list for a new state overwrites the previous one. On
 * failure, a toast is shown and the activity is registered with the default EventBus while no list
 * is available. The activity is unregistered on the next success.
 */
package com.cyrenex.stringer;

import android.widget.Toast;

import com.cyrenex.stringer.database.contentprovider.pair.StringPair;
import com.cyrenex.stringer.service.model.CityList;
import com.cyrenex.stringer.service.request.CityListRequest;
import de.greenrobot.event.EventBus;

/**
 * Stores fresh city lists and reports every result, or null on failure, to RegistrationActivity.
 */
class CityListCallback extends CityListRequest {
    /**
     * Both callbacks reach into the activity's package-visible eventBus field and call
     * onCitiesLoaded on it.
     */
    final RegistrationActivity activity;


    CityListCallback(RegistrationActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(CityList cityList, boolean loadedFromCache) {
        // Only network results are written under "city_list"; results read from cache are not
        // stored again.
        if(!loadedFromCache) {
            StringerApplication application = StringerApplication.getInstance();
            // Gson serializes the whole CityList, so the stored value is a full copy that can
            // later be parsed back into the same type.
            application.getDatabase().getSettingsStore().putSetting(new StringPair("city_list", application.getGson().toJson(cityList)));

        }
        // Called before the bus is unregistered, so the activity handles the list while still
        // registered.
        activity.onCitiesLoaded(cityList);
        // A non-null eventBus is the one set up by onFailure; success clears it so the next
        // failure sets it up again.
        if (activity.eventBus != null) {
            activity.eventBus.unregister(activity);
            activity.eventBus = null;
        }
    }

    @Override
    public void onFailure(int statusCode, int responseCode, String message) {
        // The server's message is shown as given; with a null or empty message the toast has no
        // text.
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        // The null check stops repeated failures from setting up eventBus more than once.
        if (activity.eventBus == null) {
            activity.eventBus = EventBus.getDefault();
            activity.eventBus.register(activity);
        }
        // Passing null tells the activity there is no city list to show.
        activity.onCitiesLoaded(null);
    }
}
