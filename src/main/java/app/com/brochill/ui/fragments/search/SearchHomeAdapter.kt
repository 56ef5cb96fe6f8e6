/*
 * Drives a search home RecyclerView whose backing list holds, for each row, either a String key
 * from the companion object or the response object that later replaced it. A caller appends a key
 * with one of the add methods, which returns the row's index and does not notify. The row binds as
 * a shimmer while it holds its key, and the matching replace method swaps in the response at that
 * index and calls notifyItemChanged so the same holder rebinds as content, or hides itself when
 * the response list is empty. getItemViewType maps a key and its response to the same view type,
 * and every content row builds a nested horizontal adapter whose clicks come back through the
 * listener interfaces this class implements, which start activities or forward to
 * searchHomeListener. A shared Handler and the slide fields move the carousel forward three
 * seconds after each page selection until stopCarouselHandler removes the pending step.
 */
package app.com.brochill.ui.fragments.search

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import app.com.brochill.R
import app.com.brochill.events.FirebaseEvents
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.ImagesListener
import app.com.brochill.network.model.QuizItem
import app.com.brochill.network.model.QuizzesResponse
import app.com.brochill.network.model.StudioInfo
import app.com.brochill.network.model.UnCustomiseResponse
import app.com.brochill.network.model.search.CarouselModel
import app.com.brochill.network.model.search.CarouselResponse
import app.com.brochill.network.model.search.CraouselWithAds
import app.com.brochill.network.model.search.SearchModel
import app.com.brochill.network.model.search.TopCreatorsResponse
import app.com.brochill.ui.activity.CreateImageActivity
import app.com.brochill.ui.activity.CreateVideoActivity
import app.com.brochill.ui.activity.Dashboard
import app.com.brochill.ui.activity.OneShortActivity
import app.com.brochill.ui.activity.OneVideoActivity
import app.com.brochill.ui.activity.QuizCollectionFeed
import app.com.brochill.ui.activity.StudioDetailActivity
import app.com.brochill.ui.adapter.ImageHomeAdapter
import app.com.brochill.ui.adapter.QuizAdapter
import app.com.brochill.ui.adapter.SearchCarouselAdapter
import app.com.brochill.ui.adapter.SearchCreatorAdapter
import app.com.brochill.ui.adapter.SearchQuizAdapter
import app.com.brochill.ui.adapter.UnCustomisableFeedAdapter
import app.com.brochill.util.AppController
import app.com.brochill.util.RecyclerviewClickListener
import app.com.brochill.util.Utils
import app.com.brochill.util.helpers.ShortVideosActionListener
import app.com.brochill.webView.WebViewActivity

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.image.stories.images.helpers.SearchActivityCenterlizeClass
import com.image.stories.images.models.ImagesModel

/**
 * The adapter is the click sink for every nested row adapter it creates, passing itself as their
 * listener. The notify lambda receives only the words "notification" and "close" from the prompt
 * banner. newSearchFragment starts the activities that return results (request code 100), starts
 * some carousel targets and gives access to its hosting activity.
 */
class SearchHomeAdapter(val context: Context?, val searchHomeListener: RecyclerviewClickListener, val newSearchFragment: NewSearchFragment, val notify: (String) -> Unit) : RecyclerView.Adapter<SearchHomeAdapter.SearchHomeMainViewHolder>(),
    SearchQuizAdapter.ItemClick, RecyclerviewClickListener, ShortVideosActionListener,
    UnCustomisableFeedAdapter.ItemClick, SearchCarouselAdapter.CarouselItemListener,
    ImagesListener {

    /**
     * Empty open base holder, so onCreateViewHolder can return every row holder under one type and
     * onBindViewHolder casts it back according to the view type.
     */
    open class SearchHomeMainViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    /**
     * Holder for the notification prompt banner; its two views get their click listeners in
     * onBindViewHolder, not here.
     */
    class NotificationPromptViewHolder(view: View) : SearchHomeMainViewHolder(view) {
        val permit = view.findViewById<TextView>(R.id.permit)
        val close = view.findViewById<ImageView>(R.id.close_notification)
    }
    // end card
    class EndCardItemViewHolder(view: View) : SearchHomeMainViewHolder(view) {

    }

    // loader
    class LoaderViewHOlder(view: View) : SearchHomeMainViewHolder(view) {

    }

    // un-customisable
    class UnCustomisableItemViewHolder(view: View) : SearchHomeMainViewHolder(view) {

        /**
         * For each row kind, the holder's content layout and shimmer layout are shown opposite to
         * each other during bind: the shimmer runs while the slot holds its String key, and the
         * content shows once a non-empty response has replaced it.
         */
        val uncustomisableTitle: TextView = view.findViewById(R.id.uncustomisable_heading_tv)
        val uncustomisableHolderRv: RecyclerView = view.findViewById(R.id.search_uncustomisable_holder_rv)
        val uncust_viewall: TextView = view.findViewById(R.id.un_cust_viewall)
        val uncustomisableHolderLayout: ConstraintLayout = view.findViewById(R.id.uncustomisable_layout)
        val uncustomisableShimmerLayout: ConstraintLayout = view.findViewById(R.id.ununcustomisable_shimmer_layout)
        val uncustomisableShimmer: ShimmerFrameLayout = view.findViewById(R.id.uncustomisable_shimmer)
    }


    // customisable
    class CustomisableItemViewHolder(view: View) : SearchHomeMainViewHolder(view) {

        val customisableTitle: TextView = view.findViewById(R.id.textView37)
        val customisableHolderRv: RecyclerView = view.findViewById(R.id.search_customisable_holder_rv)
        val cust_viewall: TextView = view.findViewById(R.id.cust_viewall)
        val customisableHolderLayout: ConstraintLayout = view.findViewById(R.id.customisable_layout)
        val customisableShimmerLayout: ConstraintLayout = view.findViewById(R.id.customisable_shimmer_layout)
        val customisableShimmer: ShimmerFrameLayout = view.findViewById(R.id.customisable_shimmer)
    }

    // creator profile
    class CreatorsItemViewHolder(view: View) : SearchHomeMainViewHolder(view){

        val creatorTitle: TextView = view.findViewById(R.id.search_holder_creator_title)
        val creatorHolderRv: RecyclerView = view.findViewById(R.id.search_holder_creator_rv)
        val creatorViewall: TextView = view.findViewById(R.id.creator_viewall)
        val creatoreHolderLayout: LinearLayout = view.findViewById(R.id.search_cretor_holder_layout)
        val creatoreShimmerLayout: LinearLayout = view.findViewById(R.id.search_creator_shimmer_layout)
        val creatorShimmer: ShimmerFrameLayout = view.findViewById(R.id.searcch_creator_shimmer)
    }

    // carousel
    class CarouselItemViewHolder(view: View) : SearchHomeMainViewHolder(view) {

        /**
         * The pager gets a new SearchCarouselAdapter on each content bind; the tab layout is
         * linked to it by TabLayoutMediator, one tab per page.
         */
        val carouselViewPager2: ViewPager2 = view.findViewById(R.id.carousel_vp)
        val carouselTablayout: TabLayout = view.findViewById(R.id.carousel_tablayout)
        val carouselHolderLayout: LinearLayout = view.findViewById(R.id.carousel_layout)
        val carouselShimmerLayout: LinearLayout = view.findViewById(R.id.carousel_shimmer_layout)
        val carouselShimmer: ShimmerFrameLayout = view.findViewById(R.id.carousel_shimmer)
    }

    // images
    class ImageViewHOlder(view: View) : SearchHomeMainViewHolder(view) {
        /**
         * Views of the image row; the RecyclerView is refilled with a fresh ImageHomeAdapter on
         * each bind of a SearchImages entry.
         */
        val titleTextView = view.findViewById<TextView>(R.id.search_holder_image_title)
        val viewAllTextView = view.findViewById<TextView>(R.id.image_viewall)
        val imageRV = view.findViewById<RecyclerView>(R.id.search_holder_image_rv)

    }

    /**
     * Mixed list: each entry is a String key, for a row still loading or a fixed card, or the
     * response object that replaced it. An index handed out by an add method stays valid only
     * until some entry before it is inserted or removed, as notificationPrompt and hideLoader do.
     */
    private val data =  ArrayList<Any>()

    /**
     * The no-argument Handler uses the looper of the thread that builds the adapter, and the
     * carousel slide runnable is posted to it.
     */
    val handler: Handler = Handler()
    /**
     * Assigned only in the carousel content bind. stopCarouselHandler reads it only after
     * isSliderHandlerStarted is true, and that flag is set inside a runnable stored here, so the
     * property is always initialised by then.
     */
    lateinit var slideHandler: Runnable
    /**
     * Working values that each slide run computes again from the pager: page count, the index
     * after the current page with wrap-around, and the last valid index.
     */
    var numberOfItems = 0
    var nextItem = 0
    var lastIndex = 0
    /**
     * Becomes true the first time a slide runnable runs and is never set back to false here. It
     * decides whether a later carousel bind first cancels the pending slide and resets the
     * counters.
     */
    var isSliderHandlerStarted = false
    /**
     * References to the most recently built nested adapters, so replaceCreatorItem and
     * replaceStudioInfo can update rows already on screen; each content bind of that row kind
     * replaces the reference.
     */
    private var searchCreatorAdapter: SearchCreatorAdapter? = null
    private var carouselAdapter : SearchCarouselAdapter? = null
    private var unCustomisableAdapter: UnCustomisableFeedAdapter? = null

    // studio id of the last short video opened from the un-customisable row
    var index: String = ""

    /**
     * Empties the list and refreshes the whole RecyclerView; any index returned earlier by the add
     * methods no longer points at anything.
     */
    fun clearData(){
        data.clear()
        notifyDataSetChanged()
    }
    /**
     * Turns the numbers from getItemViewType into layouts. Types 6 to 8 are never produced, and
     * any number not listed falls to the customisable layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHomeMainViewHolder {

        when(viewType) {
            0 -> {
                // return customisable item view holder
                val view = LayoutInflater.from(context).inflate(R.layout.search_customisable_holder, parent, false)
                return SearchHomeAdapter.CustomisableItemViewHolder(view)
            }

            1 -> {
                // return uncustomisable
                val view = LayoutInflater.from(context).inflate(R.layout.search_uncustomisable_holder, parent, false)
                return SearchHomeAdapter.UnCustomisableItemViewHolder(view)

            }

            2 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.search_creator_holder, parent, false)
                return SearchHomeAdapter.CreatorsItemViewHolder(view)

            }

            3 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.carousel_itemview, parent, false)
                return SearchHomeAdapter.CarouselItemViewHolder(view)

            }

            4 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.search_image_holderview, parent, false)
                return SearchHomeAdapter.ImageViewHOlder(view)
            }
            // The loader layout is wrapped in ImageViewHOlder; onBindViewHolder has no branch for
            // type 5, so that holder's fields are never read.
            5 -> {
                // loader
                val view = LayoutInflater.from(context).inflate(R.layout.search_loader_layout, parent, false)
                return SearchHomeAdapter.ImageViewHOlder(view)
            }


            // End card and notification prompt use 9 and 10. They are matched only from their
            // String keys, because no response object maps to them.
            9 -> {
                // end card
                val view = LayoutInflater.from(context).inflate(R.layout.item_nomore_data, parent, false)
                return SearchHomeAdapter.EndCardItemViewHolder(view)
            }

            10 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.notification_prompt_banner, parent, false)
                return SearchHomeAdapter.NotificationPromptViewHolder(view)
            }

            else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.search_customisable_holder, parent, false)
                return SearchHomeAdapter.CustomisableItemViewHolder(view)
            }
        }
    }

    /**
     * Because holders are recycled, every content bind builds a new layout manager, nested adapter
     * and click listeners rather than reusing those from an earlier bind. Within each row kind a
     * String entry means the row is loading and a response entry means its data arrived; type 5
     * and type 9 holders get no binding.
     */
    override fun onBindViewHolder(holder: SearchHomeMainViewHolder, position: Int) {
        val listItem = data.get(position)
        when (holder.itemViewType) {
            // The banner only reports which button was tapped; what "notification" and "close"
            // lead to is up to the notify lambda, which notificationPrompt and
            // notificationPromptRemove serve on the list side.
            10 -> {
                val notificationHolder = holder as NotificationPromptViewHolder
                notificationHolder.permit.setOnClickListener {
                    notify.invoke("notification")
                }
                notificationHolder.close.setOnClickListener {
                    notify.invoke("close")
                }
            }

            0 -> {
                // Placeholder state: start the shimmer and hide the content, so the row keeps some
                // height while its request runs.
                if (listItem is String) {
                    Utils.log("if string")
                    // show particular viewholder shimmer
                    val customisableHolder = holder as SearchHomeAdapter.CustomisableItemViewHolder
                    customisableHolder.customisableShimmerLayout.visibility = View.VISIBLE
                    customisableHolder.customisableShimmer.startShimmer()
                    customisableHolder.customisableHolderLayout.visibility = View.GONE
                } else if (listItem is QuizzesResponse) {
                    Utils.log("else if QuizzesResponse")
                    // hide particular shimmer and show viewholder layout
                    val items = listItem.data

                    // A null or empty quiz list hides both the shimmer and the content. The row
                    // still occupies its position but shows nothing.
                    if (items.isNullOrEmpty()) {
                        Utils.log("list of customisable item is empty so hiding both shimmer and layout of customisable item.")
                        val customisableHolder = holder as SearchHomeAdapter.CustomisableItemViewHolder
                        customisableHolder.customisableShimmerLayout.visibility = View.GONE
                        customisableHolder.customisableShimmer.stopShimmer()
                        customisableHolder.customisableHolderLayout.visibility = View.GONE


                    }else {

                        val customisableHolder = holder as SearchHomeAdapter.CustomisableItemViewHolder
                        customisableHolder.customisableShimmerLayout.visibility = View.GONE
                        customisableHolder.customisableShimmer.stopShimmer()
                        customisableHolder.customisableHolderLayout.visibility = View.VISIBLE
                        val linearManager = LinearLayoutManager(context)
                        linearManager.orientation = LinearLayoutManager.HORIZONTAL
                        customisableHolder.customisableHolderRv.layoutManager = linearManager
                        // The new SearchQuizAdapter is given this adapter both as its ItemClick
                        // and as its item click listener, so taps come back to onClick and
                        // onItemClickListener below; searchHomeListener is deliberately passed as
                        // null.
                        val customiseFeedAdapter =
                            SearchQuizAdapter(
                                context,
                                this,"Search",searchHomeListener = null ,itemClickListner =  this
                            )
                        customisableHolder.customisableHolderRv.adapter = customiseFeedAdapter
                        customiseFeedAdapter.addFeedItems(items)


                        // A missing or empty title hides the heading instead of showing blank
                        // text; every content row kind repeats this rule.
                        if (listItem.title.isNullOrEmpty()) {
                            customisableHolder.customisableTitle.visibility = View.GONE
                        } else {
                            customisableHolder.customisableTitle.visibility = View.VISIBLE
                            customisableHolder.customisableTitle.text = listItem.title
                        }


                        // View all hands searchHomeListener a SearchModel with this row's view-all
                        // endpoint, title and the type "customizable", plus the row position
                        // captured when it was bound.
                        customisableHolder.cust_viewall.setOnClickListener {

                            val searchinputModel = SearchModel()
                            searchinputModel.endpoint = listItem.view_all_endpoint
                            searchinputModel.title = listItem.title
                            searchinputModel.type = "customizable"
                            searchHomeListener.onItemClickListener(
                                searchinputModel,
                                position
                            )
                            AppController.getInstance().putEvent(FirebaseEvents.search_page_customized_collection_clicks.name)
                        }
                    }
                }
            }

            1 -> {
                if (listItem is String) {
                    Utils.log(" un customize if string")
                    // show shimmer
                    val uncustomisableHolder = holder as SearchHomeAdapter.UnCustomisableItemViewHolder
                    uncustomisableHolder.uncustomisableShimmerLayout.visibility = View.VISIBLE
                    uncustomisableHolder.uncustomisableShimmer.startShimmer()
                    uncustomisableHolder.uncustomisableHolderLayout.visibility = View.GONE

                } else if (listItem is UnCustomiseResponse) {
                    Utils.log(" un-customize else if UnCustomiseResponse")
                    // hide shimmer show data
                    val uncustomisableHolder = holder as SearchHomeAdapter.UnCustomisableItemViewHolder
                    val items = listItem.data
                    // An empty short video list hides the shimmer, the layout and the inner
                    // RecyclerView, so the row takes no visible space.
                    if (items.isNullOrEmpty()) {
                        // hide layout
                        uncustomisableHolder.uncustomisableShimmerLayout.visibility = View.GONE
                        uncustomisableHolder.uncustomisableShimmer.stopShimmer()
                        uncustomisableHolder.uncustomisableHolderLayout.visibility = View.GONE
                        uncustomisableHolder.uncustomisableHolderRv.visibility = View.GONE

                    }else{

                        uncustomisableHolder.uncustomisableShimmerLayout.visibility = View.GONE
                        uncustomisableHolder.uncustomisableShimmer.stopShimmer()
                        Utils.log("uncustomisable layout visible.")
                        uncustomisableHolder.uncustomisableHolderLayout.visibility = View.VISIBLE
                        uncustomisableHolder.uncustomisableHolderRv.visibility = View.VISIBLE
                        // populate adapter
                        val linearManager =
                            LinearLayoutManager(context)
                        linearManager.orientation = LinearLayoutManager.HORIZONTAL
                        // Stored in the field, not a local, so replaceStudioInfo can later update
                        // follow state in the last bound short video row.
                        unCustomisableAdapter =
                            UnCustomisableFeedAdapter(
                                context,
                                this,null,this, listItem.title, false,
                            )
                        // Clears any View animation on the inner RecyclerView before it gets its
                        // new layout manager and adapter.
                        uncustomisableHolder.uncustomisableHolderRv.animation = null
                        uncustomisableHolder.uncustomisableHolderRv.layoutManager = linearManager
                        uncustomisableHolder.uncustomisableHolderRv.adapter = unCustomisableAdapter
                        unCustomisableAdapter?.addFeedItems(items)

                        if (listItem.title.isNullOrEmpty()) {
                            uncustomisableHolder.uncustomisableTitle.visibility = View.GONE
                        } else {
                            uncustomisableHolder.uncustomisableTitle.visibility = View.VISIBLE
                            uncustomisableHolder.uncustomisableTitle.text = listItem.title
                        }

                        // The same view-all handoff as the customisable row, but with
                        // viewall_endpoint and the type "un-customizable".
                        uncustomisableHolder.uncust_viewall.setOnClickListener {
                            val searchinputModel = SearchModel()
                            searchinputModel.endpoint = listItem.viewall_endpoint
                            searchinputModel.type = "un-customizable"
                            searchinputModel.title = listItem.title
                            searchHomeListener.onItemClickListener(searchinputModel, position)
                            AppController.getInstance()
                                .putEvent(FirebaseEvents.search_page_uncustomized_collection_clicks.name)
                        }
                    }

                }
            }

            2 -> {
                if (listItem is String) {
                    Utils.log(" creator if string")
                    // show particular viewholder shimmer
                    val creatorHolder = holder as SearchHomeAdapter.CreatorsItemViewHolder
                    creatorHolder.creatoreShimmerLayout.visibility = View.VISIBLE
                    creatorHolder.creatorShimmer.startShimmer()
                    creatorHolder.creatoreHolderLayout.visibility = View.GONE
                }  else if (listItem is TopCreatorsResponse) {
                    Utils.log(" topcreator else if topcreator")
                    // hide particular shimmer and show viewholder layout
                    val creatoreHolder = holder as SearchHomeAdapter.CreatorsItemViewHolder
                    val items = listItem.data
                    // An empty creator list collapses the row the same way the short video row
                    // does.
                    if (items.isNullOrEmpty()) {
                        Utils.log("list of Creators is empty/null")
                        creatoreHolder.creatoreShimmerLayout.visibility = View.GONE
                        creatoreHolder.creatorShimmer.stopShimmer()
                        creatoreHolder.creatoreHolderLayout.visibility = View.GONE
                        creatoreHolder.creatorHolderRv.visibility = View.GONE
                    }else {

                        creatoreHolder.creatoreShimmerLayout.visibility = View.GONE
                        creatoreHolder.creatorShimmer.stopShimmer()
                        Utils.log("topcreator layout visible.")
                        creatoreHolder.creatoreHolderLayout.visibility = View.VISIBLE

                        creatoreHolder.creatorHolderRv.visibility = View.VISIBLE
                        val linearManager = LinearLayoutManager(context)
                        linearManager.orientation = LinearLayoutManager.HORIZONTAL
                        // Kept in the field so both replaceCreatorItem overloads can reach the
                        // creator row currently on screen.
                        searchCreatorAdapter = SearchCreatorAdapter(context, this)
                        creatoreHolder.creatorHolderRv.animation = null
                        creatoreHolder.creatorHolderRv.layoutManager = linearManager
                        creatoreHolder.creatorHolderRv.adapter = searchCreatorAdapter
                        searchCreatorAdapter?.additems(items)


                        if (listItem.title.isNullOrEmpty()) {
                            creatoreHolder.creatorTitle.visibility = View.GONE
                        } else {
                            creatoreHolder.creatorTitle.visibility = View.VISIBLE
                            creatoreHolder.creatorTitle.text = listItem.title
                        }
                    }
                    // The creators' View all link is hidden on every content bind, whether the
                    // list is empty or not.
                    creatoreHolder.creatorViewall.visibility = View.GONE
                }
            }


            3 -> {
                if (listItem is String) {
                    Utils.log(" carousel if string")
                    // show particular viewholder shimmer
                    val carouselHolder = holder as SearchHomeAdapter.CarouselItemViewHolder
                    carouselHolder.carouselShimmerLayout.visibility = View.VISIBLE
                    carouselHolder.carouselShimmer.startShimmer()
                    carouselHolder.carouselHolderLayout.visibility = View.GONE

                } else if (listItem is CarouselResponse) {
                    Utils.log(" carousel else if carousel")
                    // hide particular shimmer and show viewholder layout
                    val carouselHolder = holder as SearchHomeAdapter.CarouselItemViewHolder
                    val items = listItem.data
                    // The carousel adapter is replaced before the empty check, so even an empty
                    // carousel bind swaps the field that isThisAd checks in onPageSelected.
                    carouselAdapter = SearchCarouselAdapter(context, this)
                    if (items.isNullOrEmpty()) {

                        Utils.log("list of carousel is empty/null")
                        carouselHolder.carouselShimmerLayout.visibility = View.GONE
                        carouselHolder.carouselShimmer.stopShimmer()
                        Utils.log("carousel layout visible.")
                        carouselHolder.carouselHolderLayout.visibility = View.GONE
                        carouselHolder.carouselViewPager2.visibility = View.GONE
                    }else {

                        carouselHolder.carouselShimmerLayout.visibility = View.GONE
                        carouselHolder.carouselShimmer.stopShimmer()
                        Utils.log("carousel layout visible.")
                        carouselHolder.carouselHolderLayout.visibility = View.VISIBLE
                        carouselHolder.carouselViewPager2.visibility = View.VISIBLE

                        // Pages are added before the adapter is set on the pager, and the adapter
                        // is set before TabLayoutMediator.attach, which throws if the pager has no
                        // adapter.
                        carouselAdapter!!.additems(items)
                        carouselHolder.carouselViewPager2.adapter = carouselAdapter
                        // The configure lambda is empty, so each tab is a bare tab with no text,
                        // one per carousel page.
                        TabLayoutMediator(carouselHolder.carouselTablayout,carouselHolder.carouselViewPager2){tab , position ->

                        }.attach()




                        // With no clipping and up to three pages kept laid out on each side,
                        // neighbouring pages are drawn next to the current one. Child 0 of a
                        // ViewPager2 is its inner RecyclerView, whose over-scroll glow is switched
                        // off here.
                        carouselHolder.carouselViewPager2.clipToPadding = false
                        carouselHolder.carouselViewPager2.clipChildren = false
                        carouselHolder.carouselViewPager2.offscreenPageLimit = 3
                        carouselHolder.carouselViewPager2.getChildAt(0).overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                        val compositePageTransformer = CompositePageTransformer()
                        // A 40 pixel margin sits between pages. Each page's height scales with its
                        // distance from centre: position 0 gives r 1 and scaleY 1.0, position 0.5
                        // gives 0.925, and position 1 or -1 gives 0.85.
                        compositePageTransformer.addTransformer(MarginPageTransformer(40))
                        compositePageTransformer.addTransformer { page, position ->
                            val r = 1 - Math.abs(position)
                            page.scaleY = 0.85f + r * 0.15f
                        }
                        // The first bind only builds the runnable; the runnable itself sets the
                        // started flag. Later binds remove the pending step, reset the counters
                        // and build a new runnable that holds this holder's pager.
                        if (!isSliderHandlerStarted) {
                            slideHandler = Runnable {
                                isSliderHandlerStarted = true
                                // Example: with 5 pages lastIndex is 4, so current page 2 moves to
                                // 3 and current page 4 wraps to 0. With no adapter or 0 pages,
                                // lastIndex and nextItem both end at 0.
                                numberOfItems =
                                    if (carouselHolder.carouselViewPager2.adapter == null) 0 else carouselHolder.carouselViewPager2.adapter!!.itemCount
                                lastIndex = if (numberOfItems > 0) numberOfItems - 1 else 0
                                nextItem =
                                    if (carouselHolder.carouselViewPager2.currentItem != lastIndex) carouselHolder.carouselViewPager2.currentItem + 1 else 0
                                carouselHolder.carouselViewPager2.setCurrentItem(nextItem, true)
                            }
                        } else {
                            // Must run before slideHandler is reassigned, because removeCallbacks
                            // matches the exact runnable object that was posted.
                            handler.removeCallbacks(slideHandler)
                            numberOfItems = 0
                            lastIndex = 0
                            nextItem = 0
                            slideHandler = Runnable {
                                numberOfItems =
                                    if (carouselHolder.carouselViewPager2.adapter == null) 0 else carouselHolder.carouselViewPager2.adapter!!.itemCount
                                lastIndex = if (numberOfItems > 0) numberOfItems - 1 else 0
                                nextItem =
                                    if (carouselHolder.carouselViewPager2.currentItem != lastIndex) carouselHolder.carouselViewPager2.currentItem + 1 else 0
                                carouselHolder.carouselViewPager2.setCurrentItem(nextItem, true)
                            }
                        }
                        carouselHolder.carouselViewPager2.setPageTransformer(compositePageTransformer)
                        // Each content bind registers another callback on the pager.
                        // setCurrentItem in the slide runnable triggers onPageSelected, which
                        // posts the runnable again, so once the first selection happens the
                        // carousel keeps moving forward every 3 seconds.
                        carouselHolder.carouselViewPager2.registerOnPageChangeCallback(object :
                            ViewPager2.OnPageChangeCallback() {
                            override fun onPageSelected(position: Int) {
                                super.onPageSelected(position)
                                if (carouselAdapter != null) {
                                    // On ad pages, as reported by the carousel adapter, the tab
                                    // layout is hidden; on content pages it shows again.
                                    if (carouselAdapter!!.isThisAd(position)) {
                                        carouselHolder.carouselTablayout.visibility = View.GONE
                                    } else {
                                        carouselHolder.carouselTablayout.visibility = View.VISIBLE
                                    }
                                }

                                // Removing before posting keeps at most one step pending, so a
                                // manual swipe restarts the 3 second wait instead of adding a
                                // second timer. slideHandler is read when the call runs, so the
                                // newest runnable is the one posted.
                                handler.removeCallbacks(slideHandler)
                                handler.postDelayed(slideHandler, 3000)
                            }
                        })

                        // Ads are added to the carousel only when the stored "displayAd" string is
                        // "true" or "1"; any other value, including empty, leaves the pages
                        // without ads. They are added after the adapter is attached to the pager.
                        val pref: AppPreferences =
                            AppPreferences.getInstance()
                        var showAds: String = pref.getString("displayAd")
                        if (showAds.isNotEmpty() && (showAds.equals("true") || showAds.equals("1"))) {
                            Log.e("SEARCH CRAOUSAL NATIVE" , "android ads ar enable")
                            Log.e("SEARCH CRAOUSAL NATIVE" , "loading ads in search craousal")
                            carouselAdapter!!.addAds()
                        }else{
                            Log.e("SEARCH CRAOUSAL NATIVE" , showAds)
                            Log.e("SEARCH CRAOUSAL NATIVE" , "android ads ar disable")
                        }
                    }
                }
            }

            4 -> {
                // An image row binds only from a SearchImages entry. Its image list is cast to a
                // mutable list of ImagesModel and later passed on as a list of Any.
                if (listItem is SearchImages){
                    // hide particular shimmer and show viewholder layout
                    Log.e("SearchImages" ,"showing customize image")
                    val imageHolder = holder as SearchHomeAdapter.ImageViewHOlder
                    val localData = listItem.listofImages
                    val items = localData as MutableList<ImagesModel>
                    imageHolder.titleTextView.text = listItem.title
                    imageHolder.viewAllTextView.setOnClickListener {
                        Utils.log("open image feed.")
                        val searchinputModel = SearchModel()
                        searchinputModel.endpoint = listItem.viewallEndpoint
                        searchinputModel.type = "images"
                        searchinputModel.title = listItem.title
                        searchHomeListener.onItemClickListener(searchinputModel, position)
                        AppController.getInstance().putEvent(FirebaseEvents.search_page_images_collection_clicks.name)

                    }
                    // The image adapter is built only with a non-null context; otherwise the
                    // RecyclerView receives a null adapter and the add call below is skipped.
                    val imageHomeAdapter = context?.let { ctx ->
                        ImageHomeAdapter(
                            ctx,this,true)
                    }

                    // Editing from the row opens CreateImageActivity with collection extras.
                    // collectionId is the view-all endpoint with "search/" removed, so
                    // "search/abc" becomes "abc"; the activity also gets page number 1, the chosen
                    // image id and isCollection true. SearchActivityCenterlizeClass.initImagePage
                    // is called before the intent is built.
                    imageHomeAdapter?.setEditListener(object : ImageHomeAdapter.EditImageListener {
                        override fun openEditImage(imgModel: ImagesModel) {
                            SearchActivityCenterlizeClass.initImagePage()
                            val intent = Intent(context, CreateImageActivity::class.java)
                            intent.putExtra("endpoint",listItem.viewallEndpoint)
                            intent.putExtra("collectionId",listItem.viewallEndpoint?.replace("search/" , ""))
                            intent.putExtra("lastPageNo",1)
                            intent.putExtra("quizId",imgModel.edge_image_id)
                            intent.putExtra("isCollection",true)
                            context?.startActivity(intent)
                        }
                    })


                    val linearManager =
                        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    imageHolder.imageRV.layoutManager = linearManager
                    imageHolder.imageRV.adapter = imageHomeAdapter
                    imageHolder.imageRV.setHasFixedSize(true)
                    imageHomeAdapter?.addImagesInAdapter(items as MutableList<Any>)

                }else if (listItem is String){
                    Utils.log(" images if string")
                    val imageHolder = holder as SearchHomeAdapter.ImageViewHOlder


                }
            }
        }
    }

    /**
     * Removes only the pending slide step. The started flag stays true, and the carousel's page
     * callback stays registered, so a later page selection posts the slide again.
     */
    fun stopCarouselHandler() {
        if (isSliderHandlerStarted){
            handler.removeCallbacks(slideHandler)
            Utils.log("inside carousel stop")
        }
    }


    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * String keys are matched by equality and responses by type, and a key and its response share
     * one number, so notifyItemChanged after a replace rebinds the same holder kind. Example:
     * CAROUSEL_ITEM and a CarouselResponse both give 3. An unknown String or any other object
     * falls through to 0.
     */
    override fun getItemViewType(position: Int): Int {
        if (data[position] is String) {

            if (data[position].equals(CUSTOMISABLE_ITEM)) {
                return 0
            }

            if (data[position].equals(UN_CUSTOMISABLE_ITEM)) {
                return 1
            }

            if (data[position].equals(CREATORS_ITEM)) {
                return 2

            }

            if (data[position].equals(CAROUSEL_ITEM)) {
                return 3

            }

            if (data[position].equals(IMAGE_ITEM)) {
                return 4

            }

            if (data[position].equals(SHOW_LOADER)) {
                return 5

            }

            if (data[position].equals(SHOW_END_CARD)) {
                return 9

            }

            if (data[position].equals(NOTIFICATION_PROMPT)) {
                return 10

            }
        } else if(data[position] is QuizzesResponse) {
            return 0

        }else if(data[position] is UnCustomiseResponse) {
            return 1

        }else if(data[position] is TopCreatorsResponse) {
            return 2

        }else if(data[position] is CarouselResponse) {
            return 3

        }else if(data[position] is SearchImages) {
            return 4

        }
        return 0 //customisable
    }



    fun destroyAdd(){
    }
    /**
     * Returns the size before appending, which is the new entry's index: with 3 entries it returns
     * 3 and the list grows to 4. None of the add methods notify the RecyclerView, so the caller
     * must report the insertion.
     */
    fun addCustomisable() : Int {
        val index: Int = data.size

        Utils.log("data size before customisable: ${data.size}")
        data.add(CUSTOMISABLE_ITEM)
        Utils.log("data size after customisable: ${data.size}")
        return index
    }


    fun addImages() : Int {
        val index: Int = data.size
        Utils.log("data size before images: ${data.size}")
        data.add(IMAGE_ITEM)
        Utils.log("data size after images: ${data.size}")
        return index
    }

    /**
     * Overwrites the last entry, such as a trailing loader, instead of appending. On an empty list
     * the index is -1 and set throws IndexOutOfBoundsException.
     */
    fun showEndCard() {
        data.set(data.size - 1 , SHOW_END_CARD)
        notifyItemChanged(data.size - 1)
    }

    /**
     * The prompt goes just after the first row and only when a first row exists. Every entry from
     * position 1 onward moves down one place, so an index returned earlier for such an entry now
     * sits one below it.
     */
    fun notificationPrompt() {
        if (data.size >0) {
            data.add(1, NOTIFICATION_PROMPT)
            notifyItemInserted(1)
        }
    }

    /**
     * Acts only when position 1 holds a String. It then removes the first prompt key found
     * anywhere in the list and refreshes the whole view.
     */
    fun notificationPromptRemove() {
        if (data.size >1) {
            if (data[1] is String) {
                if ((data.contains(NOTIFICATION_PROMPT))) {
                    data.remove(NOTIFICATION_PROMPT)
                    notifyDataSetChanged()
                }
            }
        }
    }

    fun addUnCustomisable(): Int {
        val index: Int = data.size
        data.add(UN_CUSTOMISABLE_ITEM)
        Utils.log("data size after Uncustomisable: ${data.size}")
        return index
    }

    fun addCreators(): Int {
        val index: Int = data.size
        Utils.log("data size before CREATORS_ITEM: ${data.size}")
        data.add(CREATORS_ITEM)
        Utils.log("data size after CREATORS_ITEM: ${data.size}")
        return index
    }

    fun addCarousel(): Int {
        val index: Int = data.size
        Utils.log("data size before CAROUSEL_ITEM: ${data.size}")
        data.add(CAROUSEL_ITEM)
        Utils.log("data size after CAROUSEL_ITEM: ${data.size}")
        return index
    }

    /**
     * The returned index is the one hideLoader expects back. hideLoader checks only that the list
     * is non-empty, so the index must still point at the loader when it is called.
     */
    fun showLoader(): Int {
        val index: Int = data.size
        Utils.log("data size before SHOW_LOADER: ${data.size}")
        data.add(SHOW_LOADER)
        Utils.log("data size after SHOW_LOADER: ${data.size}")
        return index
    }

    fun hideLoader(index: Int){

        if (data.size > 0) {
            data.removeAt(index)
            Utils.log("notifyItemRemoved searchHomeAdapter: $index")
            notifyItemRemoved(index)
        }
    }



    /**
     * The replace methods check only that the list is non-empty, so the index must be in range,
     * usually the value an add method returned. Kotlin picks between the two replaceCustomisable
     * overloads by argument type.
     */
    fun replaceCustomisable(quizResponse: QuizzesResponse, index: Int) {
        if (data.size > 0) {
            data[index] = quizResponse
            Utils.log("changing Cust.. index of: ${index}")
            notifyItemChanged(index)
        }

    }

    fun replaceImages(imagesRespone: SearchImages, index: Int) {
        if (data.size > 0) {
            data[index] = imagesRespone
            Utils.log("changing images.. index of: ${index}")
            notifyItemChanged(index)
        }

    }

    /**
     * Despite its name, this overload fills a carousel slot, which then binds as view type 3.
     */
    fun replaceCustomisable(carouselResponse: CarouselResponse, index: Int) {
        if (data.size > 0) {
            data[index] = carouselResponse
            Utils.log("changing carouselResponse index of: ${index}")
            notifyItemChanged(index)
        }

    }

    /**
     * Stores the carousel list of a CraouselWithAds, so the slot keeps view type 3 and binds as a
     * carousel; that bind adds the carousel's ads itself. A missing list binds as an empty carousel.
     */
    fun replaceCustomisableWithAds(carouselWithAds: CraouselWithAds, index: Int) {
        if (data.size > 0) {
            data[index] = carouselWithAds.craouselList ?: CarouselResponse()
            Utils.log("changing carouselResponse index of: ${index}")
            notifyItemChanged(index)
        }

    }

    /**
     * Replacing the key with the response makes the row switch from shimmer to content on the
     * rebind that notifyItemChanged triggers.
     */
    fun replaceUnCustomisable(item: UnCustomiseResponse, index: Int) {
        if (data.size > 0) {
            Utils.log("replacing Uncustomisereposne")
            data[index] = item
            Utils.log("changing unCust.. index of: ${index}")
            notifyItemChanged(index)
        }

    }

    fun replaceCreators(topCreatorsResponse: TopCreatorsResponse, index: Int) {
        if (data.size > 0) {
            data[index] = topCreatorsResponse
            Utils.log("changing topCreators.. index of: ${index}")
            notifyItemChanged(index)
        }

    }

    // search customisable
    override fun onClick() {
        // Called back by SearchQuizAdapter through its ItemClick interface; nothing is done here
        // apart from logging.
        Utils.log("onClick searchHomeAdapter")


    }
    /**
     * Taps from nested adapters: a QuizItem opens the video creation screen and reports the
     * customised collection click, a StudioInfo is passed to searchHomeListener with the nested
     * adapter's position, and any other item is ignored.
     */
    override fun onItemClickListener(item: Any, position: Int) {
        Utils.log(" onItemClickListener searchHomeAdapter")
        if (item is QuizItem) {

            navigateToCreateVideoScreen(item)
            AppController.getInstance().putEvent(FirebaseEvents.search_page_customized_collection_clicks.name)
        }
        else if (item is StudioInfo) {
            searchHomeListener.onItemClickListener(item, position)
        }
    }

    /**
     * Quiz id and access key use QuizAdapter's keys; "studio_detail" is added only when the quiz
     * carries studio info.
     */
    private fun navigateToCreateVideoScreen(item: QuizItem) {
        val intent: Intent = Intent(context, CreateVideoActivity::class.java)
        Utils.log("before senidng: quizId:${item.quizId}")
        intent.putExtra(QuizAdapter.VIDEO_QUIZ_KEY, item.quizId)
        intent.putExtra(QuizAdapter.ACCESS_KEY, item.accessKey)

        if(item.studio_info!=null){
            intent.putExtra("studio_detail", item.studio_info)
            Utils.log("before senidng: stud name:${item.studio_info?.name}")
        }else{

            Utils.log("before sending studio info is null")
        }

        context?.startActivity(intent)
    }


    // un customisable
    override fun onUserWantsTo(video: Any?, position: Int, performThisAction: String?) {
        // Only a QuizItem with the exact, case-sensitive action "show_stud_detail" is handled. The
        // short video screen is started through the fragment with request code 100, and its
        // endpoint is the item's tap endpoint with the quiz id appended.
        Utils.log("user wants to :$performThisAction")
        if (video is QuizItem) {
            when {
                performThisAction.equals(
                    "show_stud_detail",
                    ignoreCase = false
                ) -> {

                    AppController.getInstance()
                        .putEvent(FirebaseEvents.search_page_uncustomized_collection_clicks.name)
                    val intent = Intent(context, OneShortActivity::class.java)
                    intent.putExtra("current_page", "Search-ShortVideos")
                    intent.putExtra("share_variant", "")

                    // The index field records the opened studio's id, or empty when the quiz has
                    // none, presumably for use after the activity returns; studId is sent only in
                    // the first case.
                    if (video.studio_info != null) {
                        index = video.studio_info!!.studio_id!!
                        intent.putExtra("studId", video.studio_info!!.studio_id)
                    } else {
                        index = ""
                    }
                    intent.putExtra("show_inter", false)
                    intent.putExtra("type", "endpoint")
                    intent.putExtra("quizid", video.quizId)
                    intent.putExtra(
                        "endpoint",
                        video.tap_on_single_item_endpoint + video.quizId
                    )
                    newSearchFragment.startActivityForResult(intent, 100)
                }
            }
        }
    }


    /**
     * Forwards to the creator row adapter by position; if no creator row has been bound yet the
     * safe call does nothing.
     */
    fun replaceCreatorItem(postion: Int, creatorModel: StudioInfo) {
        Utils.log("replaceCreatorItem from searchHomeAdapter")
        searchCreatorAdapter?.replaceItem(postion, creatorModel)
    }



    /**
     * Updates follow state in the creator row by studio id string rather than position; it does
     * nothing before any creator row is bound.
     */
    fun replaceCreatorItem(postion: String, isFollow: Boolean) {
        Utils.log("replaceCreatorItem from searchHomeAdapter")
        searchCreatorAdapter?.updateByIndex(postion, isFollow)
    }



    /**
     * Updates follow state in the last bound short video row; it does nothing if that row has not
     * been bound.
     */
    fun replaceStudioInfo(studiId: String, isFollow: Boolean) {
        Utils.log("replaceStudioInfo from searchHomeAdapter")
        unCustomisableAdapter?.updateStudioInfo(studiId, isFollow)
    }

    // carousel
    override fun onItemClick(item: Any, position: Int , action:String) {
        // Carousel taps choose a screen by action string. Each action needs a non-empty
        // callback_url, except "studio_detail", which also accepts studio info alone. When that
        // requirement fails, debug builds show a toast and release builds do nothing; unknown
        // actions are ignored.
        if (item is CarouselModel) {
            when (action) {
                "customisable_vi" -> {
                    if (item.callback_url.isNullOrEmpty()) {
                        if (Utils.isDebug())
                            Utils.showShortToast(
                                context,
                                "customize video: callback_url is null or empty"
                            )
                    } else {
                        launchCreateVideoScreen(item)
                    }
                }
                "un_customisable_vi" -> {
                    if (item.callback_url.isNullOrEmpty()) {
                        if (Utils.isDebug())
                            Utils.showShortToast(
                                context,
                                "short-video: callback_url is null or empty"
                            )
                    } else {
                        launchOneshortVideoScreen(item)
                    }
                }

                "link" -> {
                    if (item.callback_url.isNullOrEmpty()) {
                        if (Utils.isDebug())
                            Utils.showShortToast(context, "link: callback_url is null or empty")
                    } else {
                        launchCCT(item)

                    }
                }
                "collections" -> {
                    if (item.callback_url.isNullOrEmpty()) {
                        if (Utils.isDebug())
                            Utils.showShortToast(context, "collection: callback_url is null or empty")
                    } else {
                        launchCollectionScreen(item)
                    }
                }

                "video" -> {
                    if (item.callback_url.isNullOrEmpty()) {
                        if (Utils.isDebug())
                            Utils.showShortToast(context, " video: callback_url is null or empty")
                    } else {
                        launchOnevideoScreen(item)
                    }
                }

                "studio_detail" -> {
                    if (item.callback_url.isNullOrEmpty() && item.studioInfo==null) {
                        if (Utils.isDebug())
                            Utils.showShortToast(context, "studio: callback_url is null or empty")
                    } else {
                        launchStudioDetailScreen(item)
                    }
                }

             "dash_feature_tab" -> {
                 if (item.callback_url.isNullOrEmpty()) {
                        if (Utils.isDebug())
                            Utils.showShortToast(context, "studio: callback_url is null or empty")
                    } else {
                        // The tab switch happens only when the fragment is hosted by Dashboard,
                        // which receives callback_url; under any other host it is only logged.
                        if (newSearchFragment.getActivity() != null && newSearchFragment.getActivity()  is Dashboard ) {
                            Utils.log("parent activity is dashboard")
                            (newSearchFragment.getActivity() as Dashboard).navigateToBroadcastedTabFromSearch(item.callback_url!!)
                        }else{
                            Utils.log("parent activity is not dashboard")
                        }
                    }
                }
            }
        }
    }

    /**
     * callback_url is passed as the video url and title_typee as its title.
     */
    private fun launchOnevideoScreen(item: CarouselModel) {
        Utils.log("lanch oneVideoScreen")
        var intent = Intent(context, OneVideoActivity::class.java)
        intent.putExtra("url", item.callback_url)
        intent.putExtra("title", item.title_typee)
        newSearchFragment.startActivity(intent)
    }

    /**
     * callback_url is sent as the studio id even when only studioInfo was present, so the
     * receiving screen may get a null id together with the studio object.
     */
    private fun launchStudioDetailScreen(item: CarouselModel) {
        var intent = Intent(context, StudioDetailActivity::class.java)
        intent.putExtra("studioId", item.callback_url)
        intent.putExtra("sudioDetail", item.studioInfo)

        newSearchFragment.startActivity(intent)
    }

    /**
     * Opens the link in WebViewActivity with the url, its url_type and title. It uses context!!,
     * so a null context throws NullPointerException here, unlike the launchers that go through the
     * fragment.
     */
    private fun launchCCT(item: CarouselModel) {
        val toWebViewActivity = Intent(context, WebViewActivity::class.java)
        toWebViewActivity.putExtra("to", item.callback_url)
        toWebViewActivity.putExtra("dest", item.url_type)
        toWebViewActivity.putExtra("web_name", item.title_typee)
        context!!.startActivity(toWebViewActivity)
    }

    private fun launchCollectionScreen(item: CarouselModel) {
        val intent = Intent(context, QuizCollectionFeed::class.java)
        intent.putExtra("collectionId", item.callback_url)
        intent.putExtra("title", item.title_typee)
        newSearchFragment.startActivity(intent)
    }

    /**
     * Shares request code 100 with the short video row, so the fragment's result handling sees
     * both entry points; here the quiz id is callback_url and the type is "short-search-carousel".
     */
    private fun launchOneshortVideoScreen(item: CarouselModel) {
        val intent = Intent(context, OneShortActivity::class.java)
        intent.putExtra("current_page", "Carousel-ShortVideo")
        intent.putExtra("share_variant", "")

        intent.putExtra("show_inter", false)
        Utils.log("type: short-search-carousel")
        intent.putExtra("type", "short-search-carousel")
        intent.putExtra("quizid", item.callback_url)
        newSearchFragment.startActivityForResult(intent, 100)
    }


    /**
     * Reuses the quiz launch keys, with callback_url as quiz id and a fixed "customized" access
     * key.
     */
    private fun launchCreateVideoScreen(item: CarouselModel) {
        val intent: Intent = Intent(context, CreateVideoActivity::class.java)
        intent.putExtra(QuizAdapter.VIDEO_QUIZ_KEY, item.callback_url)
        intent.putExtra(QuizAdapter.ACCESS_KEY, "customized")
        newSearchFragment.startActivity(intent)
    }

    // images
    override fun userWantsTo(action: String, item: ImagesModel, pos: Int) {
        // Both "edit_img" and "empty_space" open the editor; other actions are ignored.
        Utils.log("user wants to from searchHomeAdapter: $action")
        if (action == "edit_img" || action =="empty_space") {
            AppController.getInstance().putEvent(FirebaseEvents.search_page_images_collection_clicks.name)
            navigateToEditImageScreen(item)
        }
    }

    /**
     * Unlike the edit listener set during image binding, this path sends only the image id and no
     * collection extras.
     */
    private fun navigateToEditImageScreen(selectedImage: ImagesModel) {
        val intent: Intent = Intent(context, CreateImageActivity::class.java)
        intent.putExtra("quizId", selectedImage.edge_image_id)
        context?.startActivity(intent)
    }

    /**
     * Row keys stored in data. getItemViewType tells them apart by equality, so each value must
     * stay distinct, and they must not collide with any other String put into the list.
     */
    companion object{
        const val CAROUSEL_ITEM = "carousel_items"
        const val CREATORS_ITEM = "creator_profiles"
        const val CUSTOMISABLE_ITEM = "customisable_itemview"
        const val IMAGE_ITEM = "images_itemview"
        const val NOTIFICATION_PROMPT = "notification_prompt"
        const val SHOW_END_CARD = "show_end_card"
        const val SHOW_LOADER = "show_loader"
        const val UN_CUSTOMISABLE_ITEM = "un_customisable_itemview"
    }


}
