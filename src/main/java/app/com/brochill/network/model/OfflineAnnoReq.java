/*
 * Request body built once through the constructor. Gson writes it with the keys user_name and
 * profile_pic_bs2_id, and it has no getters.
 */
package app.com.brochill.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfflineAnnoReq {

    @SerializedName("user_name")
    @Expose
    private final String userName;
    @SerializedName("profile_pic_bs2_id")
    @Expose
    private final String bs2Id;

    public OfflineAnnoReq(String userName,String bs2Id ){
        this.userName = userName;
        this.bs2Id = bs2Id;
    }
}
