// Stand-in for Facebook Account Kit (phone login)'s entry point (com.facebook.accountkit.AccountKit): the account signed in through the stand-in
// AccountKitActivity, kept for the running app.
package com.facebook.accountkit;

import android.os.Handler;
import android.os.Looper;

public final class AccountKit {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static AccessToken currentAccessToken;
    private static Account currentAccount;

    private AccountKit() {
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void getCurrentAccount(AccountKitCallback<Account> callback) {
        Account account = currentAccount;
        MAIN.post(() -> {
            if (account != null) callback.onSuccess(account);
            else callback.onError(new AccountKitError(AccountKitError.Type.LOGIN_INVALIDATED));
        });
    }

    public static void logOut() {
        currentAccessToken = null;
        currentAccount = null;
    }

    /** called by the stand-in AccountKitActivity after a login */
    public static void setCurrent(AccessToken token, PhoneNumber phoneNumber) {
        currentAccessToken = token;
        currentAccount = new Account(token != null ? token.getAccountId() : phoneNumber.toString(), phoneNumber);
    }
}
