/*
 * Holds an integer default offset and a list of integer positions, each exposed through a getter
 * and a setter.
 */
package app.com.brochill.ads.models;

import java.util.ArrayList;

public class SearchCraousalNativeAdOption {
    /**
     * Defaults to 0 until the setter is called.
     */
    int default_ads_offset;
    /**
     * Starts as an empty list, not null; the setter keeps the caller's list itself and can set it
     * to null.
     */
    ArrayList<Integer> show_ads_at=new ArrayList<>();

    public int getDefault_ads_offset() {
        return default_ads_offset;
    }

    public void setDefault_ads_offset(int default_ads_offset) {
        this.default_ads_offset = default_ads_offset;
    }

    public ArrayList<Integer> getShow_ads_at() {
        return show_ads_at;
    }

    public void setShow_ads_at(ArrayList<Integer> show_ads_at) {
        this.show_ads_at = show_ads_at;
    }
}
