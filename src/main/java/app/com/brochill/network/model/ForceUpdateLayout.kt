/*
 * Holds the text and flags for a force-update prompt and lets Android pass it between components
 * as a Parcel. writeToParcel writes a fixed sequence: one string, then three nullable booleans,
 * then two strings. The private constructor reads that same sequence back. Any field added,
 * removed or reordered must change in both places, or the reader will take the wrong values. Each
 * property is nullable and defaults to null, so a partly filled instance still round-trips.
 */
package app.com.brochill.network.model

import android.os.Parcel
import android.os.Parcelable

data class ForceUpdateLayout(
        var cta_button_text: String? = null,
        var display_close_button: Boolean? = null,
        var force_update_page: Boolean? = null,
        var force_update_popup: Boolean? = null,
        var popup_descrption: String? = null,
        var popup_heading: String? = null,
) : Parcelable {

    companion object {
        /**
         * Exposes CREATOR as a static field, where the Parcelable framework looks it up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ForceUpdateLayout> = object : Parcelable.Creator<ForceUpdateLayout> {
            override fun createFromParcel(parcel: Parcel): ForceUpdateLayout {
                return ForceUpdateLayout(parcel)
            }

            override fun newArray(size: Int): Array<ForceUpdateLayout?> {
                return arrayOfNulls(size)
            }

        }
    }

    // Nullable booleans are read as a presence flag followed by the value.
    private constructor(parcel: Parcel) : this(
            cta_button_text = parcel.readString(),
            display_close_button = parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() != 0 },
            force_update_page = parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() != 0 },
            force_update_popup = parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() != 0 },
            popup_descrption = parcel.readString(),
            popup_heading = parcel.readString(),
    )

    /**
     * Zero declares that no file descriptors are packed in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cta_button_text)
        // A null is written as a single 0, so false becomes 1,0, true becomes 1,1, and null
        // becomes 0 alone; the reader must stop after the 0.
        display_close_button.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        force_update_page.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        force_update_popup.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        parcel.writeString(popup_descrption)
        parcel.writeString(popup_heading)
    }

}
