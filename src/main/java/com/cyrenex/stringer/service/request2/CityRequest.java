package com.cyrenex.stringer.service.request2;

import com.a.a.q;
import com.cyrenex.stringer.service.model.CityList;

import java.util.HashMap;

/**
 * Binds T to CityList by passing CityList.class to the base constructor.
 */
public class CityRequest extends JsonRequest<CityList> {

   public CityRequest(String url, q.b_2<CityList> listener, q.a_2 errorListener, HashMap<String, String> headers) {
      super(url, listener, errorListener, headers, CityList.class);
   }
}
