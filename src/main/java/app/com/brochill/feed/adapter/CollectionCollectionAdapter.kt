/*
 * Binds a list of quiz collections into a RecyclerView row. Every position except the last shows
 * the item's thumbnail and name, and the last position is always a fixed "More" tile that opens
 * ActivityMoreCollections with the type and endpoint. The row layout is chosen from the stored
 * collection layout preference, which is read once when the adapter is built. Clicking a webview
 * item launches a web view intent. Any other item logs an event and passes a
 * StartCollectionActivity action to the host callback.
 */
package app.com.brochill.feed.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import app.com.brochill.R
import app.com.brochill.events.FirebaseEvents
import app.com.brochill.feed.CollectionFeedInitData
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.QuizCollectionItem
import app.com.brochill.ui.activity.ActivityMoreCollections
import app.com.brochill.util.AppController
import app.com.brochill.util.Utils

import com.bumptech.glide.Glide

import java.util.Locale

class CollectionCollectionAdapter(
    private val context: Context,
    private val items: List<QuizCollectionItem>,
    private val type: String,
    private val collectionsApiEndPoint: String?,
    private val startCollectionActivity: (AdapterActions.StartCollectionActivity) -> Unit
) :
    RecyclerView.Adapter<CollectionCollectionAdapter.CollectionViewHolder>() {

    /**
     * Read once at construction, so a preference change only shows up in a newly created adapter;
     * a null value falls back to the default layout.
     */
    private val collectionLayout = AppPreferences.getInstance().getCollectionLayout()

    class CollectionViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val icon: ImageView
        val title: TextView
        val main: LinearLayout

        init {
            icon = v.findViewById(R.id.item_collection_image)
            title = v.findViewById(R.id.item_collection_title)
            main = v.findViewById(R.id.item_collection_main)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionViewHolder {
        // The curved layout is used only when curved_rectangle_layout is true and circle_layout is
        // false. Both true, both false or a null preference all inflate item_quiz_collection.
        if (collectionLayout != null && collectionLayout.curved_rectangle_layout && !collectionLayout.circle_layout) {
            return CollectionViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_quiz_collection_2, parent, false)
            )
        } else {
            return CollectionViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_quiz_collection, parent, false)
            )
        }
    }

    /**
     * With three items, positions 0 and 1 bind items[0] and items[1] and position 2 shows More, so
     * items[2] is never displayed. With one item only More appears, and an empty list binds
     * nothing.
     */
    override fun onBindViewHolder(holder: CollectionViewHolder, position: Int) {
        // The last slot is always the "More" entry, whatever item sits there
        if (items.lastIndex != position) {
            val item = items[position]
            Glide.with(context).load(item.thumbUrl).into(holder.icon)
            holder.title.text = item.name
            holder.main.setOnClickListener {
                if (item.accessType == "webviews") {
                    val webviewData = item.webview_data
                    if (webviewData != null) {
                        // The result of Utils.NOE is null-checked, and a null shows a toast
                        // instead of starting the web view.
                        val webUrl = Utils.NOE(webviewData.web_view_cta_url)
                        if (webUrl != null) {
                            context.startActivity(Utils.generateWebViewIntent(context, webUrl, webviewData.web_view_cta_url_type, webviewData.web_view_name))
                        } else {
                            Toast.makeText(context, "WebView Url not Found", Toast.LENGTH_SHORT)
                                .show()
                        }

                    } else
                        Toast.makeText(context, "WebView Data Not Found", Toast.LENGTH_SHORT).show()
                } else {
                    // The event name is the lowercased type followed by the enum name, so type
                    // "Quiz" gives "quiz_page_collection_clicks".
                    AppController.getInstance()
                        .putEvent(type.lowercase(Locale.getDefault()) + FirebaseEvents._page_collection_clicks.name)
                    val collectionData = CollectionFeedInitData(item.collectionId, item.name)
                    // Navigation is left to the host through the callback, unlike the webview and
                    // More branches, which call context.startActivity directly.
                    startCollectionActivity(AdapterActions.StartCollectionActivity(collectionData))
                }
            }
        } else {
            // The icon, title and click listener are all set again here, overwriting whatever a
            // recycled holder carried from a regular item.
            Glide.with(context).load(
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.ic_more_png,
                    null
                )
            ).into(holder.icon)
            holder.title.text = context.resources.getString(R.string.more)
            holder.main.setOnClickListener {
                val moreIntent = Intent(context, ActivityMoreCollections::class.java)
                moreIntent.putExtra("type", type)
                moreIntent.putExtra("title", "More")
                // collectionsApiEndPoint may be null, and the extra is then stored as null for the
                // receiving activity to handle.
                moreIntent.putExtra("type_end_point", collectionsApiEndPoint)
                context.startActivity(moreIntent)
            }
        }
    }

    override fun getItemCount(): Int {
        // The More slot counts as one of the items, so the row length equals the list size rather
        // than size plus one.
        return items.size
    }
}
