/*
 * Describes one quiz image: its URL, its sizes, its placement, any brand logos, optional logo and
 * text overlays, and text properties. It is flattened into a Parcel and rebuilt from one.
 * writeToParcel and the Parcel constructor must walk the same sequence. Nested objects are written
 * inline through their own writeToParcel. Lists are written as a count followed by their items.
 * Nullable objects get a 0/1 marker written before them.
 */
package app.com.brochill.network.model.video_quiz

import android.os.Parcel
import android.os.Parcelable

data class ImageUrl(
    val image_coordinates: ImageCoordinates,
    val image_id: String,
    val image_url: String,
    val img_height: String,
    val img_width: String,
    val brand_logo_details: List<BrandLogoDetails>,
    val logo_url: String? = null,
    val logo_coordinates: LogoCoordinates? = null,
    val text_coordinates: TextCoordinates? = null,
    val text_properties: List<TextProperty>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every write here has a matching read in the constructor below. Adding or reordering a field
     * means changing both places.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // No presence marker is written, because image_coordinates is non-null and is always
            // read back unconditionally.
            image_coordinates.writeToParcel(dest, flags)
            writeString(image_id)
            writeString(image_url)
            writeString(img_height)
            writeString(img_width)

            // For example, two brand logos are written as the int 2 followed by two logo records,
            // and the constructor reads the 2 and then repeats the read twice.
            writeInt(brand_logo_details.size)
            brand_logo_details.forEach {
                it.writeToParcel(dest, flags)
            }

            // This string may be null, so it is written straight away with no marker. The reader
            // takes it back with a plain readString.
            writeString(logo_url)

            // A 0 marks a null logo_coordinates, and nothing else is written for it. A 1 means a
            // LogoCoordinates record follows.
            if (logo_coordinates == null) writeInt(0)
            else {
                writeInt(1)

                logo_coordinates.writeToParcel(dest, flags)
            }

            if (text_coordinates == null) writeInt(0)
            else {
                writeInt(1)
                text_coordinates.writeToParcel(dest, flags)
            }


            // This comes last, so it is read last, after the text_coordinates marker and any
            // record that follows it.
            writeInt(text_properties.size)
            text_properties.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    // List items are stored back to back after their count, without per-item presence flags
    constructor(parcel: Parcel) : this(
        image_coordinates = ImageCoordinates.CREATOR.createFromParcel(parcel),
        image_id = parcel.readString()!!,
        image_url = parcel.readString()!!,
        img_height = parcel.readString()!!,
        img_width = parcel.readString()!!,
        brand_logo_details = parcel.readInt().let { size ->
            ArrayList<BrandLogoDetails>(size).apply {
                // Each item is read in the same order the writer emitted it.
                repeat(size) { add(BrandLogoDetails.CREATOR.createFromParcel(parcel)) }
            }
        },
        logo_url = parcel.readString(),
        logo_coordinates = if (parcel.readInt() == 0) null else LogoCoordinates.CREATOR.createFromParcel(
            parcel
        ),
        text_coordinates = if (parcel.readInt() == 0) null else TextCoordinates.CREATOR.createFromParcel(
            parcel
        ),
        text_properties = parcel.readInt().let { size ->
            ArrayList<TextProperty>(size).apply {
                repeat(size) { add(TextProperty.CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    companion object CREATOR : Parcelable.Creator<ImageUrl> {
        override fun createFromParcel(parcel: Parcel): ImageUrl {
            return ImageUrl(parcel)
        }

        override fun newArray(size: Int): Array<ImageUrl?> {
            return arrayOfNulls(size)
        }
    }
}
