/*
 * Waits for two setup tasks, then looks up the top and bottom result-screen ad slots in the view
 * model's ad page data. For each slot it renders the first non-null placement into its layout.
 * Exceptions inside the try are logged and swallowed, and the result is the bottom-slot call's
 * value, or null when data or the slot is absent.
 */
package app.com.brochill.ui.fragments.createvideo

import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAdHelper
import app.com.brochill.util.Utils
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job

internal suspend fun CreateVideoNewFragment.showCentralizedAds(setLansongSize: Job, setAudioPath: Deferred<Unit>): Any? {
        // Both tasks must finish before ads are placed. A failure in setAudioPath is rethrown by
        // await here, outside the try.
        setLansongSize.join()
        setAudioPath.await()
    return try {
      viewModel.adPagesData.data?.let { outerDataResponse ->
        outerDataResponse.run {
          // Only the first entry whose place matches is used, and null placements are skipped.
          firstOrNull{
            it.place == CentralizedAd.AdsPlacements.QUIZ_RESULT_ADSLOT_TOP
          }?.placements?.firstOrNull { it != null }?.run{
            CentralizedAdHelper.showCentralizedAd(this, binding.adTopLayout,
              requireActivity()) { TopAdNoOp() }
            }


          // The bottom slot is looked up on its own, so a missing top slot does not stop it.
          firstOrNull{
            it.place == CentralizedAd.AdsPlacements.QUIZ_RESULT_ADSLOT_BOTTOM
          }?.placements?.firstOrNull { it != null }?.run{
            CentralizedAdHelper.showCentralizedAd(this, binding.adBottomLayout,
              requireActivity()) { BottomAdNoOp() }
            }

        }
      }
    } catch (ex: Exception) {
      ex.printStackTrace()
      Utils.vlogException("Exception in showing ads ${Unit} :-: msg ${ex.message}")
    }
}
