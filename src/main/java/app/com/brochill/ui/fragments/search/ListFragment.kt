package app.com.brochill.ui.fragments.search

/**
 * Private constants, so these keys are visible only in this file.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
