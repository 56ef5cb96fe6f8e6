/*
 * Holds nullable sub_id, cust_key and tag_id; only sub_id is read-only.
 */
package app.com.brochill.ui.fragments.createvideo.ad

data class VeveAdCred(
        val sub_id: String? = "",
        var cust_key: String? = "YOUR_CUST_KEY",
        var tag_id: String? = "YOUR_TAG_ID"
)
