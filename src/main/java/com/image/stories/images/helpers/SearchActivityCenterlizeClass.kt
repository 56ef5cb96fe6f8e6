/*
 * Keeps lists shared across the whole process in a companion object: string keys mapped to flags,
 * per-image counters, and two adapter item lists, one for image pages and one for image editing.
 * Any caller can read or replace them.
 */
package com.image.stories.images.helpers

class SearchActivityCenterlizeClass {
    companion object {
        var listOfStudio: HashMap<String, Boolean> = hashMapOf()
        var listOfImages: MutableList<ImageInfo> = arrayListOf()
        var IMAGES_KEY_NAME = "SHAREABLE_IMAGES_VIDEO_ADAPTER"

        private var imageAdater: MutableList<Any>? = ArrayList()
        private var imageAdaterForEditImg: MutableList<Any>? = ArrayList()
        var imageAdapterDataList: MutableList<Any>
            get() = imageAdater!!
            set(shortDetails) {
                imageAdater = shortDetails
            }

        fun initImagePage() {
            // Replaces the list instead of clearing it, so a reference taken earlier keeps its old
            // items.
            imageAdater = null
            imageAdater = ArrayList()
        }

        var imageAdapterDataListForEditImage: MutableList<Any>
            get() = imageAdaterForEditImg!!
            set(shortDetails) {
                imageAdaterForEditImg = shortDetails
            }

        fun initImagePageForEditImage() {
            imageAdaterForEditImg = null
            imageAdaterForEditImg = ArrayList()
        }
    }
    data class ImageInfo(
        val id: String?,
        var likes:Int?,
        var isLike: Boolean?,
        var comment:Int?,
        var share:Int?,
        var isSave: Boolean?
    )
}
