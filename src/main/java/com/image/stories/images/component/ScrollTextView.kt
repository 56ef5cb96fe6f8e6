package com.image.stories.images.component

import android.content.Context
import android.util.AttributeSet

/**
 * The image module's name for the app's marquee text view; the behaviour is the app's.
 */
class ScrollTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : app.com.brochill.ui.customViews.ScrollTextView(context, attrs)
