/*
 * Fetches the payment summary for the user id held in settings; the request is always sent to the
 * payment URL, with no local copy checked first, and the PaymentSummary reply reaches onSuccess.
 */
package com.cyrenex.stringer.service.request;

import com.cyrenex.stringer.StringerApplication;
import com.cyrenex.stringer.service.ServerUrls;
import com.cyrenex.stringer.service.model.PaymentSummary;
import com.cyrenex.stringer.service.volley.PaymentSummaryRequest;

import java.util.HashMap;

public abstract class UserIdRequest extends ApiRequest<PaymentSummary> {

    public void loadProfile() {

        HashMap<String, String> params = new HashMap<>();
        params.put("TAG_ID", "YOUR_TAG_ID");
        params.put("UID", StringerApplication.getInstance().getDatabase().getSettingsStore().getSetting
                ("uid"));
        StringerApplication.addRequest(new PaymentSummaryRequest(ServerUrls.paymentUrl(),
                responseListener, errorListener, params));
    }

}
