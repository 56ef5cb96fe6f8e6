/*
 * Builds and starts a Taboola classic unit when invoked with a Context. It then wires the unit's
 * load and error outcomes to adapter objects that carry the placement, credentials, repository,
 * fetch result and the caller's loaded or failed lambda, with repeatedTimes going only to the
 * error adapter.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import android.content.Context
import app.com.brochill.ads.models.TaboolaAdCred
import com.taboola.android.TBLClassicPage
import com.taboola.android.TBLClassicUnit
import com.taboola.android.Taboola
import kotlin.jvm.internal.Ref

/**
 * Runs on the UI thread: builds a Taboola classic unit, starts fetching its content
 * and registers the loaded / failed callbacks for it.
 */
class TaboolaClassicUnitSetup(
    private val url: Ref.ObjectRef<String>,
    private val pageType: Ref.ObjectRef<String>,
    private val repo: AdsRepo,
    private val placementId: Ref.ObjectRef<String>,
    private val mode: Ref.ObjectRef<String>,
    private val placementType: Ref.IntRef,
    private val placement: CentralizedAd.AdsPlacements,
    private val cred: TaboolaAdCred,
    private val data: NewAdData,
    private val loaded: () -> Unit,
    private val failed: () -> Unit,
    private val repeatedTimes: Int
) :
    Function1<Context, Unit> {

    /**
     * Each Ref is read when invoke runs, so values assigned after construction are the ones used.
     * The classic page is looked up by url and pageType.
     */
    override fun invoke(context: Context) {
        val classicPage: TBLClassicPage = Taboola.getClassicPage(
            url.element,
            pageType.element
        )
        val unit: TBLClassicUnit = classicPage.build(
            repo.context,
            placementId.element,
            mode.element,
            placementType.element,
            null
        )
        unit.setInterceptScroll(false)
        // The value returned here is handed to both callback adapters along with the unit.
        val fetchedUnit = unit.fetchContent()


        // Callbacks are registered after fetching has started.
        CentralizedAdHelper.taboolaNativeCallback(unit,
            AdsRepoLoadTaboolaNativeAdsLoaded(placement, cred, repo, fetchedUnit, data, loaded),
            AdsRepoLoadTaboolaNativeAdsError(placement, cred, repo, fetchedUnit, data, failed,
                repeatedTimes))
    }
}
