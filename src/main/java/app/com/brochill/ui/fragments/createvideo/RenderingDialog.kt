/*
 * Shows a non-cancelable, full-height bottom sheet with a rendering title and message, plus an
 * optional download-popup ad above or below them. Construction inflates the binding and starts a
 * countdown whose length comes from a stored JSON preference. The show listener then turns the
 * sheet white, stretches it and locks it expanded, while show() fills in the texts and the ad.
 */
package app.com.brochill.ui.fragments.createvideo

import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.os.CountDownTimer
import android.view.View
import android.widget.FrameLayout
import app.com.brochill.R
import app.com.brochill.databinding.RenderingDialogBinding
import app.com.brochill.helpers.AppConstants
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.ui.fragments.createvideo.ad.AdPlaces
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAdHelper
import app.com.brochill.ui.fragments.createvideo.ad.LoadAdPagewiseData
import app.com.brochill.util.Utils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson

/**
 * Rendering dialog with details of the rendering process.
 */
class RenderingDialog(
    private val context: Activity,
    private val data: RenderingDescriptions,
    private val adPagesData: LoadAdPagewiseData,
) : BottomSheetDialog(context) {


    /**
     * Read once at construction, so later preference changes do not move this dialog's ad.
     */
    private val showAdOnTop : Boolean = Utils.toStrBoolean(AppPreferences.getInstance().getString("ad_top_of_progress"))

    // ads required data
    var delayTimer = 0L
    /**
     * A null parse result or any parse exception falls back to a default DownDelayData.
     */
    val delay = try {
        val typeToken = Gson().fromJson(AppPreferences.getInstance().getString(AppConstants.download_popup_display_time), DownDelayData::class.java)
        typeToken ?: DownDelayData()
    }catch (e: Exception){
        DownDelayData()
    }.display_time

    val timer = object : CountDownTimer(delay, 1000L){
        override fun onTick(millisUntilFinished: Long) {
            // With a 5000 ms delay this steps down by about 1000 per tick, and because onFinish
            // does nothing the last value stays.
            delayTimer = millisUntilFinished
        }
        override fun onFinish() {
        }
    }

    private var _rDbinding: RenderingDialogBinding? = null
    /**
     * Throws if read before init inflates the binding.
     */
    val rdBinding get() = _rDbinding!!

    init {


        setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheet?.let { sheet ->
                sheet.setBackgroundColor(Color.WHITE)
                showFullScreenBottomSheet(sheet)
                BottomSheetBehavior.from(sheet)?.let {
                    expandBottomSheet(it)
                }
            }
        }

        // Back press and outside taps cannot close it, so the caller must dismiss it.
        setCancelable(false)
        _rDbinding = RenderingDialogBinding.inflate(layoutInflater)
        setContentView(rdBinding.root)
        // Counting starts at construction, not at show().
        timer.start()

    }

    override fun show() {
        super.show()
        rdBinding.name.text = data.title
        rdBinding.message.text = data.descriptions

        // ads to download popup dialog
        val najituAd : AdPlaces? = adPagesData.data?.firstOrNull { adPlaces ->
            adPlaces.place == CentralizedAd.AdsPlacements.DOWNLOAD_POPUP_ADSLOT
        }

        // With no data or no matching place, both ad layouts stay visible and no ad is requested.
        najituAd?.let { ad ->
            val najituAdPlace = ad.placements.firstOrNull { najituAdPlacement -> najituAdPlacement != null } ?: return

            // Only one slot gets the ad and the other is hidden.
            if(showAdOnTop){
                rdBinding.adLayoutBottom.root.visibility = View.GONE
                CentralizedAdHelper.showCentralizedAd(najituAdPlace, rdBinding.adLayoutTop , context = context){ }
            }else{
                rdBinding.adLayoutTop.root.visibility = View.GONE
                CentralizedAdHelper.showCentralizedAd(najituAdPlace, rdBinding.adLayoutBottom , context = context){ }
            }
        }

    }

    /**
     * Stretches the bottom sheet to the full screen height.
     */
    private fun showFullScreenBottomSheet(bottomSheet: FrameLayout) {
        val layoutParams = bottomSheet.layoutParams
        // Takes the whole display height from system resources, not the window's size.
        layoutParams.height = Resources.getSystem().displayMetrics.heightPixels
        bottomSheet.layoutParams = layoutParams
    }

    /**
     * Expands the bottom sheet.
     */
    private fun expandBottomSheet(sublayConfig: BottomSheetBehavior<FrameLayout>) {
        sublayConfig.apply {
            skipCollapsed = true
            // Together with skipCollapsed and dragging turned off, the sheet stays pinned in the
            // expanded state.
            state = BottomSheetBehavior.STATE_EXPANDED
            isDraggable = false
        }
    }
}
