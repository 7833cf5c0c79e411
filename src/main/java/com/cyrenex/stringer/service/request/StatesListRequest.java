/*
 * Loads the state list from the states_list setting when it holds JSON that Gson turns into a
 * StateList, else queues a StateListRequest to the all-states URL.
 */
package com.cyrenex.stringer.service.request;

import com.cyrenex.stringer.StringerApplication;
import com.cyrenex.stringer.service.ServerUrls;
import com.cyrenex.stringer.service.model.StateList;
import com.cyrenex.stringer.service.volley.StateListRequest;
import com.cyrenex.stringer.utils.CommonUtils;

import java.util.HashMap;

public abstract class StatesListRequest extends ApiRequest<StateList> {

    public void loadStates() {

        HashMap<String, String> params = new HashMap<>();
        params.put("TAG_ID", "YOUR_TAG_ID");

        StateList response = null;
        String json =
                StringerApplication.getInstance().getDatabase().getSettingsStore().getSetting
                        ("states_list");
        // A missing or empty setting leaves response null, so the server is asked.
        if (CommonUtils.isNotEmpty(json)) {
            response = StringerApplication.getInstance().getGson().fromJson(json, StateList.class);
        }

        // Serve the stored list when one is cached, otherwise ask the server
        if (response != null) {
            // StatesListener reports the stored list with isFromOffline true, synchronously,
            // before loadStates returns.
            responseListener = new StatesListener(this);
            responseListener.onResponse(response);

        } else {
            StringerApplication.addRequest(new StateListRequest(ServerUrls.allStatesUrl(),
                    responseListener, errorListener, params));
        }
    }
}
