/*
 * Names the two layout manager kinds, linear and grid.
 */
package com.data.userdata.ui.views.recycler.model

enum class LayoutManagerType{ LINEAR, GRID }
