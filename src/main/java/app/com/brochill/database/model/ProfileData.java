package app.com.brochill.database.model;

import java.util.List;

import app.com.brochill.network.model.StudioInfo;

/**
 * The signed-in user's profile as the profile endpoint returns it. It is also kept as JSON in the
 * UserData table through ProfileDataTypeConverter.
 */
public class ProfileData {
    private String id;
    private String name;
    private String email;
    private String gender;
    private String profilePic;
    private String designation;
    private String total_following;
    private String activeStudioId;
    private List<StudioInfo> listOfStudios;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getDesignation() {
        return designation;
    }

    public String getTotal_following() {
        return total_following;
    }

    public String getActiveStudioId() {
        return activeStudioId;
    }

    public List<StudioInfo> getListOfStudios() {
        return listOfStudios;
    }
}
