/*
 * Backs a RecyclerView grid of stickers. Each row loads its sticker_url image with Glide. A tap
 * downloads the bitmap on the IO dispatcher and hands it to the StickerListener on the main
 * thread. Items are only appended through addSticckers, which notifies the inserted range. Callers
 * that clear listOfSticker directly must notify the adapter themselves.
 */
package app.com.brochill.ui.fragments.images.photoediting

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import app.com.brochill.R
import app.com.brochill.network.model.StickerModel
import app.com.brochill.util.Utils

import com.bumptech.glide.Glide

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StickerAdapter(
  val context: Context?,
  val stickerListener: StickerListener
) : RecyclerView.Adapter<StickerAdapter.StickerViewHolder>() {

  var listOfSticker: MutableList<StickerModel> = arrayListOf()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerViewHolder {
    val v = LayoutInflater.from(context).inflate(R.layout.sticker_itemview, parent, false)

    return StickerViewHolder(v)
  }

  override fun onBindViewHolder(holder: StickerViewHolder, position: Int) {
    val sticker = listOfSticker[position]
    // A null or empty URL clears the holder's image view instead of loading.
    sticker.sticker_url?.let {
      if (it.isNotEmpty())
        Glide.with(holder.imgSticker).load(sticker.sticker_url).into(holder.imgSticker)
      else
        Glide.with(holder.imgSticker).clear(holder.imgSticker)
    } ?: Glide.with(holder.imgSticker).clear(holder.imgSticker)

    holder.itemView.setOnClickListener {
      // Each tap starts its own coroutine. The listener takes a nullable Bitmap, so whatever
      // getBitmapFromURL returns is forwarded unchanged.
      CoroutineScope(Dispatchers.IO).launch {
        val bmp = Utils.getBitmapFromURL(sticker.sticker_url)
        CoroutineScope(Dispatchers.Main).launch {
          stickerListener.onStickerClick(bmp)
        }
      }
    }
  }

  override fun getItemCount() = listOfSticker.size

  class StickerViewHolder(view: View) : RecyclerView.ViewHolder(view){
    val imgSticker = view.findViewById<ImageView>(R.id.imgSticker)
  }

  interface StickerListener{
    fun onStickerClick(bmp: Bitmap?)
  }

  fun addSticckers(stickerList: List<StickerModel>){
    Utils.log("adding stickers"+stickerList.size)
    listOfSticker.addAll(stickerList)
    // After addAll, itemCount already includes the new items, so the insert starts at the old
    // size. With 8 items present and 4 added, itemCount is 12 and the notified range is positions
    // 8 to 11.
    notifyItemRangeInserted(itemCount-stickerList.size, stickerList.size)
  }

}
