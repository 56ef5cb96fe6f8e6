/*
 * Declares two file-private string constants, visible only in this file.
 */
package app.com.brochill.ui.fragments.creatorProfileFragment

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
