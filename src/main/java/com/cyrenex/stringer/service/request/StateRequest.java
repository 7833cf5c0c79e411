package com.cyrenex.stringer.service.request;

import com.cyrenex.stringer.StringerApplication;
import com.cyrenex.stringer.service.ServerUrls;
import com.cyrenex.stringer.service.model.CityList;
import com.cyrenex.stringer.service.volley.CityRequest;

import java.util.HashMap;

public abstract class StateRequest extends ApiRequest<CityList> {

    /**
     * Always goes to the server and never consults a stored copy.
     */
    public void loadState(String cityName) {

        HashMap<String, String> params = new HashMap<>();
        params.put("TAG_ID", "YOUR_TAG_ID");
        // The cityName argument is sent as stateName, and the reply is a CityList.
        params.put("stateName", cityName);
        StringerApplication.addRequest(new CityRequest(ServerUrls.citiesUrl(),
                responseListener, errorListener, params));
    }
}
