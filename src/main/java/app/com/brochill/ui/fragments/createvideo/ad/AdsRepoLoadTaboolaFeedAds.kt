/*
 * Builds and fetches a Taboola classic feed unit for a placement, then wires the fetch result to
 * the loaded and error handlers. Page and unit settings come from Ref holders, so each invoke
 * reads the values they hold at that moment, not at construction. The fetched unit is passed to
 * both handlers, but only the error handler receives the caller's loaded and failed callbacks and
 * the retry count.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import android.content.Context

import app.com.brochill.ads.models.TaboolaAdCred

import com.taboola.android.TBLClassicPage
import com.taboola.android.Taboola

import kotlin.jvm.internal.Ref

internal class AdsRepoLoadTaboolaFeedAds(
    private val mUrl: Ref.ObjectRef<String?>,
    private val mPageType: Ref.ObjectRef<String?>,
    private val repo: AdsRepo,
    private val mPlacement: Ref.ObjectRef<String?>,
    private val mMode: Ref.ObjectRef<String?>,
    private val mPlacementType: Ref.IntRef,
    private val mTarget: Ref.ObjectRef<String?>,
    private val mPublisher: Ref.ObjectRef<String?>,
    private val placement: CentralizedAd.AdsPlacements,
    private val cred: TaboolaAdCred,
    private val data: NewAdData,
    private val loaded: (() -> Unit)?,
    private val failed: (() -> Unit)?,
    private val repeatedTimes: Int
) : (Context) -> Unit {

    override fun invoke(context: Context) {
        val classicPage: TBLClassicPage =
            Taboola.getClassicPage(mUrl.element, mPageType.element)

        // Building the Classic Unit instance
        val repositoryClassicUnit = classicPage.build(
            repo.context, mPlacement.element, mMode.element,
            mPlacementType.element, null
        )

        // Let the unit intercept scrolling, keep its height fixed
        repositoryClassicUnit.setInterceptScroll(true)
        repositoryClassicUnit.setAutoResizeHeight(false)

        // setting request data
        repositoryClassicUnit.setTargetType(mTarget.element)
        repositoryClassicUnit.setPublisherName(mPublisher.element)

        // Fetching the content
        val loadedAd = repositoryClassicUnit.fetchContent()
        // The success handler stores the unit without calling loaded; the error handler calls
        // loaded only when it treats a connection reset as a load.
        CentralizedAdHelper.taboolaNativeCallback(
            repositoryClassicUnit,
            AdsRepoLoadTaboolaFeedAdsLoaded(placement, cred, repo, loadedAd, data),
            AdsRepoLoadTaboolaFeedAdsError(placement, cred, repo, loadedAd, data, loaded, failed, repeatedTimes)
        )
    }
}
