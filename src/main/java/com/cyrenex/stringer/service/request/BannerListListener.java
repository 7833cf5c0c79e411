package com.cyrenex.stringer.service.request;

import com.a.a.q.b_2;
import com.cyrenex.stringer.service.model.Banner;

/**
 * Delivers a stored Banner to the request with isFromOffline set to true.
 */
class BannerListListener implements b_2<Banner> {

    final BannerListRequest request;

    BannerListListener(BannerListRequest request) {
        this.request = request;
    }

    @Override
    public void a(Banner banner) {
        request.onSuccess(banner, true);
    }


}
