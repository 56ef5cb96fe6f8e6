/*
 * Shows quote items in a RecyclerView, one card per entry of quotes, drawing each card from the
 * Base64 image string stored at the same position in the bitmap map. Every holder gets the shared
 * coroutine scope and a wrapper around the database bitmap lookup when it is created. A click on a
 * card calls openQuotes with that card's adapter position.
 */
package app.com.brochill.feed.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.com.brochill.databinding.QuotesCollectionItemViewBinding
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.Data
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.UserDetails

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

class QuotesCollectionAdapter(
    private val quotesUserDetail: UserDetails,
    private val feedScope: CoroutineScope,
    private val getBitmapFromDB: (id:String) -> Deferred<Bitmap?>,
    private val moreQuotes: Int?,
    private val openQuotes: (position:Int) -> Unit,
    private val quotes: List<Data>,
    private val bitmap: Map<Int, String>
) : RecyclerView.Adapter<QuotesCollectionViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): QuotesCollectionViewHolder {

        val binding = QuotesCollectionItemViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return QuotesCollectionViewHolder.QuotesCollectionViewHolder(
            binding, feedScope
        ){
            // The holder's lookup is routed through this adapter's getBitmapFromDB, so every
            // holder shares the one supplied function.
            getBitmapFromDB(it)
        }
    }

    override fun getItemCount(): Int = quotes.size

    override fun onBindViewHolder(holder:QuotesCollectionViewHolder, position:Int) {
        when (holder) {
            is QuotesCollectionViewHolder.QuotesCollectionViewHolder -> {
                    // A position with no entry in bitmap is not bound at all, so a recycled holder
                    // keeps whatever the earlier row put on screen.
                    bitmap[position]?.let {
                        holder.bindQuotesCollection(quotes[position],it,quotesUserDetail){
                            openQuotes.invoke(position)
                        }
                    }
            }
        }
    }
}
