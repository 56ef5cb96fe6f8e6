/*
 * Shows a selectable list of items, one per entry of helperPairList, where each entry's first
 * string is the answer key and its second list holds an image URL at index 0 and an optional text
 * at index 1. Taps go through changeAnswer, which toggles the tapped position in answerList,
 * evicts the oldest picks beyond maxSelectable and reports the chosen keys through setAnswer;
 * evicted rows are then redrawn via notifyItemChanged. Images come from getImage on Dispatchers.IO
 * and are applied on Main. Each row's overlay is either a bitmap from config.overlayUrl,
 * prefetched once in init, or overlayColor.
 */
package com.data.userdata.ui.views.recycler.adapter

import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.data.userdata.databinding.ImageListEmbeddedViewBinding
import com.data.userdata.databinding.ImageTextListEmbeddedViewBinding
import com.data.userdata.databinding.TextListEmbeddedViewBinding
import com.data.userdata.ui.views.recycler.model.EmbeddedAdapterConfigData
import com.data.userdata.ui.views.recycler.model.EmbeddedDataInputs
import com.data.userdata.ui.views.recycler.model.UserDataConstants
import com.data.userdata.ui.views.recycler.viewHolder.EmbeddedViewHolder
import com.data.userdata.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * answerKeys is only read in init to seed the selection; getImage results are always awaited
 * inside IO coroutines started on scope.
 */
internal class DataPointsEmbeddedAdapter(
    private val config: EmbeddedAdapterConfigData,
    private val embeddedCollection: EmbeddedDataInputs,
    private val helperPairList: List<Pair<String, List<String>>>,
    answerKeys: List<String>,
    private val scope: CoroutineScope,
    private val getImage: (url: String) -> Deferred<Bitmap?>,
    private val setAnswer: (answers: List<String>?) -> Unit,
) : RecyclerView.Adapter<EmbeddedViewHolder>(){
    private val maxSelectable: Int = config.maxSelectable

    /**
     * Entries are (adapter position, answer key) kept in selection order, oldest first, which is
     * the order changeAnswer evicts in.
     */
    private val answerList: MutableList<Pair<Int, String>> = mutableListOf()
    /**
     * A non-null value means rows show an image overlay; null means rows show overlayColor.
     */
    private var overlayBitmapUrl: String? = null
    /**
     * Filled asynchronously by the init coroutine, so rows bound before that fetch finishes see
     * null and start their own fetch.
     */
    private var overlayBitmap: Bitmap? = null
    /**
     * Also the fallback when an overlay fetch returns null.
     */
    var overlayColor = Color.parseColor("#20000000")

    init {
        // Seeds the preselected answers from answerKeys, with maxSelectable passed along as the
        // limit.
        answerList.addAll(
            Utils.findCommonElementsWithPosition(answerKeys,
            helperPairList.map { it.first }, maxSelectable)
        )

        Utils.NOE(config.overlayUrl)?.let { url ->
            overlayBitmapUrl = url

            // Nothing waits for this write; onBindViewHolder reads overlayBitmap from the main
            // thread and simply falls back while it is still null.
            scope.launch(Dispatchers.IO) {
                overlayBitmap = getImage(url).await()
            }

        } ?: run {
            overlayBitmapUrl = null
            // The configured colour is given without the leading '#'; Color.parseColor throws
            // IllegalArgumentException for a string it cannot parse.
            Utils.NOE(config.overlayColor)?.let{ overlayColor = Color.parseColor("#$it") }
        }
    }

    // Toggles the answer at the given position and returns the positions dropped beyond maxSelectable
    private fun changeAnswer(pair: Pair<Int, String>): List<Int>{
        val removedPositions = mutableListOf<Int>()

        // Matching is by position, not key. With maxSelectable 2 and answers [(0,a),(3,b)],
        // tapping 5 adds (5,c), the loop drops (0,a) and returns [0]; tapping 3 again just removes
        // (3,b) and returns [].
        val index = answerList.indexOfFirst { it.first == pair.first }

        if (index != -1)
            answerList.removeAt(index)
        else
            answerList.add(pair)

        // With maxSelectable 1 this turns the list into single choice: each new tap pushes out the
        // previous pick, whose position is returned for redraw.
        while (answerList.size > maxSelectable) {
            removedPositions.add(answerList[0].first)
            answerList.removeAt(0)
        }

        // Runs after every toggle, including removals, passing the keys in selection order.
        setAnswer(Utils.NOE(answerList.map {
            it.second
        }))

        return removedPositions
    }

    /**
     * Queried by the view holders for each row's selected state; a linear scan over answerList.
     */
    private fun isKeyInAnswer(position: Int): Boolean{
        return answerList.any {
            it.first == position
        }
    }

    /**
     * Every row gets the same type, chosen by the variant of embeddedCollection rather than by
     * position.
     */
    override fun getItemViewType(position: Int): Int = when (embeddedCollection){
        is EmbeddedDataInputs.EmbeddedImage -> UserDataConstants.EMBEDDED_IMAGE
        is EmbeddedDataInputs.EmbeddedImageText -> UserDataConstants.EMBEDDED_IMAGE_TEXT
        is EmbeddedDataInputs.EmbeddedText -> UserDataConstants.EMBEDDED_TEXT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmbeddedViewHolder {
        return when (viewType){
            UserDataConstants.EMBEDDED_IMAGE -> {
                EmbeddedViewHolder.ImageListEmbeddedViewHolder(
                    ImageListEmbeddedViewBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            UserDataConstants.EMBEDDED_IMAGE_TEXT -> {
                EmbeddedViewHolder.ImageTextListEmbeddedViewHolder(
                    ImageTextListEmbeddedViewBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            UserDataConstants.EMBEDDED_TEXT -> {
                EmbeddedViewHolder.TextListEmbeddedViewHolder(
                    TextListEmbeddedViewBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            else -> {
                // Unknown view types fall back to the image layout.
                EmbeddedViewHolder.ImageListEmbeddedViewHolder(
                    ImageListEmbeddedViewBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    override fun onBindViewHolder(holder: EmbeddedViewHolder, position: Int) {
        if(holder is EmbeddedViewHolder.ImageListEmbeddedViewHolder) {
            val imageList = embeddedCollection as EmbeddedDataInputs.EmbeddedImage
            // Each bind reads helperPairList by position, so that list and getItemCount must stay
            // in step.
            val embeddedPair = helperPairList[position]

            // The lambdas capture this bind's position; a tap toggles it and redraws only the
            // evicted rows, so the tapped row's own state is left to the holder.
            holder.bindEmbeddedImage(imageList,
                { isKeyInAnswer(position) },
                { _ ->
                    changeAnswer(Pair(position, embeddedPair.first)).forEach {
                        notifyItemChanged(it)
                    }
                }
            )

            // Requires a non-empty URL list per item, otherwise get throws
            // IndexOutOfBoundsException.
            val imageUrl = embeddedPair.second[0]
            // Clearing the bitmap and tagging the view with the URL stops a recycled row from
            // showing its previous image.
            holder.binding.imageView.setImageBitmap(null)
            holder.binding.imageView.tag = imageUrl
            scope.launch(Dispatchers.IO){
                getImage(imageUrl).await().let{
                    if (it != null){
                        withContext(Dispatchers.Main){
                            // The tag check drops a late result if the holder has since been
                            // rebound to another URL.
                            if (holder.binding.imageView.tag == imageUrl)
                                holder.binding.imageView.setImageBitmap(it)
                        }
                    }
                }
            }

            // Three cases: cached overlay bitmap, URL known but bitmap not ready so fetch now, or
            // no URL so use overlayColor.
            overlayBitmapUrl?.let { mOverlayBitmapUrl ->
                overlayBitmap?.let {
                    holder.binding.overlayView.setImageBitmap(it)
                } ?: run{
                    // The fetched bitmap is not stored in overlayBitmap, so each bind during the
                    // prefetch fetches again, and unlike the main image this result is applied
                    // without a tag check.
                    scope.launch(Dispatchers.IO){
                        getImage(mOverlayBitmapUrl).await().let{
                            if (it != null){
                                withContext(Dispatchers.Main){
                                    holder.binding.overlayView.setImageBitmap(it)
                                }
                            }
                            else{
                                withContext(Dispatchers.Main){
                                    holder.binding.overlayView.setBackgroundColor(overlayColor)
                                }
                            }
                        }
                    }
                }


            } ?: run {
                holder.binding.overlayView.setBackgroundColor(overlayColor)
            }
        }
        else if(holder is EmbeddedViewHolder.ImageTextListEmbeddedViewHolder) {
            val imageList = embeddedCollection as EmbeddedDataInputs.EmbeddedImageText
            val embeddedPair = helperPairList[position]

            holder.bindEmbeddedImageText(
                imageList,
                embeddedPair.second.getOrNull(1),
                { isKeyInAnswer(position) },
                { _ ->
                changeAnswer(Pair(position, embeddedPair.first)).forEach { notifyItemChanged(it) } } )

            // Same load-and-tag scheme as the image-only rows; the URL list must not be empty.
            val imageUrl = embeddedPair.second[0]
            holder.binding.imageView.setImageBitmap(null)
            holder.binding.imageView.tag = imageUrl
            scope.launch(Dispatchers.IO){
                getImage(imageUrl).await().let{
                    if (it != null){
                        withContext(Dispatchers.Main){
                            if (holder.binding.imageView.tag == imageUrl)
                                holder.binding.imageView.setImageBitmap(it)
                        }
                    }
                }
            }

            // Same three-way overlay choice as the image-only rows.
            overlayBitmapUrl?.let { mOverlayBitmapUrl ->
                overlayBitmap?.let {
                    holder.binding.overlayView.setImageBitmap(it)
                } ?: run{
                    scope.launch(Dispatchers.IO){
                        getImage(mOverlayBitmapUrl).await().let{
                            if (it != null){
                                withContext(Dispatchers.Main){
                                    holder.binding.overlayView.setImageBitmap(it)
                                }
                            }
                            else{
                                withContext(Dispatchers.Main){
                                    holder.binding.overlayView.setBackgroundColor(overlayColor)
                                }
                            }
                        }
                    }
                }


            } ?: run {
                holder.binding.overlayView.setBackgroundColor(overlayColor)
            }
        }
        else if(holder is EmbeddedViewHolder.TextListEmbeddedViewHolder) {
            // Text rows load no main image, so index 0 of the list is never read here.
            val textList = embeddedCollection as EmbeddedDataInputs.EmbeddedText
            val embeddedPair = helperPairList[position]

            holder.bindEmbeddedText(textList, embeddedPair.second.getOrNull(1),
                { isKeyInAnswer(position) },
                { _ ->
                    changeAnswer(Pair(position, embeddedPair.first)).forEach { notifyItemChanged(it) } })

            // Overlay handling matches the image rows, so text rows also get the configured
            // overlay.
            overlayBitmapUrl?.let { mOverlayBitmapUrl ->
                overlayBitmap?.let {
                    holder.binding.overlayView.setImageBitmap(it)
                } ?: run{
                    scope.launch(Dispatchers.IO){
                        getImage(mOverlayBitmapUrl).await().let{
                            if (it != null){
                                withContext(Dispatchers.Main){
                                    holder.binding.overlayView.setImageBitmap(it)
                                }
                            }
                            else{
                                withContext(Dispatchers.Main){
                                    holder.binding.overlayView.setBackgroundColor(overlayColor)
                                }
                            }
                        }
                    }
                }


            } ?: run {
                holder.binding.overlayView.setBackgroundColor(overlayColor)
            }
        }

    }

    /**
     * One row per helper pair, independent of the embeddedCollection variant.
     */
    override fun getItemCount(): Int  = helperPairList.size
}
