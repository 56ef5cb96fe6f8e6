/*
 * Declares an empty class that holds no data or behavior.
 */
package app.com.brochill.feed

class `DynamicNativeAdJson$$ExternalSyntheticBackport0`
