/*
 * Runs the fragment's renderer-crash reporting with false as its argument, inside a suspend call.
 */
package app.com.brochill.ui.fragments

class ActionRenderCrashCoroutine(private val fragment: CreateVideoFragment) {

     suspend fun invokeSuspend() {
        fragment.sendRenCrashEventToFirebase(false)
    }
}
