/*
 * Immutable logo settings: an image URL, a coordinate list, opacity and type, compared by value.
 */
package ja.burhanrashid52.photoeditor

data class LogoModel(
    val img_url:String,
    val co_ordinates:List<Int>,
    val opacity:Float,
    val type:String
)
