/*
 * Raw listener passed to Volley; forwards every server reply to ApiRequest.onSuccess with
 * isFromOffline false.
 */
package com.cyrenex.stringer.service.request;

import com.android.volley.Response;

class NetworkResponseListener implements Response.Listener {

    final ApiRequest apiRequest;

    NetworkResponseListener(ApiRequest apiRequest) {
        this.apiRequest = apiRequest;
    }

    @Override
    public void onResponse(Object response) {
        this.apiRequest.onSuccess(response, false);
    }


}
