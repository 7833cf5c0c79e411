/*
 * Requests the decline reason list. When the response comes from the network, it is stored as JSON
 * under "decline_reason_list" in the settings store. The BackgroundService reference is kept, but
 * this code never uses it.
 */
package com.cyrenex.stringer.service;

import com.cyrenex.stringer.StringerApplication;
import com.cyrenex.stringer.database.contentprovider.pair.StringPair;
import com.cyrenex.stringer.service.model.DeclineReasonList;
import com.cyrenex.stringer.service.request.DeclineReasonListRequest;

class DeclineReasonCallback extends DeclineReasonListRequest {
    final BackgroundService service;

     DeclineReasonCallback(BackgroundService service) {
        super();
        this.service = service;
    }

    @Override
    public void onSuccess(DeclineReasonList response, boolean isFromOffline) {

        // Offline results skip the write, so only a freshly fetched list replaces the stored copy.
        // A failure changes nothing.
        if (!isFromOffline) {
            StringerApplication app = StringerApplication.getInstance();
            app.getDatabase().getSettingsStore().putSetting(new StringPair("decline_reason_list", app.getGson().toJson(response)));
        }

    }

    @Override
    public void onFailure(int statusCode, int rCode, String errorMessage) {

    }
}
