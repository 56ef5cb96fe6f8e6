// Stand-in for Facebook Account Kit (phone login)'s internal controller (com.facebook.accountkit.internal.AccountKitController): hands out the
// application context.
package com.facebook.accountkit.internal;

import android.content.Context;

public final class AccountKitController {
    private AccountKitController() {
    }

    /** the running application, or null before it has started */
    public static Context getApplicationContext() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return (Context) app;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
