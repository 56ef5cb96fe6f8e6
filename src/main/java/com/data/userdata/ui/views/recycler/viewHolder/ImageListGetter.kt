/*
 * Wraps an image-fetching function, forwarding every call to it through delegation.
 */
package com.data.userdata.ui.views.recycler.viewHolder

import android.graphics.Bitmap
import kotlinx.coroutines.Deferred

internal class ImageListGetter(
    private val getImage: (String) -> Deferred<Bitmap>
) : ((String) -> Deferred<Bitmap>) by getImage
