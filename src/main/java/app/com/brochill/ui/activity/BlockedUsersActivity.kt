/*
 * Shows the user's blocked creators and lets the user unblock one, driven by two LiveData streams
 * on SettingViewModel. onCreate binds the views, registers the observers and then calls loadFeed,
 * which requests page "1" only when the network is up. The block-list observer uses the response
 * status to switch among the shimmer, list, empty, no-internet and server-error views, and it
 * rebuilds the adapter with an unblock callback. Each unblock response shows a toast and requests
 * page "1" again, so the list refreshes through the same observer.
 */
package app.com.brochill.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.R
import app.com.brochill.block_user.BlockCreatorListAdapter
import app.com.brochill.block_user.BlockedUserList
import app.com.brochill.di.Injector
import app.com.brochill.helpers.NetworkConnectionHelper
import app.com.brochill.helpers.Resource
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.SettingViewModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.exoplayer2.util.Log
import com.google.gson.Gson

class BlockedUsersActivity : AppCompatActivity() {

    /**
     * Nullable but assigned in onCreate before any use; the !! calls below rely on that order.
     */
    var settingViewModel: SettingViewModel? = null
    lateinit var list: RecyclerView
    lateinit var back: ImageView
    lateinit var no_internet: View
    lateinit var noUserFound: View
    private var mShimmerViewContainer: ShimmerFrameLayout? = null
    lateinit var tryAgain: AppCompatButton
    lateinit var layout_server_issue: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blocked_users)

        val vmFactory = Injector.settingViewFactory()

        settingViewModel =
            ViewModelProviders.of(this, vmFactory)
                .get(SettingViewModel::class.java)

        // initViews must run first, because the observers and loadFeed read lateinit views that
        // throw if unbound.
        initViews()
        observerDataRequest()
        loadFeed()
    }

    private fun loadFeed() {
        // When offline, nothing is requested and only the no-internet layout is shown; its retry
        // button calls this method again.
        if (NetworkConnectionHelper().connectionStatus(this)) {
            settingViewModel!!.getBlockList("1")
            mShimmerViewContainer?.visibility = View.VISIBLE
            mShimmerViewContainer?.startShimmer()
            list.visibility = View.VISIBLE
            no_internet.visibility = View.GONE
        } else {
            mShimmerViewContainer?.visibility = View.GONE
            list.visibility = View.GONE
            no_internet.visibility = View.VISIBLE
            noUserFound.visibility = View.GONE
        }
    }

    private fun observerDataRequest() {
        val blockedUserList = settingViewModel!!.blockedUserList
        blockedUserList.observe(this, Observer { resp ->
            if (resp != null) {
                layout_server_issue.visibility = View.GONE
                if (resp.status == Resource.Status.SUCCESS) {
                    if (resp.data != null) {
                        val blockedUserList = (resp.data as BlockedUserList)

                        if (blockedUserList.data != null) {
                            mShimmerViewContainer?.stopShimmer()
                            mShimmerViewContainer?.visibility = View.GONE
                            // An empty list shows the no-user view but leaves the list's
                            // visibility as loadFeed set it; the adapter is still replaced.
                            if (blockedUserList.data.isEmpty()) {
                                noUserFound.visibility = View.VISIBLE
                            } else {
                                list.visibility = View.VISIBLE
                            }

                            list.adapter =
                                BlockCreatorListAdapter(blockedUserList.data, {
                                    unBlockStudio(it)

                                }, this)
                        }
                    }
                } else if (resp.status == Resource.Status.ERROR) {
                    // Only a message equal to "timeout" is treated like being offline; any other
                    // error, including a null message, goes to showError.
                    if (resp.message != null && resp.message
                            .equals("timeout")
                    ) {
                        mShimmerViewContainer?.visibility = View.GONE
                        list.visibility = View.GONE
                        no_internet.visibility = View.VISIBLE
                        noUserFound.visibility = View.GONE
                    } else {
                        showError()
                    }
                }
            }
        })

        settingViewModel!!.unBlockCreatorResponseEvent.observe(this, Observer { resp ->

            Utils.flog("response: $resp")

            if (resp != null) {
                Log.d("status", "response :${Gson().toJson(resp)}")

                // A fixed success text is used when the message is null or the literal text
                // "null".
                if (resp.message != null && resp.message != "null")
                    Toast.makeText(this, "" + resp.message, Toast.LENGTH_LONG).show()
                else
                    Toast.makeText(this, "Successfully UnBlocked", Toast.LENGTH_LONG).show()
                // The refetch reaches the block-list observer again, but the shimmer is not
                // restarted here.
                settingViewModel!!.getBlockList("1")
            }
        })
    }

    /**
     * Shows the server-error layout and hides every other state view.
     */
    private fun showError() {
        layout_server_issue.visibility = View.VISIBLE
        noUserFound.visibility = View.GONE
        list.visibility = View.GONE
        mShimmerViewContainer?.visibility = View.GONE
        no_internet.visibility = View.GONE
    }

    private fun initViews() {

        list = findViewById(R.id.list)
        list.visibility = View.GONE

        back = findViewById(R.id.backImageView)
        noUserFound = findViewById(R.id.noUserFound)
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container)
        no_internet = findViewById(R.id.no_network)

        layout_server_issue = findViewById(R.id.server_issue_layout)
        back.setOnClickListener {
            finish()
        }

        tryAgain = findViewById(R.id.no_internet_tryagain_bt)

        tryAgain.setOnClickListener { loadFeed() }

        // The shimmer starts before loadFeed decides whether a request is made; loadFeed hides it
        // when offline.
        mShimmerViewContainer?.startShimmer()
    }

    private fun unBlockStudio(id: String) {
        settingViewModel!!.unblockCreator(id)
    }
}
