/*
 * Bundles eight lists of content entries and moves them through an Android Parcel. writeToParcel
 * emits the lists in a fixed order by calling each element's own writeToParcel, so no class names
 * go into the parcel. Creator.createFromParcel reads the lists back in that same order using each
 * element type's CREATOR. Reordering either side alone breaks decoding.
 */
package app.com.brochill.dynamic_content

import android.os.Parcel
import android.os.Parcelable

data class DynamicContent(
    val customized_video: List<CustomizedVideo>,
    val image: List<Image>,
    val studio_profile: List<StudioProfile>,
    val uncustomized_video: List<UncustomizedVideo>,
    val web_data: List<WebData>,
    val daily_quotes: List<Quotes>,
    val personalized_quiz_image: List<Quotes>,
    val personalized_quiz_video: List<Quotes>
) : Parcelable {

    // Each list is written as its size followed by the elements
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: two customized videos and no images write 2, then both videos, then 0, and no
        // image data follows.
        parcel.writeInt(customized_video.size)
        for (video in customized_video) {
            video.writeToParcel(parcel, flags)
        }
        parcel.writeInt(image.size)
        for (item in image) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(studio_profile.size)
        for (profile in studio_profile) {
            profile.writeToParcel(parcel, flags)
        }
        parcel.writeInt(uncustomized_video.size)
        for (video in uncustomized_video) {
            video.writeToParcel(parcel, flags)
        }
        parcel.writeInt(web_data.size)
        for (data in web_data) {
            data.writeToParcel(parcel, flags)
        }
        parcel.writeInt(daily_quotes.size)
        for (quotes in daily_quotes) {
            quotes.writeToParcel(parcel, flags)
        }
        parcel.writeInt(personalized_quiz_image.size)
        for (quotes in personalized_quiz_image) {
            quotes.writeToParcel(parcel, flags)
        }
        // Three lists hold Quotes, so swapping their order on one side would not fail but would
        // silently mix their contents.
        parcel.writeInt(personalized_quiz_video.size)
        for (quotes in personalized_quiz_video) {
            quotes.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DynamicContent> {
        override fun createFromParcel(parcel: Parcel): DynamicContent {
            // Arguments are evaluated left to right, and each List(n) runs its lambda n times in
            // turn, so each size read is followed by exactly that many element reads; a size of 0
            // yields an empty list without reading further.
            return DynamicContent(
                List(parcel.readInt()) { CustomizedVideo.CREATOR.createFromParcel(parcel) },
                List(parcel.readInt()) { Image.CREATOR.createFromParcel(parcel) },
                List(parcel.readInt()) { StudioProfile.CREATOR.createFromParcel(parcel) },
                List(parcel.readInt()) { UncustomizedVideo.CREATOR.createFromParcel(parcel) },
                List(parcel.readInt()) { WebData.CREATOR.createFromParcel(parcel) },
                List(parcel.readInt()) { Quotes.CREATOR.createFromParcel(parcel) },
                List(parcel.readInt()) { Quotes.CREATOR.createFromParcel(parcel) },
                List(parcel.readInt()) { Quotes.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<DynamicContent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DynamicContent> = Creator()
    }
}
