/*
 * Copies the entered texts into the video's input text slots and stores the result, then reposts
 * the image list unless textAvailable is set.
 */
package app.com.brochill.ui.fragments.createvideo

suspend fun CreateVideoNewViewModel.updateTextList(textInputData: TextInputData) {

    if (textInputData.showInputText && textInputData.textList.isNotEmpty()) {

        val inputTextData = videoData.inputTextData
        if (inputTextData != null) {
            val data = textInputData

            // Slots past the end of textList get a single space. For example, two texts over three
            // slots leave slot 2 as " ".
            for (position in 0..inputTextData.size - 1) {
                inputTextData[position].user_text =
                    if (data.textList.lastIndex >= position) {
                        data.textList[position]
                    } else {
                        " "
                    }

            }
        }
        textInputVideoData = inputTextData

    } else {
        textInputVideoData = null
    }
    // A set textAvailable skips one repost and is then cleared, so the next call reposts.
    if (!textAvailable) {
        val list = createVideoImageAdapterLiveData.value ?: listOf()
        createVideoImageAdapterLiveData.postValue(list.toList())
    } else {
        textAvailable = false
    }
}
