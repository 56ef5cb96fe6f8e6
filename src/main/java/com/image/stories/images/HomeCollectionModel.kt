/*
 * Holds one home-screen collection entry (ids, title, endpoint, type, two optional flags, optional
 * nested collections or images, and a count) and flattens it into an Android Parcel so it can pass
 * between components. writeToParcel emits the fields in a fixed sequence, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same sequence, so both sides must
 * always be changed together.
 */
package com.image.stories.images

import android.os.Parcel
import android.os.Parcelable
import com.image.stories.images.models.ImagesHome

data class HomeCollectionModel(

    var collection_id: String? = null,
    var title: String? = null,
    var endpoint: String? = null,
    var type: String? = null,
    var enable: Boolean? = true,
    var home: Boolean? = false,
    var endpointHome: List<CollectionModel>? = null,
    var endpointImage: List<ImagesHome>? = null,
    var count: Int = 0

) : Parcelable {
    // Nullable values are preceded by a presence flag; lists also carry their size
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else List(parcel.readInt()) {
            // Each nested collection is rebuilt through writeParcelable's counterpart, which reads
            // the class name recorded on write and loads it with this class's loader.
            parcel.readParcelable<CollectionModel>(HomeCollectionModel::class.java.classLoader)
        } as List<CollectionModel>,
        if (parcel.readInt() == 0) null else List(parcel.readInt()) {
            // Images are read straight through ImagesHome.CREATOR because writeToParcel writes
            // them without a class header; the two calls must stay paired.
            ImagesHome.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt()
    ) {
    }

    /**
     * The Boolean flags are copied to locals so they smart-cast from var properties; enable = true
     * writes 1 then 1, while null writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(collection_id)
        parcel.writeString(title)
        parcel.writeString(endpoint)
        parcel.writeString(type)
        val enable = this.enable
        if (enable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (enable) 1 else 0)
        }
        val home = this.home
        if (home == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (home) 1 else 0)
        }
        val endpointHome = this.endpointHome
        if (endpointHome == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Size goes before the items, so three collections write 1, 3 and then three
            // parcelables.
            parcel.writeInt(endpointHome.size)
            for (item in endpointHome) {
                parcel.writeParcelable(item, flags)
            }
        }
        val endpointImage = this.endpointImage
        if (endpointImage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(endpointImage.size)
            for (item in endpointImage) {
                item.writeToParcel(parcel, flags)
            }
        }
        // Count is written last and read last, with no presence flag since it is non-null.
        parcel.writeInt(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through the static field named CREATOR, which this named companion
     * provides.
     */
    companion object CREATOR : Parcelable.Creator<HomeCollectionModel> {
        override fun createFromParcel(parcel: Parcel): HomeCollectionModel {
            return HomeCollectionModel(parcel)
        }

        override fun newArray(size: Int): Array<HomeCollectionModel?> {
            return arrayOfNulls(size)
        }
    }
}
