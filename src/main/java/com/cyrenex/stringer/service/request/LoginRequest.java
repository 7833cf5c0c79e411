package com.cyrenex.stringer.service.request;

import com.cyrenex.stringer.StringerApplication;
import com.cyrenex.stringer.service.ServerUrls;
import com.cyrenex.stringer.service.model.MessageResponse;
import com.cyrenex.stringer.service.volley.MessageRequest;

import java.util.HashMap;

public abstract class LoginRequest extends ApiRequest<MessageResponse> {

    /**
     * Sends appId as User, pin as PassCode and regId as GCMID. The reply arrives as a
     * MessageResponse and is never cached.
     */
    public void login(String appId, String pin, String regId) {

        HashMap<String, String> params = new HashMap<>();
        params.put("TAG_ID", "YOUR_TAG_ID");
        params.put("User", appId);
        params.put("PassCode", pin);
        params.put("GCMID", regId);
        StringerApplication.addRequest(new MessageRequest(ServerUrls.loginUrl(),
                responseListener, errorListener, params));
    }

}
