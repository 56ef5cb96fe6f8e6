/*
 * Backs the search screen's suggestion list, a RecyclerView whose rows are whole sections held as
 * untyped objects in one list: recent searches, the user's own search history, trending
 * collections and trending searches. Callers fill the list through the add methods, each of which
 * places or replaces one section and notifies the adapter. getItemViewType maps each object's
 * class to a number, onCreateViewHolder inflates a holder for that number, and onBindViewHolder
 * casts back to fill it. Each section nests its own RecyclerView with a child adapter, and this
 * adapter is passed in as those children's listener, so taps and deletes inside a section reach
 * the single outer listener. The trending collections section also reads the saved language name
 * and the matching dashboard tabs from the local database while binding.
 */
package app.com.brochill.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.R
import app.com.brochill.database.AppDatabase
import app.com.brochill.database.model.dashTabsMain.DashMainItem
import app.com.brochill.database.model.dashTabsMain.DashboardItem
import app.com.brochill.database.model.dashViewPager.DashTabDetailEntity
import app.com.brochill.database.model.dashViewPager.DashTabEntity
import app.com.brochill.database.model.userhistory.UserHistory
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.search.RecentSearches
import app.com.brochill.network.model.search.TrendingCollectionResponse
import app.com.brochill.network.model.search.TrendingSearchModel
import app.com.brochill.network.model.search.TrendingSearchResponse
import app.com.brochill.ui.fragments.search.RecentClickListener
import app.com.brochill.ui.fragments.search.RecentSearchAdapter
import app.com.brochill.util.RecyclerviewClickListener
import app.com.brochill.util.Utils
import java.util.ArrayList
import java.util.LinkedList
import java.util.Locale

class SearchSuggestionsAdapter(val context: Context?, val listener: RecyclerviewClickListener) :
    RecyclerView.Adapter<SearchSuggestionsAdapter.SearchSuggestionMainViewHolder>(),
    RecyclerviewClickListener, RecentClickListener {

    /**
     * Rows in display order, one section object per row. The add methods keep it and the notify
     * calls in step; changing it from outside without a notify call leaves the RecyclerView out of
     * step with it. An object of any other class still becomes a row of type 1 but binds nothing.
     */
    var data: LinkedList<Any> = LinkedList()


    // View types: 1 recent searches, 2 user history, 3 trending collections, 4 trending searches
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchSuggestionMainViewHolder {
        // Types 1 and 2 and any unknown type share the history header layout and holder. Type 4
        // inflates that same layout but wraps it in TrendingSearchViewHolder, which looks up the
        // same view ids. Type 3 alone uses the collection layout.
        return when (viewType) {
            2 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.search_history_head, parent, false)
                RecentSearchViewHolder(view)
            }

            3 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.search_collection_itemview, parent, false)
                CollectionSearchViewHolder(view)
            }

            4 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.search_history_head, parent, false)
                TrendingSearchViewHolder(view)
            }

            else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.search_history_head, parent, false)
                RecentSearchViewHolder(view)
            }

        }
    }

    override fun getItemViewType(position: Int): Int {
        val item: Any = data[position]

        // Only the runtime class decides the type, so two objects of one class share a type at any
        // position. Unrecognized objects fall back to 1.
        return when (item) {
            is RecentSearches -> 1

            is UserHistory -> 2

            is TrendingCollectionResponse -> 3

            is TrendingSearchResponse -> 4

            else -> 1

        }

    }

    override fun onBindViewHolder(holder: SearchSuggestionMainViewHolder, position: Int) {

        // Branches on the holder's type, then re-reads data[position] and checks its class before
        // touching fields, so a type-1 row holding something other than RecentSearches is left
        // unbound.
        when (holder.itemViewType) {

            1 -> {

                val item: Any = data[position]

                when (item) {

                    is RecentSearches ->{
                        val viewHolder = holder as RecentSearchViewHolder

                        val listOfSearchHistory = item.listOfSearch

                        // An empty list hides the header pieces but never touches
                        // recentSearchMainLayout, so a recycled holder keeps whatever visibility
                        // that layout last had.
                        if (listOfSearchHistory.isNullOrEmpty()) {
                            Utils.log("item listOfSearchHistory is null")

                            viewHolder.recentSearchTitle.visibility = View.GONE
                            viewHolder.recentSearchClearAll.visibility = View.GONE
                            viewHolder.recentSearchRv.visibility = View.GONE
                            viewHolder.separatorView.visibility = View.GONE

                        }else{
                            Utils.log("item listOfSearchHistory is not empty")

                            viewHolder.recentSearchMainLayout.visibility = View.VISIBLE
                            viewHolder.recentSearchTitle.visibility = View.VISIBLE
                            viewHolder.recentSearchClearAll.visibility = View.VISIBLE
                            viewHolder.recentSearchRv.visibility = View.VISIBLE
                            viewHolder.separatorView.visibility = View.VISIBLE

                            viewHolder.recentSearchTitle.text =
                                item.native_title

                            // -11 asks the listener to clear the search history
                            viewHolder.recentSearchClearAll.setOnClickListener {
                                Utils.log("clear all user search history")
                                listener.onItemClickListener(
                                    item,
                                    -11
                                )
                            }

                            // The nested adapter is handed each entry's search_term, not the entry
                            // itself; e.g. two entries with terms a and b become the list [a, b].
                            val listOfSearchHistoryList = ArrayList<Any>()

                            for (searchItem in item.listOfSearch!!) {
                                listOfSearchHistoryList.add(searchItem.search_term)
                            }

                            val manager = LinearLayoutManager(context)
                            manager.orientation = LinearLayoutManager.VERTICAL
                            viewHolder.recentSearchRv.layoutManager = manager
                            // Passing this as the RecentClickListener routes the nested list's
                            // clicks through clickedRecentSearch and deleteRecentSearch below. A
                            // new layout manager and a new adapter are built on every bind.
                            viewHolder.recentSearchRv.adapter = RecentSearchAdapter(context, this, listOfSearchHistoryList)

                        }

                    }
                }





            }

            2 -> {

                if (data.isEmpty()) {
                    Utils.log("do nothing.")
                } else {
                    val item: Any = data[position]
                    // Unlike type 1, this section titles itself from item.title and hands the
                    // nested adapter the history entries themselves rather than extracted terms.
                    if (item is UserHistory) {
                        Utils.log("item UserHistory")
                        val viewHolder = holder as RecentSearchViewHolder

                        val listOfSearchHistory = item.listOfSearchHistory

                        if (listOfSearchHistory.isNullOrEmpty()) {
                            Utils.log("item listOfSearchHistory is null")

                            viewHolder.recentSearchTitle.visibility = View.GONE
                            viewHolder.recentSearchClearAll.visibility = View.GONE
                            viewHolder.recentSearchRv.visibility = View.GONE
                            viewHolder.separatorView.visibility = View.GONE

                        }else{
                            Utils.log("item listOfSearchHistory is not empty")

                            viewHolder.recentSearchMainLayout.visibility = View.VISIBLE
                            viewHolder.recentSearchTitle.visibility = View.VISIBLE
                            viewHolder.recentSearchClearAll.visibility = View.VISIBLE
                            viewHolder.recentSearchRv.visibility = View.VISIBLE
                            viewHolder.separatorView.visibility = View.VISIBLE

                            viewHolder.recentSearchTitle.text =
                                item.title

                            // -11 asks the listener to clear the search history
                            viewHolder.recentSearchClearAll.setOnClickListener {
                                Utils.log("clear all user search history")
                                listener.onItemClickListener(
                                    item,
                                    -11
                                )
                            }

                            val manager = LinearLayoutManager(context)
                            manager.orientation = LinearLayoutManager.VERTICAL
                            viewHolder.recentSearchRv.layoutManager = manager
                            // ArrayList<Any>(...) copies the entries, so later changes to
                            // item.listOfSearchHistory do not reach the nested adapter until the
                            // row is bound again.
                            viewHolder.recentSearchRv.adapter = RecentSearchAdapter(context, this, ArrayList<Any>(listOfSearchHistory))

                        }
                    }
                }


            }

            3 -> {

                // The cast comes before the empty check, so a type-3 row must be bound to a
                // CollectionSearchViewHolder, which onCreateViewHolder provides for type 3.
                val viewHolder = holder as CollectionSearchViewHolder

                if (data.isEmpty()) {
                    Utils.log("do nothing - trendingCollection")
                } else {


                    val item: Any = data[position]
                    if (item is TrendingCollectionResponse) {
                        Utils.log("item trendingCollection in adapter")

                        val listOfTrendingCollections = item.listOfTrendingCollections

                        // An empty collection list hides only the inner list. titleTextView is not
                        // touched, so it keeps its layout text or the title from a previous bind.
                        if (listOfTrendingCollections.isNullOrEmpty()) {
                            Utils.log("item listOfTrendingCollections is null")
                            viewHolder.recyclerView.visibility = View.GONE

                        } else {
                            Utils.log("item listOfTrendingCollections is not empty")
                            viewHolder.recyclerView.visibility = View.VISIBLE

                            viewHolder.titleTextView.text =
                                item.title

                            val listOfTrendingCollections =
                                item.listOfTrendingCollections

                            viewHolder.recyclerView.setHasFixedSize(true)
                            // The collections scroll sideways in a fixed-size horizontal list.
                            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                            viewHolder.recyclerView.layoutManager = layoutManager
                            // The saved language name is lowercased with the device locale before
                            // the lookup; e.g. a saved Hindi is queried as hindi.
                            val dbLangName=AppPreferences.getInstance().getString("languageName").lowercase(Locale.getDefault())
                            // This reads the database on the thread that binds rows, once for
                            // every bind of this row.
                            val dashMainItem: DashMainItem = getDashBoardRespFromDb(dbLangName)
                            // dashboard[0] needs at least one tab detail row for that language;
                            // with none, indexing the empty list throws. The tag Search is passed
                            // through to QuizCollectionAdapter unchanged.
                            val adapter:QuizCollectionAdapter=QuizCollectionAdapter(context,listOfTrendingCollections,"Search",dashMainItem.dashboard[0])

                            viewHolder.recyclerView.adapter = adapter


                        }

                    }
                }



            }

            4 -> {

                val viewHolder = holder as TrendingSearchViewHolder

                // The title is cleared first, so a recycled holder shows no older section's title
                // when the section turns out empty or the item is of another class.
                viewHolder.trendingSearchTitle.text = ""

                if (data.isEmpty()) {
                    Utils.log("do nothing - TrendingSearchViewHolder")
                } else {

                    val item: Any = data[position]

                    if (item is TrendingSearchResponse) {
                        Utils.log("item trendingSearch in adapter")

                        val listOfSearchHistory = item.listOfSearch

                        if (listOfSearchHistory.isNullOrEmpty()) {
                            Utils.log("item trendingSearch is null")

                            // Here an empty list hides the whole section, whereas the history
                            // sections hide only their parts.
                            viewHolder.trendingSearchMainLayout.visibility = View.GONE

                        } else {
                            Utils.log("item trendingSearch is not empty")

                            viewHolder.trendingSearchMainLayout.visibility = View.VISIBLE

                            viewHolder.trendingSearchTitle.text =
                                item.title

                            // Trending terms reuse the history layout, so its clear-all control is
                            // hidden here.
                            viewHolder.trendingSearchClearAll.visibility = View.GONE

                            val listOfSearchTerms = item.listOfSearch

                            val listOfTrendingTermsList = ArrayList<TrendingSearchModel>()

                            if (listOfSearchTerms != null) {
                                for (model in listOfSearchTerms) {
                                    // Throws if any trending entry is null.
                                    listOfTrendingTermsList.add(model!!)
                                }
                            }

                            // this is passed as the nested adapter's listener, so its callbacks
                            // arrive at the overrides below and go on to the outer listener.
                            viewHolder.trendingSearchRv.adapter = TrendingSearchAdapter(context, this, listOfTrendingTermsList)


                        }
                    }
                }



            }

            else -> {

            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }


    /**
     * Keeps a single user-history section. The loop leaves index at the position of the last
     * UserHistory found (indexOf returns the first element equal to it). That row is then replaced
     * in place with a change notification. With none found, or an empty list, the section is
     * appended instead. E.g. [collections, history] gives index 1 and replaces row 1, while
     * [collections] appends at 1.
     */
    fun addRecentUserSearch(userHistory: UserHistory) {

        if (data.isNotEmpty()) {
            Utils.log("data not empty")

            var index: Int = -1

            for (searchModel in data) {
                if (searchModel is UserHistory) {
                    index = data.indexOf(searchModel)
                }
            }

            Utils.log("index: $index")

            //item already available in data
            if (index != -1) {
                data[index] = userHistory

                notifyItemChanged(index)
            } else {
                val index = data.size

                data.add(userHistory)

                notifyItemInserted(index)

            }
        } else {
            Utils.log("data is empty")

            val index = data.size

            data.add(userHistory)

            notifyItemInserted(index)
        }


    }

    /**
     * Removes every earlier trending-collections section and puts the new one first, then redraws
     * the whole list because positions may have shifted; e.g. [collections, recent, history]
     * becomes [new, recent, history].
     */
    fun addTrendingCollections(trendingCollectionResponse: TrendingCollectionResponse) {

        if (data.isNotEmpty()) {
            data.removeAll { it is TrendingCollectionResponse }
        }

        data.add(0, trendingCollectionResponse)

        notifyDataSetChanged()

    }

    /**
     * Appends at the end and announces the insert at the old size. It removes no earlier
     * trending-search section, so calling it twice shows two such sections.
     */
    fun addTrendingSearch(trendingSearchResponse: TrendingSearchResponse){

        if (data.isNotEmpty()){
            Utils.log("addTrendingCollections data not empty")
            if (data.size == 0){
                data.add(trendingSearchResponse)
                notifyItemChanged(1)
            }else{

                if (data.size > 0){
                    val index : Int = data.size

                    data.add(trendingSearchResponse)

                    notifyItemInserted(index)
                }


            }

        }else{

            Utils.log("trendingSearch data is empty")

            data.add(trendingSearchResponse)

            notifyItemInserted(0)
        }

    }

    /**
     * Replaces the recent-searches section and puts it second. LinkedList.add(1, ...) needs at
     * least one other row left after the removal. Calling this on an empty list, or when recent
     * searches are the only row, throws IndexOutOfBoundsException. E.g. [collections, history]
     * becomes [collections, recent, history].
     */
    fun addRecentSearches(recentSearches: RecentSearches){

        data.removeAll { it is RecentSearches }

        data.add(1, recentSearches)
        notifyDataSetChanged()

    }

    /**
     * Holds the history header's views; sections of type 1 and type 2 both bind into it.
     */
    class RecentSearchViewHolder(view: View) : SearchSuggestionMainViewHolder(view) {

        val recentSearchMainLayout: ConstraintLayout = view.findViewById(R.id.user_search_layout)
        val recentSearchTitle: TextView = view.findViewById(R.id.textView40)
        val recentSearchClearAll: TextView = view.findViewById(R.id.recent_search_clearall_tv)
        val recentSearchRv: RecyclerView = view.findViewById(R.id.recent_searcch_rv)
        val separatorView : View = view.findViewById(R.id.view30)

    }

    class CollectionSearchViewHolder(view: View) : SearchSuggestionMainViewHolder(view) {

        val recyclerView: RecyclerView = view.findViewById(R.id.recycler_collection)
        val titleTextView: TextView = view.findViewById(R.id.search_collection_title_tv)

    }

    /**
     * Looks up the same ids in the same layout as RecentSearchViewHolder but skips the separator,
     * which the trending bind leaves as the layout defines it.
     */
    class TrendingSearchViewHolder(view: View) : SearchSuggestionMainViewHolder(view) {

        val trendingSearchMainLayout: ConstraintLayout = view.findViewById(R.id.user_search_layout)
        val trendingSearchTitle: TextView = view.findViewById(R.id.textView40)
        val trendingSearchClearAll: TextView = view.findViewById(R.id.recent_search_clearall_tv)
        val trendingSearchRv: RecyclerView = view.findViewById(R.id.recent_searcch_rv)

    }


    /**
     * Common base, so one adapter type covers all section holders; onBindViewHolder casts it down
     * by view type.
     */
    open class SearchSuggestionMainViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Forwards a nested list's item callback to the outer listener with its item and position
     * unchanged.
     */
    override fun onItemClickListener(item: Any, position: Int) {
        listener.onItemClickListener(item,position)
    }

    /**
     * The inner term lists' taps reach the outer listener too: a tapped term with position -1, a
     * deleted term with its index in its list.
     */
    override fun clickedRecentSearch(item: Any) {
        listener.onItemClickListener(item, -1)
    }

    override fun deleteRecentSearch(item: Any, index: Int) {
        listener.onItemClickListener(item, index)
    }

    /**
     * Rebuilds the dashboard model for one language from two tables. The tab row gives tabCount
     * and an id, and each detail row under that id becomes one DashboardItem, in the order the DAO
     * returns them. The DAO calls return their results directly, so this blocks the caller until
     * both queries finish.
     */
    private fun getDashBoardRespFromDb(dbLangName: String): DashMainItem {
        val dashMainItem = DashMainItem()
        val db: AppDatabase = AppDatabase.getsInstance(context)

        val dashTabEntity:DashTabEntity = db.dashTabDao().getDashTabByLan(dbLangName)
        dashMainItem.tabCount=dashTabEntity.tabCount

        val dashTabDetailEntity:List<DashTabDetailEntity> = db.dashTabDetDao().getDashTabDet(dashTabEntity.id)

        val dashboardList=ArrayList<DashboardItem>()

        for (mEntity:DashTabDetailEntity in dashTabDetailEntity){
            val dashboardItem=DashboardItem()
            dashboardItem.tabName=mEntity.tabName
            dashboardItem.tabNameEn=mEntity.tabNameEn
            dashboardItem.collectionsApiType=mEntity.colTabType
            dashboardItem.collectionsApiEndPoint=mEntity.colTabEndPoint
            dashboardItem.videosFeedEndPoint=mEntity.vidTableEndPoint
            dashboardItem.collectionDetailUrl=mEntity.collectionDetailUrl
            dashboardItem.defaultThumbnailUrl=mEntity.defaultThumbnailUrl
            dashboardItem.isShortsTab=mEntity.shorts
            dashboardList.add(dashboardItem)
        }

        dashMainItem.dashboard=dashboardList

        return dashMainItem
    }


}
