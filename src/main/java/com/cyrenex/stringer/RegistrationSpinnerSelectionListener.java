/*
 * Spinner listener that loads cities for the chosen state on the registration screen.
 */
package com.cyrenex.stringer;

import android.view.View;
import android.widget.AdapterView;

class RegistrationSpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    final RegistrationActivity activity;


    RegistrationSpinnerSelectionListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the hint entry
        if (position - 1 != -1) {
            // Spinner position p maps to stateIds index p - 1, so position 3 loads
            // stateIds.get(2); a missing or too short list does nothing.
            if (activity.stateIds != null && activity.stateIds.size() > position - 1) {
                activity.loadCities(activity.stateIds.get(position - 1));
            }
        } else {
            // Choosing the hint passes null as the city list.
            activity.onCitiesLoaded(null);
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
