// Stand-in for Facebook Account Kit (phone login)'s error (com.facebook.accountkit.AccountKitError).
package com.facebook.accountkit;

public class AccountKitError {
    public enum Type {
        /**
         * Account Kit defines several more error kinds; this stub has only this one.
         */
        LOGIN_INVALIDATED("Not logged in");

        private final String message;

        Type(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    private final Type errorType;

    public AccountKitError(Type errorType) {
        this.errorType = errorType;
    }

    public Type getErrorType() {
        return errorType;
    }

    @Override
    public String toString() {
        return "AccountKitError: " + errorType.getMessage();
    }
}
