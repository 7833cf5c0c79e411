/*
 * Collects a new user's registration details, with state and city chosen from spinners that
 * network callbacks fill. onCreate binds the views, fills the state spinner with only its prompt,
 * starts loading states and attaches the OTP and submit listeners. State and city names and ids
 * are kept in parallel lists that are offset by one from the spinner positions, because position 0
 * holds a prompt. If loading states fails, StatesLoadCallback registers this activity on the event
 * bus so that onEvent can retry on a connectivity event. onNotify closes the screen once
 * registration succeeds.
 */
package com.cyrenex.stringer;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.cyrenex.stringer.service.model.CityList;
import com.cyrenex.stringer.service.model.State;
import com.cyrenex.stringer.service.model.StateList;
import com.cyrenex.stringer.util.NetworkChecker;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class RegistrationActivity extends BaseActivity{

    EditText fullNameField;
    EditText addressField;
    EditText pincodeField;
    EditText emailField;
    EditText mobileField;
    EditText otpField;
    EditText professionField;
    CheckBox workStatusCheckBox;
    CheckBox travelStatusCheckBox;
    CheckBox walletStatusCheckBox;

    private  Spinner stateSpinner;
    private ArrayAdapter<String> stateAdapter;

    private  Spinner citySpinner;
    private ArrayAdapter<String> cityAdapter;

    /**
     * Stays null until the first states response arrives; index i matches spinner position i + 1
     * and stateIds index i.
     */
    private ArrayList<String> stateNames = null;
    ArrayList<String> stateIds = null;

    private ArrayList<String> cityNames = null;
    private ArrayList<String> cityIds = null;

    /**
     * Set by StatesLoadCallback when loading states fails and cleared once a load succeeds; while
     * it is non-null, this activity receives onEvent calls.
     */
    EventBus eventBus;

    /**
     * onNotify matches this against incoming data, ignoring case; RegistrationResponseCallback
     * passes the same text as the second argument of its success dialog.
     */
    private final String successMessage = "Registration Sucess";

    public RegistrationActivity() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        getActionBar().setTitle("Lets know you better");
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeAsUpIndicator(R.drawable.ic_back_grey);

        fullNameField     = (EditText) this.findViewById(R.id.fullname);
        addressField = (EditText) this.findViewById(R.id.address);
        pincodeField  = (EditText) this.findViewById(R.id.pincode);
        emailField  = (EditText) this.findViewById(R.id.email);
        mobileField = (EditText) this.findViewById(R.id.mobile);
        otpField   = (EditText) this.findViewById(R.id.verify_otp);
        professionField = (EditText) this.findViewById(R.id.profession);

        workStatusCheckBox = (CheckBox) this.findViewById(R.id.cb_workstatus);
        travelStatusCheckBox = (CheckBox) this.findViewById(R.id.cb_travelstatus);
        walletStatusCheckBox = (CheckBox) this.findViewById(R.id.cb_walletstatus);

        stateSpinner = (Spinner) findViewById(R.id.states);
        citySpinner = (Spinner) findViewById(R.id.city);

        stateSpinner.setOnItemSelectedListener(new RegistrationSpinnerSelectionListener(this));

        // At this point stateNames is still null, so the spinner shows only its prompt until
        // onStatesLoaded refills it.
        populateStateSpinner();

        loadStates();

        populateCitySpinner();

        Button otpBtn = (Button) this.findViewById(R.id.otp_btn);
        otpBtn.setOnClickListener(new RegistrationOtpClickListener(this));

        Button btnSend = (Button) this.findViewById(R.id.submit_btn);
        btnSend.setOnClickListener(new RegistrationSubmitListener(this));

    }

    /**
     * Builds a new adapter on each call, so repeated loads never append duplicates. The prompt at
     * position 0 shifts every real state by one, and the selection returns to the prompt.
     */
    private void populateStateSpinner() {
        stateAdapter = new StateSpinnerAdapter(this, this, R.layout.spinner_item);
        stateAdapter.add("Select State");

        if (stateNames != null) {
            for (int i=0; i < stateNames.size(); i++) {
                stateAdapter.add(stateNames.get(i));
            }
        }

        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        stateSpinner.setAdapter(stateAdapter);
        stateSpinner.setSelection(0);
    }

    public void loadStates() {
       StatesLoadCallback callback = new StatesLoadCallback(this);
       callback.loadStates();
    }
    /**
     * Replaces both lists instead of appending to them; each id is stored as text, so id 7 becomes
     * "7".
     */
    public void onStatesLoaded(StateList states) {
        stateNames = null;
        stateNames = new ArrayList<String>();

        stateIds = null;
        stateIds = new ArrayList<String>();

        for (State state : states.states) {
            stateNames.add(state.stateName);
            stateIds.add(state.stateId + "");
        }

        populateStateSpinner();
    }

    private void populateCitySpinner() {
        cityAdapter = new RegistrationSpinnerAdapter(this, this, R.layout.spinner_item);

        cityAdapter.add("Select City");

        if (cityNames != null) {
            for (int i=0; i < cityNames.size(); i++) {
                cityAdapter.add(cityNames.get(i));
            }
        }

        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        citySpinner.setAdapter(cityAdapter);
        citySpinner.setSelection(0);
    }

    public void loadCities(String stateId) {
        CityListCallback callback = new CityListCallback(this);
        callback.loadCities(stateId);
    }

    /**
     * A null list clears both city lists, which leaves the spinner with only its prompt and makes
     * getSelectedCityId return an empty string.
     */
    public void onCitiesLoaded(CityList cities ) {
        cityNames = null;
        cityIds = null;

        if (cities != null) {
            cityNames = new ArrayList<String>();

            cityIds = new ArrayList<String>();

            for (CityList.City city : cities.cities) {
                cityNames.add(city.cityName);
                cityIds.add(city.cityId + "");
            }
        }

        populateCitySpinner();
    }

    /**
     * Reached through the event bus after a failed state load. States are refetched only if none
     * have arrived, and cities are refetched for the state that is currently chosen.
     */
    public void onEvent(NetworkChecker event) {
        if (event != null) {
            if (stateNames == null || stateNames.size() <= 0) {
                loadStates();
            }

            // Reload the cities of the selected state, if one is selected
            if (!getSelectedStateId().equals("")) {
                loadCities(getSelectedStateId());
            }
        }

    }

    /**
     * Converts the spinner position to an id by removing the prompt's offset: position 3 reads
     * stateIds index 2. Returns an empty string while the prompt is selected or before any states
     * load.
     */
    public String getSelectedStateId() {
        String selectedStateId = "";

        if (stateIds != null &&
                stateSpinner.getSelectedItemPosition() != 0) {
            selectedStateId = stateIds.get(stateSpinner.getSelectedItemPosition() - 1);
        }

        return selectedStateId;
    }

    /**
     * Same offset rule as getSelectedStateId; returns an empty string for the prompt or when no
     * cities are loaded.
     */
    public String getSelectedCityId() {
        String selectedCityId = "";

        if (cityIds != null && citySpinner.getSelectedItemPosition() != 0) {

            selectedCityId = cityIds.get(citySpinner.getSelectedItemPosition() - 1);

        }

        return selectedCityId;
    }

    /**
     * The action-bar up button closes the screen; any other item goes to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = true;

        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            retVal = super.onOptionsItemSelected(item);
        }

        return retVal;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Dismisses any progress dialog left by an OTP or registration request while the screen is
        // paused.
        hideProgressDialog();
    }

    /**
     * Any data other than successMessage is ignored.
     */
    @Override
    public void onNotify(String data) {
        if (data.equalsIgnoreCase(successMessage)) {
           finish();
        }
    }
}
