package app.com.brochill.ui.fragments

import android.view.View
import androidx.cardview.widget.CardView

/** Shows the shimmer indicator of the tab at the given index and hides the others. */
class TabShimmerVisibilityUpdater(private val fragment: StudioDetailMainFragment) :
  Function1<Int, Unit> {

  /**
   * Indices 0–3 map to short video, video, collection and image tabs in order. Any other index
   * hides all four.
   */
  override fun invoke(activeIndex: Int) {
    val cards = arrayOf<CardView>(
      fragment.binding.shortVideoShimerTabInd,
      fragment.binding.videoShimerTabInd,
      fragment.binding.collectionShimerTabInd,
      fragment.binding.imageShimerTabInd
    )

    cards.forEachIndexed { index, card ->
      card.visibility = if (index == activeIndex) View.VISIBLE else View.GONE
    }
  }
}
