/*
 * Wraps one gender string; with no getter, only serialization reads it.
 */
package app.com.brochill.network.model;

public class GenderReq {

    private final String gender;

    public GenderReq(String gender) {
        this.gender = gender;
    }

}
