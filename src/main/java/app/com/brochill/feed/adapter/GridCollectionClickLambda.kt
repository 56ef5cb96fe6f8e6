/*
 * Routes a tap on a grid collection by its accessType string. Depending on that string it opens an
 * in-app collection feed, fires an Intent built by the view holder, or opens a web view Intent. It
 * shows a short Toast when data is missing or the type is unknown.
 */
package app.com.brochill.feed.adapter

import android.content.Intent
import android.widget.Toast
import app.com.brochill.database.model.studiodetail.CollectionModel
import app.com.brochill.feed.CollectionFeedInitData
import app.com.brochill.util.Utils
import com.image.stories.images.helpers.SearchActivityCenterlizeClass

internal class GridCollectionClickLambda(
    private val startCollectionActivity: (CollectionFeedInitData) -> Unit,
    private val startActivity: (Intent) -> Unit,
    private val holder: FeedViewHolders.GridCollectionsViewHolder
) : (CollectionModel) -> Unit {
    override fun invoke(gridCollection: CollectionModel) {
        // Matching is exact and case-sensitive. Any other value falls to the else branch, which
        // asks the user to update the app.
        when (gridCollection.accessType) {
            "customized" -> {
                // A null collection_id becomes an empty id, so the launch still happens rather
                // than stopping here.
                startCollectionActivity(
                    CollectionFeedInitData(
                        gridCollection.collection_id.orEmpty(),
                        gridCollection.videoTitleEnglish
                    )
                )
            }

            "uncustomized" -> {
                // The false flag here, against true in the images branch, is the only difference
                // in how the holder builds the Intent for these two types.
                startActivity(
                    holder.generateIntent(gridCollection, false)
                )
            }

            "images" -> {
                startActivity(
                    holder.generateIntent(gridCollection, true)
                )
                // Only the images branch calls this helper, and it runs right after the launch is
                // requested.
                SearchActivityCenterlizeClass.initImagePage()
            }

            "webviews" -> {
                // Two separate Toasts tell missing web view data apart from a web view that is
                // present but whose URL is unusable.
                gridCollection.web_view?.let { webView ->
                    val url = Utils.NOE(webView.web_view_cta_url)
                    // When Utils.NOE returns null, a Toast is shown instead of opening anything.
                    if (url != null) {
                        startActivity(
                            Utils.generateWebViewIntent(
                                holder.itemView.context,
                                url,
                                webView.web_view_cta_url_type,
                                webView.web_view_name
                            )
                        )
                    } else {
                        Toast.makeText(
                            holder.itemView.context,
                            "WebView Url not Found",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } ?: Toast.makeText(
                    holder.itemView.context,
                    "WebView Data Not Found",
                    Toast.LENGTH_SHORT
                ).show()
            }

            else -> {
                Toast.makeText(
                    holder.itemView.context,
                    "Update app to enable this collection",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
