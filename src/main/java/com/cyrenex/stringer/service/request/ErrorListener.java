package com.cyrenex.stringer.service.request;

import com.a.a.q.a_2;
import com.a.a.v;

/**
 * Maps each error to onFailure calls, always passing -1 as the error code.
 */
class ErrorListener implements a_2 {

    final ApiRequest apiRequest;

    ErrorListener(ApiRequest apiRequest) {
        this.apiRequest = apiRequest;
    }

    @Override
    public void a(v error) {
        if (error.a != null) {
            // A value of 204 passes through as status 204. Any other value is reported as 999 and
            // appended to the message.
            if (error.a.a == 204)
                this.apiRequest.onFailure(204, -1, "204");

            else
                this.apiRequest.onFailure(999, -1, "Some error happened.. " + error + error.a.a);

        }

        if (error instanceof com.a.a.m)
            this.apiRequest.onFailure(-1, -1, "Invalid request!");

        if (error instanceof com.a.a.u)
            this.apiRequest.onFailure(504, -1, "Request Timed out!!");

        else if (error instanceof com.a.a.l)
            this.apiRequest.onFailure(100, -1, "No connection, Please connect to internet and try again!");

    }

}
