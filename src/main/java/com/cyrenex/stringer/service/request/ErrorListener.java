/*
 * Maps a Volley failure onto ApiRequest.onFailure as a status code and message, always with error
 * code -1.
 */
package com.cyrenex.stringer.service.request;

import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

class ErrorListener implements Response.ErrorListener {

    final ApiRequest apiRequest;

    ErrorListener(ApiRequest apiRequest) {
        this.apiRequest = apiRequest;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // With an HTTP reply, 204 is reported as 204 and any other status as 999, with the status
        // appended to the message.
        if (error.networkResponse != null) {
            if (error.networkResponse.statusCode == 204)
                this.apiRequest.onFailure(204, -1, "204");

            else
                this.apiRequest.onFailure(999, -1, "Some error happened.. " + error + error.networkResponse.statusCode);

        }

        // These checks run independently of the one above, so one error may reach onFailure more
        // than once.
        if (error instanceof ParseError)
            this.apiRequest.onFailure(-1, -1, "Invalid request!");

        if (error instanceof TimeoutError)
            this.apiRequest.onFailure(504, -1, "Request Timed out!!");

        else if (error instanceof NoConnectionError)
            this.apiRequest.onFailure(100, -1, "No connection, Please connect to internet and try again!");

    }

}
