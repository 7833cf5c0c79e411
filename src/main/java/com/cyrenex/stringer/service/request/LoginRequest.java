package com.cyrenex.stringer.service.request;

import com.cyrenex.stringer.StringerApplication;
import com.cyrenex.stringer.service.ServerUrls;
import com.cyrenex.stringer.service.model.MessageResponse;
import com.cyrenex.stringer.service.volley.MessageRequest;

import java.util.HashMap;

public abstract class LoginRequest extends ApiRequest<MessageResponse> {

    /**
     * Sends username as User, password as PassCode and gcmToken as GCMID. The reply arrives as a
     * MessageResponse and is never cached.
     */
    public void login(String username, String password, String gcmToken) {

        HashMap<String, String> params = new HashMap<>();
        params.put("TAG_ID", "YOUR_TAG_ID");
        params.put("User", username);
        params.put("PassCode", password);
        params.put("GCMID", gcmToken);
        StringerApplication.addRequest(new MessageRequest(ServerUrls.loginUrl(),
                responseListener, errorListener, params));
    }

}
