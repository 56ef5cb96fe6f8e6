/*
 * Holds a Gson-mapped response made of an update date string, an asset count kept as text rather
 * than a number, and a list of AssetListItem entries. Because the class has a no-argument
 * constructor, the field initializers run, so a key absent from the JSON leaves an empty string or
 * an empty list instead of null.
 */
package app.com.brochill.database.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AssetListResponse {
    @SerializedName("assetUpdateDate")
    private String assetUpdateDate = "";

    @SerializedName("assetCount")
    private String assetCount = "";

    @SerializedName("assetList")
    private List<AssetListItem> assetList = new ArrayList<>();

    public String getAssetUpdateDate() {
        return assetUpdateDate;
    }

    public void setAssetUpdateDate(String assetUpdateDate) {
        this.assetUpdateDate = assetUpdateDate;
    }

    public String getAssetCount() {
        return assetCount;
    }

    public void setAssetCount(String assetCount) {
        this.assetCount = assetCount;
    }

    public List<AssetListItem> getAssetList() {
        return assetList;
    }

    /**
     * The list reference is stored as given, so passing null replaces the empty-list default.
     */
    public void setAssetList(List<AssetListItem> assetList) {
        this.assetList = assetList;
    }
}
