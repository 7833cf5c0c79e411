/*
 * Base for server calls: the constructor points both listeners back at this object, so Volley
 * replies end in the subclass's onSuccess or onFailure.
 */
package com.cyrenex.stringer.service.request;

import com.android.volley.Response;

public abstract class ApiRequest<T> {

    protected Response.ErrorListener errorListener;
    protected Response.Listener<T> responseListener;

    public ApiRequest() {
        try {
            this.errorListener = new ErrorListener(this);
            this.responseListener = new NetworkResponseListener(this);
        } catch (AssertionError |
                IllegalStateException e1) {

        } catch (Exception e1) {
        }
    }


    public void onFailure(int statusCode, int errorCode, String message) {

    }

    /**
     * isFromOffline is true when the data came from local storage rather than the network.
     */
    public abstract void onSuccess(T response, boolean isFromOffline);


}
