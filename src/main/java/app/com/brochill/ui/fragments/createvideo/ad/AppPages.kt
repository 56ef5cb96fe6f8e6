/*
 * Enumerates app pages; the trending page is its only entry.
 */
package app.com.brochill.ui.fragments.createvideo.ad

enum class AppPages {
    TRENDING_PAGE,
}
