/*
 * Loads the banner list, preferring a copy stored in settings under banner_status_list; only when
 * none parses does it queue a BannerRequest, whose reply comes back through the inherited
 * listeners.
 */
package com.cyrenex.stringer.service.request;

import com.cyrenex.stringer.StringerApplication;
import com.cyrenex.stringer.service.ServerUrls;
import com.cyrenex.stringer.service.model.Banner;
import com.cyrenex.stringer.service.volley.BannerRequest;
import com.cyrenex.stringer.utils.CommonUtils;

import java.util.HashMap;

public abstract class BannerListRequest extends ApiRequest<Banner> {

    public void loadBanners() {

        HashMap<String, String> params = new HashMap<>();
        params.put("TAG_ID", "YOUR_TAG_ID");

        Banner response = null;
        String json =
                StringerApplication.getInstance().getDatabase().getSettingsStore().getSetting
                        ("banner_status_list");

        // An empty or missing setting leaves response null, so the code falls through to the
        // network.
        if (CommonUtils.isNotEmpty(json)) {
            response = StringerApplication.getInstance().getGson().fromJson(json, Banner.class);
        }

        // Serve the stored list when one is cached, otherwise ask the server
        if (response != null) {
            // The cached answer is delivered synchronously on the caller's thread, before
            // loadBanners returns.
            responseListener = new BannerListListener(this);
            responseListener.onResponse(response);

        } else {
            StringerApplication.addRequest(new BannerRequest(ServerUrls.bannersUrl(),
                    responseListener, errorListener, params));
        }
    }
}
