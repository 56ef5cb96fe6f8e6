/*
 * Resets the fragment's nested scroll view to its top-left corner.
 */
package app.com.brochill.ui.fragments

suspend fun scrollPageToTop(fragment: PlayVideoFragment) {
    fragment.pageNestedScrolView.scrollTo(0, 0)
}
