/*
 * Closed set of three constants, REPLACE, REPLACESCROLL and NONE, allowing exhaustive when checks.
 */
package app.com.brochill.ui.fragments.createvideo.ad

enum class QuizTopActions {
    REPLACE, REPLACESCROLL, NONE
}
