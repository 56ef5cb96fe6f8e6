// Stand-in for Facebook Account Kit (phone login)'s login kinds (com.facebook.accountkit.ui.LoginType).
package com.facebook.accountkit.ui;

public enum LoginType {
    PHONE
}
