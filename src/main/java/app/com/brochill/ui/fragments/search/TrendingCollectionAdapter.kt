/*
 * Shows one collection card row for each entry in the response's listOfTrendingCollections. Each
 * row inflates item_quiz_collection, and the holder looks up its image, title, main layout and
 * card views once when it is created.
 */
package app.com.brochill.ui.fragments.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import app.com.brochill.R
import app.com.brochill.network.model.search.TrendingCollectionResponse

class TrendingCollectionAdapter(var trendingCollectionResponse: TrendingCollectionResponse): RecyclerView.Adapter<TrendingCollectionAdapter.ViewHold>() {
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHold {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_quiz_collection,parent,false)
    return ViewHold(view)
  }

  /**
   * listOfTrendingCollections must be non-null once the list asks for its size; the !! throws
   * NullPointerException otherwise.
   */
  override fun getItemCount(): Int {
    return trendingCollectionResponse.listOfTrendingCollections!!.size
  }

  override fun onBindViewHolder(holder: ViewHold, position: Int) {
  }

  /**
   * findViewById runs once per holder, not on every bind.
   */
  class ViewHold(v:View) :RecyclerView.ViewHolder(v){
    private val icon: ImageView = v.findViewById(R.id.item_collection_image)
    private val title: TextView = v.findViewById(R.id.item_collection_title)
    private val main: LinearLayout = v.findViewById(R.id.item_collection_main)
    private val card: CardView = v.findViewById(R.id.card)
  }
}
