/*
 * Plain Gson model holding an item count and a data string; with no @SerializedName, Gson keys
 * each field by its own name unless a naming policy is set.
 */
package app.com.brochill.lithodesign.model;

import com.google.gson.annotations.Expose;

public class RecyclerList {

    @Expose
    private int itemsCount;
    @Expose
    private String itemsData;


    public String getItemsData() {
        return itemsData;
    }

    public void setItemsData(String itemsData) {
        this.itemsData = itemsData;
    }

    public int getItemsCount() {
        return itemsCount;
    }

    public void setItemsCount(int itemsCount) {
        this.itemsCount = itemsCount;
    }
}
