/*
 * Keeps one process-wide mutable list in a companion object, shared by every caller of
 * adapterDataList.
 */
package app.com.brochill.helpers

class SearchActivityCenterlizeClass {

    companion object {
        private var shortVideoAdater = mutableListOf<Any>()
        var SHORTS_KEY_NAME: String = "SHAREABLE_SHORT_VIDEO_ADAPTER"
        /**
         * The setter swaps the reference, so lists read earlier miss later changes; initShortPage
         * clears the current list in place.
         */
        var adapterDataList: MutableList<Any>
            get() = shortVideoAdater
            set(shortDetails) {
                shortVideoAdater = shortDetails
            }


        fun initShortPage() {
            shortVideoAdater.clear()
        }

    }

}
