package com.cyrenex.stringer.service.request;

import com.a.a.q.b_2;
import com.cyrenex.stringer.service.model.DeclineReasonList;

/**
 * Delivers a stored DeclineReasonList to the request with isFromOffline set to true.
 */
class DeclineReasonListener implements b_2<DeclineReasonList> {

    final DeclineReasonListRequest request;

    DeclineReasonListener(DeclineReasonListRequest request) {
        this.request = request;
    }

    @Override
    public void a(DeclineReasonList declineReasonList) {
        request.onSuccess(declineReasonList, true);
    }


}
