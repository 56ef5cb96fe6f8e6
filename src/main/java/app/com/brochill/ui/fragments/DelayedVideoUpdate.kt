package app.com.brochill.ui.fragments

/**
 * Waits briefly, then updates the video on the main thread.
 */
internal suspend fun PlayVideoFragment.delayedVideoUpdate() {
    // Suspends for 50 ms without blocking a thread, then runs updateVideoOnMain on the main
    // dispatcher.
    kotlinx.coroutines.delay(50)
    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
        updateVideoOnMain()
    }
}
