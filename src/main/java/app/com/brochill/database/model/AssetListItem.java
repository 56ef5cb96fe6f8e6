package app.com.brochill.database.model;

import com.google.gson.annotations.SerializedName;

/**
 * One icon of the remote asset list: where to fetch it and the name it is stored under.
 */
public class AssetListItem {
    @SerializedName("assetUrl")
    private String assetUrl = "";

    @SerializedName("assetName")
    private String assetName = "";

    public String getAssetUrl() {
        return assetUrl;
    }

    public String getAssetName() {
        return assetName;
    }
}
