/*
 * Read-only token pair for one social-login entry; with no annotations, the field names themselves
 * must match the JSON keys.
 */
package app.com.brochill.network.model;

public class SocialLoginData {

    private String access_token;
    private String refresh_token;

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getAccess_token() {
        return access_token;
    }
}
