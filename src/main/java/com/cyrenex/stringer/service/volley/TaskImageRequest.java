/*
 * POST request whose reply becomes TaskImageHashes, an untyped list whose elements listener
 * receives as Gson's generic types.
 */
package com.cyrenex.stringer.service.volley;

import com.android.volley.Response;
import com.cyrenex.stringer.service.model.TaskImageHashes;

import java.util.HashMap;

public class TaskImageRequest extends JsonRequest<TaskImageHashes> {

   public TaskImageRequest(String url, Response.Listener<TaskImageHashes> listener, Response.ErrorListener errorListener, HashMap<String, String> headers) {
      super(url, listener, errorListener, headers, TaskImageHashes.class);
   }
}
