/*
 * Serializable holder for a text typeface, which starts as the platform default.
 */
package ja.burhanrashid52.photoeditor

import android.graphics.Typeface
import java.io.Serializable

class TextData : Serializable {
    var typeface: Typeface? = Typeface.DEFAULT
}
