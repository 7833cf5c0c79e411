/*
 * Loads decline reasons, first from the decline_reason_list setting parsed with Gson into a
 * DeclineReasonList, else by queueing a DeclineReasonRequest to the decline reason URL; either way
 * the result ends in onSuccess.
 */
package com.cyrenex.stringer.service.request;

import com.cyrenex.stringer.StringerApplication;
import com.cyrenex.stringer.service.ServerUrls;
import com.cyrenex.stringer.service.model.DeclineReasonList;
import com.cyrenex.stringer.service.volley.DeclineReasonRequest;
import com.cyrenex.stringer.utils.CommonUtils;

import java.util.HashMap;

public abstract class DeclineReasonListRequest extends ApiRequest<DeclineReasonList> {

    public void loadDeclineReasons() {

        HashMap<String, String> params = new HashMap<>();
        params.put("TAG_ID", "YOUR_TAG_ID");

        DeclineReasonList response = null;
        String json =
                StringerApplication.getInstance().getDatabase().getSettingsStore().getSetting
                        ("decline_reason_list");

        // Only a non-empty stored string is parsed; otherwise response stays null and the server
        // is asked.
        if (CommonUtils.isNotEmpty(json)) {
            response = StringerApplication.getInstance().getGson().fromJson(json, DeclineReasonList.class);
        }

        // Serve the stored list when one is cached, otherwise ask the server
        if (response != null) {
            // DeclineReasonListener marks the result as offline and calls onSuccess before this
            // method returns.
            responseListener = new DeclineReasonListener(this);
            responseListener.onResponse(response);

        } else {
            StringerApplication.addRequest(new DeclineReasonRequest(ServerUrls.declineTaskReasonUrl(),
                    responseListener, errorListener, params));
        }
    }
}
