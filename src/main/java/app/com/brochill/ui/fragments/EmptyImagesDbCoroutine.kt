/*
 * Suspend wrapper that asks the fragment to empty its images database.
 */
package app.com.brochill.ui.fragments

class EmptyImagesDbCoroutine(private val fragment: CreateVideoFragment) {

    suspend fun invokeSuspend() {
        fragment.emptyImagesDb()
    }

}
