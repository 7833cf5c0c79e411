/*
 * Passes a DeclineReasonList read from local storage to the owning DeclineReasonListRequest,
 * calling onSuccess with isFromOffline true so callers can tell it from a server reply.
 */
package com.cyrenex.stringer.service.request;

import com.android.volley.Response;
import com.cyrenex.stringer.service.model.DeclineReasonList;

class DeclineReasonListener implements Response.Listener<DeclineReasonList> {

    final DeclineReasonListRequest request;

    DeclineReasonListener(DeclineReasonListRequest request) {
        this.request = request;
    }

    @Override
    public void onResponse(DeclineReasonList declineReasonList) {
        request.onSuccess(declineReasonList, true);
    }


}
