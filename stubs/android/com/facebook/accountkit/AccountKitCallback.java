// Stand-in for Facebook Account Kit (phone login)'s result callback (com.facebook.accountkit.AccountKitCallback).
package com.facebook.accountkit;

public interface AccountKitCallback<T> {
    void onSuccess(T result);

    void onError(AccountKitError error);
}
