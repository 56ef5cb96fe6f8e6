/*
 * Holds the string "collections" as a compile-time constant, read through the class without an
 * instance.
 */
package app.com.brochill.networkcoremodule

class WebServiceAPI {
    companion object{
        const val getCollections = "collections"
    }
}
