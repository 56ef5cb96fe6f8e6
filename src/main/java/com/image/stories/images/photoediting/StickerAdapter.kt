/*
 * Feeds a RecyclerView of stickers. Items are appended through addSticckers, and each row loads
 * its image with Glide while a Lottie animation is shown. Tapping a row downloads the bitmap and
 * passes it to the StickerListener. The list only grows, since no method here removes or replaces
 * items.
 */
package com.image.stories.images.photoediting

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.image.stories.R
import com.image.stories.images.helpers.Utils
import com.image.stories.images.models.StickerModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StickerAdapter(val context: Context?,val stickerListener:StickerListener) :
    RecyclerView.Adapter<StickerAdapter.StickerViewHolder>() {
    /**
     * Backing list, indexed by adapter position and appended to only by addSticckers.
     */
    var listOfSticker: MutableList<StickerModel> = mutableListOf<StickerModel>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.sticker_itemview,
           parent,false)
           return StickerViewHolder(view)
    }

    override fun onBindViewHolder(holder: StickerViewHolder, position: Int) {
        val sticlerModel=listOfSticker.get(position)
        // Reset the loading animation; with a null or empty URL no load starts, and the holder's
        // image view is cleared.
        holder.animation_view.visibility=View.VISIBLE
        if(sticlerModel.sticker_url!=null && sticlerModel.sticker_url!!.length>0)
        {
            Glide.with(holder.imgSticker)
                .load(sticlerModel.sticker_url).listener(object : RequestListener<Drawable>{
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        Log.e("asdf","asdf")
                        // Returning false lets Glide apply its default failure handling; the
                        // animation stays visible because only onResourceReady hides it.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false still lets Glide set the drawable into imgSticker after
                        // the animation is hidden.
                        holder.animation_view.visibility=View.GONE

                        return false
                    }
                })
                .into(holder.imgSticker)
        }
        else
        {
            // Clearing also cancels any request left from an earlier binding of this recycled
            // holder, so an old image cannot arrive here later.
            Glide.with(holder.imgSticker).clear(holder.imgSticker)
        }

        // Download the sticker off the main thread, then hand it to the listener on the main thread
        holder.itemView.setOnClickListener {
            // sticlerModel is captured at bind time, so a click uses the URL of the item this
            // holder was last bound to.
            CoroutineScope(Dispatchers.IO).launch {
                val bitmap=Utils.getBitmapFromURL(sticlerModel.sticker_url)
                CoroutineScope(Dispatchers.Main).launch {
                    stickerListener.onStickerClick(bitmap)
                }
            }
        }


    }

    override fun getItemCount(): Int {
      return  listOfSticker.size
    }


    fun addSticckers(stickerList:List<StickerModel>){
        Utils.log("adding stickers"+stickerList.size)

        listOfSticker.addAll(stickerList)
        // itemCount already includes the new items after addAll, so the start is the old size:
        // with 10 existing and 5 added, positions 10 to 14 are inserted.
        notifyItemRangeInserted(itemCount-stickerList.size,stickerList.size)
    }


    class StickerViewHolder(view: View):RecyclerView.ViewHolder(view) {

        val imgSticker=view.findViewById<ImageView>(R.id.imgSticker)
        val animation_view=view.findViewById<LottieAnimationView>(R.id.animation_view)



    }

    /**
     * onStickerClick is invoked on the main thread; this adapter never calls onClose.
     */
    interface StickerListener{
        fun onClose()
        fun onStickerClick(bitmap: Bitmap?)
    }
}
