/*
 * Holds the text and url of one loader entry; text_1 is an empty string when no value is passed.
 */
package app.com.brochill.customlottie.loader

data class LoaderData(
    val text: String,
    val url: String,
    val text_1: String=""
)
