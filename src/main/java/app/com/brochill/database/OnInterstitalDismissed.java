/*
 * Single-method callback whose implementers provide goToCreateVideoScreen.
 */
package app.com.brochill.database;

public interface OnInterstitalDismissed {
    void goToCreateVideoScreen();
}
