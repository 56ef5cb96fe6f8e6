package app.com.brochill.ui.dialogFragments

/**
 * Receives the confirm tap of ShareApkDialogFragment.
 */
interface ShareApkDialogCallback {
    fun onClickOfOkAction()
}
