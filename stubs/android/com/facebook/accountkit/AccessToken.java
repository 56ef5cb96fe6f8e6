// Stand-in for Facebook Account Kit (phone login)'s access token (com.facebook.accountkit.AccessToken). The token the stand-in login makes is
// "accountkit:<phone number with country code>:<random hex>", so the app's own login call can tell the replacement
// server which phone number signed in.
package com.facebook.accountkit;

public class AccessToken {
    private final String token;
    private final String accountId;

    public AccessToken(String token, String accountId) {
        this.token = token;
        this.accountId = accountId;
    }

    public String getToken() {
        return token;
    }

    public String getAccountId() {
        return accountId;
    }
}
