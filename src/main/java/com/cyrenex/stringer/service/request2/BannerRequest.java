package com.cyrenex.stringer.service.request2;

import com.a.a.q;
import com.cyrenex.stringer.service.model.Banner;

import java.util.HashMap;

/**
 * Binds T to Banner. The class token passed up must name the same type.
 */
public class BannerRequest extends JsonRequest<Banner> {

   public BannerRequest(String url, q.b_2<Banner> listener, q.a_2 errorListener, HashMap<String, String> headers) {
      super(url, listener, errorListener, headers, Banner.class);
   }
}
