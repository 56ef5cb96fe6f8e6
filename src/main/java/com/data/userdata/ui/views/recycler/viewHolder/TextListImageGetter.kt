/*
 * Function object that passes each url to the wrapped getter and returns that getter's deferred
 * bitmap unchanged.
 */
package com.data.userdata.ui.views.recycler.viewHolder

import android.graphics.Bitmap
import kotlinx.coroutines.Deferred

internal class TextListImageGetter(
    private val getImage: (String) -> Deferred<Bitmap>
) : (String) -> Deferred<Bitmap> {

    override fun invoke(url: String): Deferred<Bitmap> = getImage(url)
}
