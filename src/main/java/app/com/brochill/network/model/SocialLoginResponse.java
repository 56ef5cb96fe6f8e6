/*
 * Social-login reply holding a status, a top-level token pair, and a list of entries that each
 * carry their own pair.
 */
package app.com.brochill.network.model;

import java.util.List;

public class SocialLoginResponse {
    private String access_token;
    private String refresh_token;
    private String status;
    private List<SocialLoginData> data;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns null when the reply has no data key.
     */
    public List<SocialLoginData> getData() {
        return data;
    }
}
