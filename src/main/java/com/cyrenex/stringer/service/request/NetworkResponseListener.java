package com.cyrenex.stringer.service.request;

import com.a.a.q.b_2;

class NetworkResponseListener implements b_2 {

    final ApiRequest apiRequest;

    NetworkResponseListener(ApiRequest apiRequest) {
        this.apiRequest = apiRequest;
    }

    @Override
    public void a(Object response) {
        // Results arriving here came from the network, so isFromOffline is false.
        this.apiRequest.onSuccess(response, false);
    }


}
