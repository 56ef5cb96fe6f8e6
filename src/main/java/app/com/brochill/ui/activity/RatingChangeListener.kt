package app.com.brochill.ui.activity

import android.widget.RatingBar
import android.widget.TextView
import kotlin.jvm.internal.Ref

class RatingChangeListener(
    private val firstText: TextView,
    private val secondText: TextView,
    private val thirdText: TextView,
    private val intRef: Ref.IntRef,
    private val floatRef: Ref.FloatRef
) : RatingBar.OnRatingBarChangeListener {

    override fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        // Every change, including programmatic ones where fromUser is false, goes to
        // Dashboard.applyRatingSelection; the Ref boxes let it share int and float state with this listener's
        // creator.
        Dashboard.applyRatingSelection(
            firstText, secondText, thirdText, intRef, floatRef,
            ratingBar, rating, fromUser
        )
    }
}
