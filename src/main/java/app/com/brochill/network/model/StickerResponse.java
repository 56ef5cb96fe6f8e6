/*
 * Status and the sticker list only; there is no message field, so a message key in the reply is
 * ignored.
 */
package app.com.brochill.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StickerResponse {

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * The data key fills listOfStickers.
     */
    @SerializedName("data")
    @Expose
    private List<StickerModel> listOfStickers;

    public String getStatus() {
        return status;
    }

    public List<StickerModel> getListOfStickers() {
        return listOfStickers;
    }
}
