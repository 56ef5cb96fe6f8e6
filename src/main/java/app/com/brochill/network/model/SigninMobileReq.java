/*
 * Builds the sign-in request body from a required token, with an optional user name and profile
 * picture URL.
 */
package app.com.brochill.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SigninMobileReq {

    @Expose
    @SerializedName("token")
    private final String token;

    @Expose
    @SerializedName("user_name")
    private String userName;

    @Expose
    @SerializedName("profile_pic_url")
    private String profilePicUrl;

    /**
     * Leaves userName and profilePicUrl null, and Gson omits null fields from the body unless the
     * serializer is set to write nulls.
     */
    public SigninMobileReq(String token) {
        this.token = token;
    }

    public SigninMobileReq(String token, String userName, String profilePicUrl) {
        this.token = token;
        this.userName = userName;
        this.profilePicUrl = profilePicUrl;
    }
}
