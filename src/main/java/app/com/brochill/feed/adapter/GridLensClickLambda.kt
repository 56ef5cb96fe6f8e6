/*
 * Turns a tapped LensModel into a launch: the view holder builds the Intent and the injected
 * startActivity callback fires it.
 */
package app.com.brochill.feed.adapter

import android.content.Intent
import app.com.brochill.feed.LensModel

internal class GridLensClickLambda(
    private val startActivity: (Intent) -> Unit,
    private val holder: FeedViewHolders.GridLensesViewHolder
) : (LensModel) -> Unit {
    override fun invoke(gridLens: LensModel) {
        startActivity(holder.generateIntent(gridLens))
    }
}
