/*
 * POSTs the given form parameters to url and delivers the reply, parsed by Gson as CityList, to
 * listener; failures reach errorListener.
 */
package com.cyrenex.stringer.service.volley;

import com.android.volley.Response;
import com.cyrenex.stringer.service.model.CityList;

import java.util.HashMap;

public class CityRequest extends JsonRequest<CityList> {

   public CityRequest(String url, Response.Listener<CityList> listener, Response.ErrorListener errorListener, HashMap<String, String> headers) {
      super(url, listener, errorListener, headers, CityList.class);
   }
}
