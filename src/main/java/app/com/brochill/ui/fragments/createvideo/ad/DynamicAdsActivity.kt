/*
 * Shows a bare screen whose button displays the COLLECTION_ONE placement inside the screen's ad
 * layout. Each tap hands the placement, the container and this activity to CentralizedAdHelper,
 * which handles loading and showing.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.com.brochill.databinding.ActivityDynamicAdsBinding
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd.AdsPlacements

class DynamicAdsActivity : AppCompatActivity() {
    lateinit var binding: ActivityDynamicAdsBinding;
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before the root view is set and before the click listener
        // reads it.
        binding = ActivityDynamicAdsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.button.setOnClickListener {
            CentralizedAdHelper.showCentralizedAd(
                AdsPlacements.COLLECTION_ONE,
                binding.adLayout,
                this
            )
        }
    }
}
