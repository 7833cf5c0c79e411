package com.cyrenex.stringer.service.request;

import com.a.a.q.b_2;
import com.cyrenex.stringer.service.model.TaskImageHashes;

/**
 * Delivers stored TaskImageHashes to the request with isFromOffline set to true.
 */
class PhoneNumberListener implements b_2<TaskImageHashes> {

    final PhoneNumberListRequest request;

    PhoneNumberListener(PhoneNumberListRequest request) {
        this.request = request;
    }

    @Override
    public void a(TaskImageHashes taskImageHashes) {
        request.onSuccess(taskImageHashes, true);
    }


}
