package app.com.brochill.feed

// Response model to match your API's format
data class DynamicNativeAdResponse(
    val status: String,
    val data: List<DynamicNativeAdJson>
)
