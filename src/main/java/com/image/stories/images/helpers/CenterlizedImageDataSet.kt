/*
 * Process-wide list of image data shared through the companion. dataSetForImage is only an alias
 * that reads and writes dataSet.
 */
package com.image.stories.images.helpers

class CenterlizedImageDataSet {
    companion object {
        var dataSet: List<Any> = mutableListOf<Any>()

        var dataSetForImage: List<Any>
            get() = dataSet
            set(newDataSet) {
                dataSet = newDataSet
            }
    }
}
