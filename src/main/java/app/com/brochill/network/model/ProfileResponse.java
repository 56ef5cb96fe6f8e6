/*
 * Envelope pairing a status with ProfileData from the database model package.
 */
package app.com.brochill.network.model;

import app.com.brochill.database.model.ProfileData;

public class ProfileResponse {

    private String status;
    private ProfileData data;

    public String getStatus() {
        return status;
    }

    public ProfileData getData() {
        return data;
    }

    /**
     * Joins status and data's text with no separator; throws NullPointerException when data is
     * null.
     */
    @Override
    public String toString() {
        return status + data.toString();
    }
}
