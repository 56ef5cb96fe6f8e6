// Stand-in for the Taboola SDK's publisher id holder (com.taboola.android.TBLPublisherInfo).
package com.taboola.android;

public class TBLPublisherInfo {
    public TBLPublisherInfo(String publisherName) {
    }
}
