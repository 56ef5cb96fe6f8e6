/*
 * Immutable request wrapping one username, stored as name.
 */
package app.com.brochill.network.model;

public class ProfileUsernameReq {

    private final String name;

    public ProfileUsernameReq(String username) {
        this.name=username;
    }
}
