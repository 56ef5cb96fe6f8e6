/*
 * Callback passing a chosen tool type and the view it came from.
 */
package com.image.stories.images.helpers

import android.view.View

import com.image.stories.images.photoediting.tools.ToolType

interface OnItemSelectedNew {
    fun onToolSelected(toolType: ToolType?, fromWhere: View?)
}
