/*
 * Response envelope for mobile sign-in: a status string plus a SocialLoginData payload read from
 * the "data" key, both readable only after parsing.
 */
package app.com.brochill.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MobileSigninResp {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private SocialLoginData data;

    public String getStatus() {
        return status;
    }

    public SocialLoginData getData() {
        return data;
    }
}
