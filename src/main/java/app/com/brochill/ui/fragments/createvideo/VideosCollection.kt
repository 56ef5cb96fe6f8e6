/*
 * Parcelable bundle of the current Videos pair plus two mutable VideoCollectionItem lists,
 * wmCollection and nwmCollection, each starting empty.
 */
package app.com.brochill.ui.fragments.createvideo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VideosCollection(
  var currentVideos: Videos = Videos(
    waterMark = null
  ), val wmCollection: MutableList<VideoCollectionItem> = ArrayList(),
  val nwmCollection: MutableList<VideoCollectionItem> = ArrayList()
) : Parcelable
