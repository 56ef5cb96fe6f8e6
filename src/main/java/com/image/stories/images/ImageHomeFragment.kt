package com.image.stories.images

/**
 * Private, so these keys can only be used inside this file.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * The images tab of the Dashboard: the image feed screen of CreateImageHomeFragment, created with
 * no arguments.
 */
class ImageHomeFragment : CreateImageHomeFragment() {

    /** Lets the image list ask its screen to show or hide the collection strip. */
    interface OnImageHomeFragment {
        fun showCollection(ads: Boolean)
    }
}
