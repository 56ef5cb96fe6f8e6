/*
 * Builds a header tag and a comma-joined preview of the entered texts, then posts both to
 * textTextViewLiveData.
 */
package app.com.brochill.ui.fragments.createvideo

suspend fun CreateVideoNewViewModel.postTextInputViewData(data: TextInputData) {
    val tag: String
    // Replace strings are used when texts already exist and update strings otherwise; the plural
    // variants take textCount as their format argument.
    tag = if (data.textList.isNotEmpty()) {
        if (data.textCount == 1) {
            textTextModel.replaceText
        } else {
            String.format(
                textTextModel.replaceTexts, data.textCount
            )
        }
    } else {
        if (data.textCount == 1) {
            textTextModel.updateText
        } else {
            String.format(
                textTextModel.updateTexts, data.textCount
            )
        }
    }
    var inputTexts = ""
    if (data.textCount != 0) {
        // At most textCount entries are shown. With five texts and a textCount of 3, only the
        // first three are joined, as "a,b,c".
        val count =
            if (data.textList.size > data.textCount) {
                data.textCount
            } else {
                data.textList.size
            }
        data.textList.take(count).forEach {
            inputTexts += "$it,"
        }
        inputTexts = inputTexts.removeSuffix(",")
    }
    textTextViewLiveData.postValue(TextInputViewData(tag, inputTexts))

}
