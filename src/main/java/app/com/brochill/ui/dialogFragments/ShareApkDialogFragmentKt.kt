/*
 * Declares file-private argument key constants "param1" and "param2", visible in this file only.
 */
@file:JvmName("ShareApkDialogFragmentKt")

package app.com.brochill.ui.dialogFragments

private const val ARG_PARAM1 = "param1"

private const val ARG_PARAM2 = "param2"
