package com.shunwang.bluestack.open;

/** Stand-in for the BlueStack SDK's login result. */
public class LoginResult {
    private final String guid;
    private final String accessToken;

    LoginResult(String guid, String accessToken) {
        this.guid = guid;
        this.accessToken = accessToken;
    }

    public String getGuid() {
        return guid;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
