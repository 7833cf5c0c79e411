package com.cyrenex.stringer.service.request2;

import android.util.Log;

import com.a.a.a.f;
import com.a.a.k;
import com.a.a.m;
import com.a.a.n;
import com.a.a.q;
import com.google.a.ab;
import com.google.a.j;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Base for requests whose body is read into responseClass. Subclasses only fix T and pass the
 * matching class token.
 */
public abstract class JsonRequest<T> extends n<T> {

  private final j gson;

  private q.b_2<T> listener;
  private HashMap<String, String> headers;
  private Class<T> responseClass;

  public JsonRequest(String url, q.b_2<T> listener, q.a_2 errorListener, HashMap<String, String> headers, Class<T> responseClass) {
    super(1, url, errorListener);
    gson = new j();
    this.headers = headers;
    this.responseClass = responseClass;
    this.listener = listener;
  }

  @Override
  protected Map<String, String> l() {
    // Returns the very map the constructor got, so later changes by the caller show up here.
    return headers;
  }

  @Override
  protected q<T> a(k response) {
    try {
      String json = new String(response.b,
         f.a(response.c));
         Log.e("parseNetworkResponse", "response " + json);
      return q.a(gson.a(json, responseClass),
         f.a(response));
    } catch (UnsupportedEncodingException e) {
      // Both failures are wrapped in m and returned, not thrown.
      return q.a(new m(e));
    } catch (ab jsonSyntaxException) {
      return q.a(new m(jsonSyntaxException));
    }
  }

  @Override
  protected void a(T response) {
    // The listener has no null check, so a null one throws here.
    listener.a(response);
  }
}
