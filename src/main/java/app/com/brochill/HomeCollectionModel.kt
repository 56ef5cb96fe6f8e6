/*
 * Makes a home collection entry Parcelable by hand. writeToParcel and the Parcel constructor must
 * use the same field order: four strings, the two nullable booleans, the two nullable lists, then
 * count. Each nullable boolean or list starts with an int flag, 0 for null and 1 for present,
 * followed by the value, or by the list size and its items.
 */
package app.com.brochill

import android.os.Parcel
import android.os.Parcelable

import app.com.brochill.database.model.studiodetail.CollectionModel

data class HomeCollectionModel(
    var collection_id: String? = null,
    var title: String? = null,
    var endpoint: String? = null,
    var type: String? = null,
    var enable: Boolean? = true,
    var home: Boolean? = false,
    var endpointHome: MutableList<CollectionModel>? = null,
    var endpointImage: MutableList<ImagesHome>? = null,
    var count: Int = 0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // Nullable values are preceded by a presence flag.
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            val list = ArrayList<CollectionModel?>(size)
            repeat(size) {
                // readParcelable expects the class header that writeParcelable writes, and it can
                // return null for an entry, so the list is built with a nullable element type.
                list.add(parcel.readParcelable<CollectionModel>(HomeCollectionModel::class.java.classLoader))
            }
            list as MutableList<CollectionModel>
        },
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            val list = ArrayList<ImagesHome>(size)
            repeat(size) {
                // ImagesHome items are written without a class header, so they are read directly
                // through its CREATOR; this must stay paired with the direct writeToParcel call in
                // the writer.
                list.add(ImagesHome.CREATOR.createFromParcel(parcel))
            }
            list
        },
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(collection_id)
        parcel.writeString(title)
        parcel.writeString(endpoint)
        parcel.writeString(type)
        val enable = this.enable
        // enable = false writes 1 then 0, true writes 1 then 1, and null writes only 0, so the
        // reader consumes two ints or one.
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
            // The size comes before the items so the reader knows how many entries to read; an
            // empty list writes flag 1 and size 0 and reads back as an empty list, not null.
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
            for (image in endpointImage) {
                image.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeCollectionModel> {
        override fun createFromParcel(parcel: Parcel): HomeCollectionModel {
            return HomeCollectionModel(parcel)
        }

        override fun newArray(size: Int): Array<HomeCollectionModel?> {
            return arrayOfNulls(size)
        }
    }
}
