package com.image.stories.images

/**
 * Private, so these keys can only be used inside this file.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
