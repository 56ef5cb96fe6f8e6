/*
 * Lists three outcomes of applying a filter: applied, not applied, or failed.
 */
package app.com.brochill.snap

enum class FilterAppliedState {
    FILTER_APPLIED, FILTER_NOT_APPLIED, FILTED_FAILED
}
