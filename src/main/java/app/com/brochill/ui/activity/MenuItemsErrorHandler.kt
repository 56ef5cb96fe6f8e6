package app.com.brochill.ui.activity

import io.reactivex.functions.Consumer

/**
 * Passing this as the error consumer ends the stream without an unhandled-error crash.
 */
object MenuItemsErrorHandler : Consumer<Throwable> {
    // Errors while building the menu items are ignored.
    override fun accept(throwable: Throwable) {
    }
}
