/*
 * Forwards the tapped quote position unchanged to the injected openQuotes callback.
 */
package app.com.brochill.feed.adapter

internal class QuotesOpenLambda(
    private val openQuotes: (Int) -> Unit
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        openQuotes(position)
    }
}
