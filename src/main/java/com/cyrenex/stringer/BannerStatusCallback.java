/*
 * Response handler for the banner list request that feeds banner statuses to the upload screen. A
 * fresh response is cached in the settings store, turned into an id-to-option map and passed to
 * populateStatuses. It also toggles the activity's EventBus registration: a failure registers the
 * activity on the default bus, and a later success unregisters it.
 */
package com.cyrenex.stringer;

import android.widget.Toast;

import com.cyrenex.stringer.database.contentprovider.pair.StringPair;
import com.cyrenex.stringer.service.model.Banner;
import com.cyrenex.stringer.service.request.BannerListRequest;
import de.greenrobot.event.EventBus;

import java.util.HashMap;

class BannerStatusCallback extends BannerListRequest {
    final BannerUploadActivity activity;


    BannerStatusCallback(BannerUploadActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(Banner bannerResponse, boolean isFromCache) {

        //update all banner status locally
        if (!isFromCache) {
            StringerApplication application = StringerApplication.getInstance();
            application.getDatabase().getSettingsStore().putSetting(new StringPair("banner_status_list", application.getGson().toJson(bannerResponse)));
        }
        HashMap<Integer, String> map = new HashMap<>();
        for (Banner.BannerItem item : bannerResponse.bannerList) {
            // A repeated bannerId keeps the option of the last such item in the list.
            map.put(item.bannerId, item.bannerOption);
        }

        activity.populateStatuses(map);
        if (activity.eventBus != null) {
            activity.eventBus.unregister(activity);
            activity.eventBus = null;
        }
    }

    @Override
    public void onFailure(int statusCode, int responseCode, String errorMessage) {
        Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
        if (activity.eventBus == null) {
            activity.eventBus = EventBus.getDefault();
            activity.eventBus.register(activity);
        }
    }
}
