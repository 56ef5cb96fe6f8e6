package com.image.stories.images

/**
 * Bundle keys for fragment arguments; each must be a distinct string.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
