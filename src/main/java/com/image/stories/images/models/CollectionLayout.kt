/*
 * Two separate flags for circle and curved-rectangle collection layouts.
 */
package com.image.stories.images.models

data class CollectionLayout(
    val circle_layout: Boolean,
    val curved_rectangle_layout:Boolean
)
