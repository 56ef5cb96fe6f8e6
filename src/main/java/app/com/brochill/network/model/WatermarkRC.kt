/*
 * Gson root listing per-language watermark-removal settings under remove_watermark.
 */
package app.com.brochill.network.model

import com.google.gson.annotations.SerializedName

class WatermarkRC {


    @SerializedName("remove_watermark")
    var listOfWaterMarkRc: List<WatermarkRcItem>? = null

}
