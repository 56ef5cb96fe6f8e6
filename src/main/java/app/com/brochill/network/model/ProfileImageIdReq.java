/*
 * Immutable request holding a profile picture id and its domain, both set once in the constructor.
 */
package app.com.brochill.network.model;

public class ProfileImageIdReq {

    private final String profile_pic;
    private final String profile_pic_domain;

    public ProfileImageIdReq(String bs2_id, String prof_pic_dom) {
        this.profile_pic=bs2_id;
        this.profile_pic_domain=prof_pic_dom;
    }
}
