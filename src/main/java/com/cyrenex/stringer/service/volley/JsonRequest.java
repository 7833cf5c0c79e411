/*
 * Base of every request in this package: it always sends a POST, supplies the caller's map as
 * Volley form parameters, decodes the reply with Gson into the class each subclass passes, and
 * hands the result to the success listener. Volley calls parseNetworkResponse first and then
 * deliverResponse with the parsed value. When parsing fails, the error listener given to the
 * constructor is called instead.
 */
package com.cyrenex.stringer.service.volley;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public abstract class JsonRequest<T> extends Request<T> {

  private final Gson gson;

  private Response.Listener<T> listener;
  private HashMap<String, String> headers;
  private Class<T> responseClass;

  public JsonRequest(String url, Response.Listener<T> listener, Response.ErrorListener errorListener, HashMap<String, String> headers, Class<T> responseClass) {
    super(Method.POST, url, errorListener);
    gson = new Gson();
    this.headers = headers;
    this.responseClass = responseClass;
    this.listener = listener;
  }

  @Override
  protected Map<String, String> getParams() {
    // Volley encodes this map as the url-encoded POST body, so despite the field name these
    // entries travel as form fields, not HTTP headers.
    return headers;
  }

  @Override
  protected Response<T> parseNetworkResponse(NetworkResponse response) {
    try {
      // The charset comes from the Content-Type header; Volley falls back to ISO-8859-1 when none
      // is given.
      String json = new String(response.data,
         HttpHeaderParser.parseCharset(response.headers));
         // Logs the whole decoded body at error level on every response.
         Log.e("parseNetworkResponse", "response " + json);
      return Response.success(gson.fromJson(json, responseClass),
         HttpHeaderParser.parseCacheHeaders(response));
    } catch (UnsupportedEncodingException e) {
      // Both failures are wrapped in ParseError and returned, not thrown.
      return Response.error(new ParseError(e));
    } catch (JsonSyntaxException jsonSyntaxException) {
      return Response.error(new ParseError(jsonSyntaxException));
    }
  }

  @Override
  protected void deliverResponse(T response) {
    // Volley calls this with the value parseNetworkResponse produced, after a successful parse.
    listener.onResponse(response);
  }
}
