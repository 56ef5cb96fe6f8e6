/*
 * Keeps one lazily created instance, built on the first getInstance call; the getter is
 * synchronized so concurrent first calls cannot create two.
 */
package app.com.brochill.helpers;

public class UserPreferences {
    private static UserPreferences mInstance;
    private UserPreferences(){
    }

    public static synchronized UserPreferences getInstance(){
        if (mInstance==null){
            mInstance=new UserPreferences();
        }
        return mInstance;
    }

    public String getProfileImage() {
        return "";
    }
}
