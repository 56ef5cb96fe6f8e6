package app.com.brochill.create_video

// Pushes every previewed image to the listener, then empties the preview list.
suspend fun lambda(fragment: AiImagePickerFragment) {
    fragment.imagesAdapter.imagesInAePreview?.let {
        it.forEach {
            fragment.imagePickerListener.onUpdateAEassetImage(
                it.key!!,
                it.uri!!,
                fragment.videoQuizData.videoWidth,
                fragment.videoQuizData.videoHeight,
                true
            )
        }
    }
    // Clearing runs only after every entry has been sent. A null list skips both steps, but the
    // adapter still refreshes.
    fragment.imagesAdapter.imagesInAePreview?.clear()
    fragment.imagesAdapter.notifyDataSetChanged()
}
