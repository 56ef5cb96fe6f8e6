package app.com.brochill.database.model.userData;

import app.com.brochill.database.model.ProfileData;

/**
 * The one stored row of the UserData table: the signed-in user's profile.
 */
public class LoggedInUser {
    private int id;
    private ProfileData profileInfo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ProfileData getProfileInfo() {
        return profileInfo;
    }

    public void setProfileInfo(ProfileData profileInfo) {
        this.profileInfo = profileInfo;
    }
}
