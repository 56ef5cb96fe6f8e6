/*
 * Holds a video URL with a used/not-used status and writes its Parcelable form by hand. The writer
 * and CREATOR therefore have to stay in step whenever a field changes.
 */
package app.com.brochill.ui.fragments.createvideo

import android.os.Parcel
import android.os.Parcelable

data class VideoCollectionItem(var status: VideoUsedStatus = VideoUsedStatus.NOT_USED, var videoUrl: String? = null) : Parcelable {

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The status name must be written first and the URL second, because createFromParcel reads the
    // values back in that order.
    dest.writeString(status.name)
    dest.writeString(videoUrl)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<VideoCollectionItem> {
    override fun createFromParcel(parcel: Parcel): VideoCollectionItem {
      return VideoCollectionItem(
        VideoUsedStatus.valueOf(parcel.readString()!!),
        parcel.readString())
    }

    override fun newArray(size: Int): Array<VideoCollectionItem?> {
      return arrayOfNulls(size)
    }
  }

}
