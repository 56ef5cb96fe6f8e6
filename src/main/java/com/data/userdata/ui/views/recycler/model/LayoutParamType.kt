/*
 * Names the three kinds of layout parameters: recycler, linear and constraint.
 */
package com.data.userdata.ui.views.recycler.model

enum class LayoutParamType{
    RECYCLER,
    LINEAR,
    CONSTRAINT
}
