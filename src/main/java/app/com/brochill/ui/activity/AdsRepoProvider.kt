package app.com.brochill.ui.activity

import app.com.brochill.ui.fragments.createvideo.ad.AdsRepo
import app.com.brochill.util.AppController

/** Supplies the app-wide AdsRepo held by AppController. */
internal object AdsRepoProvider : () -> AdsRepo {
    /**
     * Reads AppController's repo on each call instead of caching it here.
     */
    override fun invoke(): AdsRepo = AppController.getInstance().adsRepo
}
