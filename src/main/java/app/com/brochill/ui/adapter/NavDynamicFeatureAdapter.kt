/*
 * Shows navigation-menu entries as icon-and-title rows and turns a tap into a callback, an
 * analytics event and, for some destinations, a new screen. The title shown and passed on comes
 * from title_en or title, depending on the "isOnlyEnglish" preference. A tap reports the title to
 * the listener, logs an event built from the English title, then branches on destination. "web"
 * opens the link through the system, the two web-view values open WebViewActivity, and any other
 * value only gets the callback and event. The list is nullable and asserted non-null on every
 * read, so it must be set before RecyclerView asks for the count.
 */
package app.com.brochill.ui.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.com.brochill.R
import app.com.brochill.events.FirebaseEvents
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.navigation_menu.dynamic_feature.DynamicFeatureX
import app.com.brochill.util.AppController
import app.com.brochill.webView.WebViewActivity

import com.bumptech.glide.Glide

class NavDynamicFeatureAdapter(
    var context: Context,
    var dynamicFeatures: List<DynamicFeatureX>?,
    var listener: DynamicListClickListener
) :
    RecyclerView.Adapter<NavDynamicFeatureAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.dynamic_feature_item_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The preference is read again at bind time and at click time, so a change in between
        // alters the callback text but not the row already shown.
        if(AppPreferences.getInstance().getBoolean("isOnlyEnglish")){
            holder.dynamicTextView!!.text = dynamicFeatures!!.get(position).title_en
        }else{
            holder.dynamicTextView!!.text = dynamicFeatures!!.get(position).title
        }
        Glide.with(context).load(dynamicFeatures!!.get(position).icon).into(holder.dynamicImageView)
        holder.itemView.setOnClickListener {
            if(AppPreferences.getInstance().getBoolean("isOnlyEnglish")){
                listener.dynamicItemClicked(dynamicFeatures!!.get(position).title_en)
            }else{
                listener.dynamicItemClicked(dynamicFeatures!!.get(position).title)
            }
            // The suffix always uses the English title, lowercased, whatever the preference;
            // title_en "Games" makes the suffix "games".
            AppController.getInstance().putEvent(FirebaseEvents.navigation_menu_option_clicks_.name + dynamicFeatures!!.get(position).title_en.lowercase())
            if(dynamicFeatures!!.get(position).destination.equals("web")){
                var link = dynamicFeatures!!.get(position).link
                // An ACTION_VIEW intent on the parsed link lets the system pick whichever app
                // handles that URI.
                val uri = Uri.parse(link)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                context.startActivity(intent)
            }else if(dynamicFeatures!!.get(position).destination.equals("nav_android_web_view") || dynamicFeatures!!.get(position).destination.equals("nav_web_view")){
                var link = dynamicFeatures!!.get(position).link
                var title: String
                if(AppPreferences.getInstance().getBoolean("isOnlyEnglish")){
                    title = dynamicFeatures!!.get(position).title_en
                }else{
                    title = dynamicFeatures!!.get(position).title
                }
                val intent = Intent(context, WebViewActivity::class.java)
                // The link, the preference-chosen title and the destination travel as string
                // extras under the keys "to", "title" and "dest".
                intent.putExtra("to", link)
                intent.putExtra("title", title)
                intent.putExtra("dest", dynamicFeatures!!.get(position).destination)
                context.startActivity(intent)
            }
        }
    }

    override fun getItemCount(): Int {
        // This throws if dynamicFeatures is still null when RecyclerView first asks for the count.
        return dynamicFeatures!!.size
    }

    interface DynamicListClickListener {
        /**
         * The argument is the entry's title, not its index, despite the parameter name.
         */
        fun dynamicItemClicked(position: String)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // hold references for view items here
        var dynamicImageView = itemView.findViewById<ImageView>(R.id.dynamicImageView)
        var dynamicTextView = itemView.findViewById<TextView>(R.id.dynamicTextView)
    }

    fun updateList(listOfDynamicFeatures: List<DynamicFeatureX>) {
        // This swaps the reference only, so rows already on screen keep their old content until
        // they are bound again.
        this.dynamicFeatures = listOfDynamicFeatures
    }
}
