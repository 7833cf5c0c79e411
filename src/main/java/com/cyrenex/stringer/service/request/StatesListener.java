package com.cyrenex.stringer.service.request;

import com.a.a.q.b_2;
import com.cyrenex.stringer.service.model.StateList;

/**
 * Delivers a stored StateList to the request with isFromOffline set to true.
 */
class StatesListener implements b_2<StateList> {

    final StatesListRequest request;

    StatesListener(StatesListRequest request) {
        this.request = request;
    }

    @Override
    public void a(StateList stateList) {
        request.onSuccess(stateList, true);
    }


}
