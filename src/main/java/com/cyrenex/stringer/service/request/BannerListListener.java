/*
 * Adapter that hands a locally stored Banner to BannerListRequest.onSuccess with isFromOffline set
 * to true.
 */
package com.cyrenex.stringer.service.request;

import com.android.volley.Response;
import com.cyrenex.stringer.service.model.Banner;

class BannerListListener implements Response.Listener<Banner> {

    final BannerListRequest request;

    BannerListListener(BannerListRequest request) {
        this.request = request;
    }

    @Override
    public void onResponse(Banner banner) {
        request.onSuccess(banner, true);
    }


}
