/*
 * Hands a locally stored StateList to StatesListRequest.onSuccess, flagged with isFromOffline true
 * to mark it as not coming from the server.
 */
package com.cyrenex.stringer.service.request;

import com.android.volley.Response;
import com.cyrenex.stringer.service.model.StateList;

class StatesListener implements Response.Listener<StateList> {

    final StatesListRequest request;

    StatesListener(StatesListRequest request) {
        this.request = request;
    }

    @Override
    public void onResponse(StateList stateList) {
        request.onSuccess(stateList, true);
    }


}
