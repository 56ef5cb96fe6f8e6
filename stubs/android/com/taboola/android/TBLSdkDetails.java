// Stand-in for the Taboola SDK's publisher details (com.taboola.android.TBLSdkDetails).
package com.taboola.android;

public class TBLSdkDetails {
    public TBLSdkDetails(String publisherName, String appName) {
    }
}
