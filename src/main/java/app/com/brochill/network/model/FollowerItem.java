/*
 * One follower entry: Gson maps user_id, name and profile_pic onto userId, userName and
 * userProfilePic. Renaming a field keeps parsing working as long as its annotation keeps the key.
 */
package app.com.brochill.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FollowerItem {

    @SerializedName("user_id")
    @Expose
    private String userId;

    @SerializedName("name")
    @Expose
    private String userName;

    @SerializedName("profile_pic")
    @Expose
    private String userProfilePic;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserProfilePic() {
        return userProfilePic;
    }
}
