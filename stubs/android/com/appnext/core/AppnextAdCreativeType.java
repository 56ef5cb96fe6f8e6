// Stand-in for the Appnext ad SDK's creative kinds (com.appnext.core.AppnextAdCreativeType).
package com.appnext.core;

public enum AppnextAdCreativeType {
    STATIC, VIDEO
}
