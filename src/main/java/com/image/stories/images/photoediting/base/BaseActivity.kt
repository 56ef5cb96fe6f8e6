package com.image.stories.images.photoediting.base

import android.app.Dialog
import android.view.View

import com.google.android.material.snackbar.Snackbar

/**
 * Base of the photo-editing screens: hides the screen's loader and shows a message at the bottom.
 */
open class BaseActivity : CustomBaseActivity() {

    /** The loader dialog the screen shows while it works; null when it has none. */
    protected open val loader: Dialog? get() = null

    fun hideLoading() {
        loader?.let { if (it.isShowing) it.dismiss() }
    }

    fun showSnackbar(message: String) {
        Snackbar.make(findViewById<View>(android.R.id.content), message, Snackbar.LENGTH_LONG).show()
    }

    /** Called with the answer to a permission request; screens that wait for one override it. */
    open fun isPermissionGranted(isGranted: Boolean, permission: String) {}
}
