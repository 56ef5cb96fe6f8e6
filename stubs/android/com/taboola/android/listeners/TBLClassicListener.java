// Stand-in for the Taboola SDK's unit callbacks (com.taboola.android.listeners.TBLClassicListener).
package com.taboola.android.listeners;

public abstract class TBLClassicListener {
    public void onAdReceiveSuccess() {
    }

    public void onAdReceiveFail(String error) {
    }
}
