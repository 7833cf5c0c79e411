/*
 * Queues one city lookup by state name: the form parameters go in a CityRequest to the cities URL,
 * and the reply reaches the inherited response and error listeners that subclasses such as
 * CityListCallback answer.
 */
package com.cyrenex.stringer.service.request;

import com.cyrenex.stringer.StringerApplication;
import com.cyrenex.stringer.service.ServerUrls;
import com.cyrenex.stringer.service.model.CityList;
import com.cyrenex.stringer.service.volley.CityRequest;

import java.util.HashMap;

public abstract class CityListRequest extends ApiRequest<CityList> {

    /**
     * Always goes to the server and never consults a stored copy.
     */
    public void loadCities(String stateName) {

        HashMap<String, String> params = new HashMap<>();
        params.put("TAG_ID", "YOUR_TAG_ID");
        // The reply is a CityList.
        params.put("stateName", stateName);
        // Queued through StringerApplication and answered later on the listeners, never before
        // this method returns.
        StringerApplication.addRequest(new CityRequest(ServerUrls.citiesUrl(),
                responseListener, errorListener, params));
    }
}
