/*
 * Request body carrying one push id; with Gson's default naming its key is pushId.
 */
package app.com.brochill.network.model;

public class OnesignalReq {

    private final String pushId;

    public OnesignalReq(String pushId){
        this.pushId = pushId;
    }
}
