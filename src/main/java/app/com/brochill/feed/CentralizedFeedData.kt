/*
 * Carries feed settings to CentralizedFeedActivity as a Parcelable intent extra. Only
 * feedEndPoint, feedEndpointType and the nullable feedTitle have no defaults.
 */
package app.com.brochill.feed

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class CentralizedFeedData(
    val feedEndPoint: String,
    val feedEndpointType: FeedEndpointType,
    val defaultImageUrl: String? = null,
    val tabNameEnglish: String? = null,
    val collectionDetail: String? = null,
    val collectionsApiEndpoint: String? = null,
    val feedTitle: String?,
    val searchQuery: String = ""
) : Parcelable
