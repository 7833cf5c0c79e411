/*
 * Binds Banner to JsonRequest, so the reply to a POST to url is parsed by Gson into a Banner and
 * handed to listener.
 */
package com.cyrenex.stringer.service.volley;

import com.android.volley.Response;
import com.cyrenex.stringer.service.model.Banner;

import java.util.HashMap;

public class BannerRequest extends JsonRequest<Banner> {

   public BannerRequest(String url, Response.Listener<Banner> listener, Response.ErrorListener errorListener, HashMap<String, String> headers) {
      super(url, listener, errorListener, headers, Banner.class);
   }
}
