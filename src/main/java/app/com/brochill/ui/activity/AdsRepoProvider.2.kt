package app.com.brochill.ui.activity

import app.com.brochill.ui.fragments.createvideo.ad.AdsRepo
import app.com.brochill.util.AppController

/**
 * A supplier that looks up the app-wide AdsRepo again on every call rather than holding on to one.
 */
internal object AdsRepoProvider : () -> AdsRepo {
	override fun invoke(): AdsRepo {
		return AppController.getInstance().adsRepo
	}
}
