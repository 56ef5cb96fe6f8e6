package com.image.stories.images.photoediting

/**
 * Keys for values passed as arguments; reader and writer must use the same strings.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
