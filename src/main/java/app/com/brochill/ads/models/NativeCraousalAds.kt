/*
 * Holds an untyped view with optional integer offset and placement values, all null until set.
 */
package app.com.brochill.ads.models

class NativeCraousalAds {
    var view: Any? = null
    var offset:Int? = null
    var placement:Int? = null
}
