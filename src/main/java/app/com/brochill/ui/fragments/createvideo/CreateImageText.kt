/*
 * Picks the add, replace and remove image wording from how many holders are given and posts it to
 * imageTextViewLiveData. Any exception is printed and logged, not thrown.
 */
package app.com.brochill.ui.fragments.createvideo

import app.com.brochill.util.Utils

internal suspend fun CreateVideoNewViewModel.createImageText(list: List<CreateVideoImageHolder>) {
    try {
        var imageTextData: AddReplaceRemoveTextData
        // With no holders, only a count of exactly one gets the singular add text. A null or any
        // other count fills the plural template.
        if (list.isEmpty()) {
            if (videoData.userImageCount != null && videoData.userImageCount == 1) {
                imageTextData =
                    AddReplaceRemoveTextData(add = imagesTextModel.addImage, remove = null)
            } else imageTextData = AddReplaceRemoveTextData(
                add = String.format(
                    imagesTextModel.addImages, videoData.userImageCount
                ), remove = null
            )
        } else if (list.size == 1) {
            imageTextData = AddReplaceRemoveTextData(
                add = imagesTextModel.replaceImage,
                remove = imagesTextModel.removeImage
            )
        } else {
            // Replace counts every holder, but remove counts only holders with a cropped or
            // original URL. For example, three holders where one has neither give 3 and 2.
            imageTextData = AddReplaceRemoveTextData(add = String.format(
                imagesTextModel.replaceimages, list.size
            ), remove = String.format(
                imagesTextModel.removeImages, list.filter { (it.croppedUrl ?: it.imgUrl) != null }.size
            ))
        }

        // A zero count still posts the data, but with show turned off.
        if (userImageCount == 0) imageTextData.show = false
        imageTextViewLiveData.postValue(imageTextData)
    } catch (e: Exception) {
        e.printStackTrace()
        Utils.vlogException("exception in createVideoImageAdapterLiveData ${Unit}")
    }
}
