package app.com.brochill.ui.fragments

import android.app.AlertDialog
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import app.com.brochill.CustomDialogListView
import app.com.brochill.R
import app.com.brochill.create_video.models.CreateVideoButton
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.Resource
import app.com.brochill.network.model.ReportItem
import app.com.brochill.network.model.ReportSuggestionResponse
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.network.model.videoplayer.ScreenInfo
import app.com.brochill.networkcoremodule.RetrofitCallAPI
import app.com.brochill.repository.CommentRepo
import app.com.brochill.ui.adapter.QuizAdapterNew
import app.com.brochill.util.AuthUtils
import app.com.brochill.util.RecyclerviewClickListener
import app.com.brochill.util.TinyDB
import app.com.brochill.util.Utils
import app.com.brochill.util.VideoPlayerEnums
import app.com.brochill.util.helpers.CommentClickedListener
import app.com.brochill.viewmodel.viewmodel.QuizViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.ads.AdLoader
import com.google.gson.Gson
import pub.devrel.easypermissions.EasyPermissions

class PlayVideoFragment : Fragment(), CommentClickedListener, LoginFrag.SocialLoginResult,
    EasyPermissions.PermissionCallbacks, QuizAdapterNew.QuizAdapterNewListener,
    QuizAdapterNew.AdapterListener, RecyclerviewClickListener {

    private var mQuizId: String? = null
    var screenInfo: ScreenInfo? = null
    private var videoQuizdetails: Data? = null
    private var builder: AdLoader.Builder? = null
    private var enableExoplayer = "true"
    private var personalizedImg: Boolean= false
    var alert: AlertDialog? = null
    private var viewModel: QuizViewModel? = null

    /**
     * A null response or any status other than SUCCESS is only logged. No dialog is shown and the
     * cached lists are left unchanged.
     */
    private fun handleReportSuggestions(quizId: String, response: Resource<*>?) {
        when {
            response?.status == Resource.Status.SUCCESS -> {
                val reportSuggestionResponse: ReportSuggestionResponse =
                    response.data as ReportSuggestionResponse
                // These three lists are filled in the same order, so index i refers to the same
                // suggestion in each one.
                val reasonList: ArrayList<String> = ArrayList()
                val reasonId: ArrayList<String> = ArrayList()
                val reportList: ArrayList<ReportItem> = ArrayList()
                for (i in 0 until reportSuggestionResponse.data.size) {
                    val reportItem = ReportItem()
                    reportItem.id = reportSuggestionResponse.data.get(i).id
                    reportItem.suggestionName = reportSuggestionResponse.data.get(i).suggestionName
                    reportList.add(reportItem)
                    reasonList.add(reportSuggestionResponse.data.get(i).suggestionName)
                    reasonId.add(reportSuggestionResponse.data.get(i).id)
                }
                val tinyDB = TinyDB(context)
                // The dialog is shown before the lists are cached, so it opens even if caching
                // fails. Both cached lists are stored under fixed keys and replace any earlier
                // copy.
                showReportSuggestionDialog(reportList, quizId)
                tinyDB.putListString("report_suggestion_list", reasonList)
                tinyDB.putListString("report_suggestion_list_id", reasonId)
            }
            else -> Utils.flog("ReportSuggestionsResponse: " + response?.message)
        }
    }
    private fun reportComment(reportItem: ReportItem) {
        val commentRepo = CommentRepo.getInstance(RetrofitCallAPI.getInstanceOfAPIClient())
        // The observer is tied to this fragment's lifecycle, so its toasts stop once the fragment
        // is destroyed.
        commentRepo.reportEvent.observe(this, { commentResponse ->
            if (commentResponse.status == Resource.Status.SUCCESS) {
                Utils.log("reported Successfully")
                Toast.makeText(context, "Reported Successfully", Toast.LENGTH_SHORT).show()
            } else {
                Utils.log("reported error")
                Toast.makeText(context, commentResponse.message, Toast.LENGTH_SHORT).show()
            }
        })
        // A report is sent only when a quiz id is set, and it is filed with the type "video". The
        // observer is registered even when no id is set.
        if (mQuizId != null) {
            Utils.log("caall report image comment")
            mQuizId?.let { commentRepo.reportQuiz(it, reportItem,"video") }
        }
    }


    private fun reportComment(reportItem: ReportItem, mQuizId1 :String?) {
        reportItem.id.toString()
        val commentRepo = CommentRepo.getInstance(RetrofitCallAPI.getInstanceOfAPIClient())
        commentRepo.reportEvent.observe(this, { commentResponse ->
            if (commentResponse.status == Resource.Status.SUCCESS) {
                Utils.log("reported Successfully")
                Toast.makeText(context, "Reported Successfully", Toast.LENGTH_SHORT).show()
            } else {
                Utils.log("reported error")
                Toast.makeText(context, commentResponse.message, Toast.LENGTH_SHORT).show()
            }
        })
        if (mQuizId1 != null) {
            Utils.log("caall report image comment")
            mQuizId1?.let { commentRepo.reportQuiz(it, reportItem,"video") }
        }
    }

    private fun reportCommentOthers(reason: String, mQuizId1 :String?) {
        val commentRepo = CommentRepo.getInstance(RetrofitCallAPI.getInstanceOfAPIClient())
        commentRepo.reportEvent.observe(this, { commentResponse ->
            if (commentResponse.status == Resource.Status.SUCCESS) {
                Utils.log("reported Successfully")
                Toast.makeText(context, "Reported Successfully", Toast.LENGTH_SHORT).show()
            } else {
                Utils.log("reported error")
                Toast.makeText(context, commentResponse.message, Toast.LENGTH_SHORT).show()
            }
        })
        if (mQuizId1 != null) {
            Utils.log("caall report image comment")
            mQuizId1?.let { commentRepo.reportQuizOthers(reason, it,"video") }
        }
    }

    private fun reportCommentOthers(reason: String) {
        val commentRepo = CommentRepo.getInstance(RetrofitCallAPI.getInstanceOfAPIClient())
        commentRepo.reportEvent.observe(this, { commentResponse ->
            if (commentResponse.status == Resource.Status.SUCCESS) {
                Utils.log("reported Successfully")
                Toast.makeText(context, "Reported Successfully", Toast.LENGTH_SHORT).show()
            } else {
                Utils.log("reported error")
                Toast.makeText(context, commentResponse.message, Toast.LENGTH_SHORT).show()
            }
        })
        if (mQuizId != null) {
            Utils.log("caall report image comment")
            mQuizId?.let { commentRepo.reportQuizOthers(reason, it,"video") }
        }
    }

    private fun showReportSuggestionDialog(response:  ArrayList<ReportItem>, quizId: String?) {

        val list: ArrayList<String> = ArrayList()
        for (i in 0 until response.size) {
            val reportItem: ReportItem = response.get(i)
            list.add(reportItem.suggestionName)
        }

        // "others" is appended after every suggestion, so positions 0..size-1 still index response
        // directly. "others" has its own callback and never reaches response.get.
        list.add("others")
        val listDialog = CustomDialogListView(requireActivity(), list, "id")
        listDialog.show()
        listDialog.setOnclick({ checkedPosition, head ->
            val reportItem: ReportItem = response.get(checkedPosition)
            reportComment(reportItem,quizId)
        })

        listDialog.setOnclickOthers({ checkedPosition, head ->
            reportCommentOthers(checkedPosition, quizId)
        })

        // Outside taps do not dismiss the dialog, so it closes only through the dialog itself.
        listDialog.setCanceledOnTouchOutside(false)

    }

    private fun showReportSuggestionDialog(response: ArrayList<ReportItem>) {

        val list: ArrayList<String> = ArrayList()
        for (i in 0 until response.size) {
            val reportItem: ReportItem = response.get(i)
            list.add(reportItem.suggestionName)
        }

        list.add("others")
        val listDialog = CustomDialogListView(requireActivity(), list, "id")
        listDialog.show()
        listDialog.setOnclick({ checkedPosition, head ->
            val reportItem: ReportItem = response.get(checkedPosition)
            reportComment(reportItem)
        })

        listDialog.setOnclickOthers({ checkedPosition, head ->
            reportCommentOthers(checkedPosition)
        })

        listDialog.setCanceledOnTouchOutside(false)

    }

    fun createReport(view: View) {
        val commentId = "test"
        val popupMenu = PopupMenu(requireContext(), view)
        popupMenu.inflate(R.menu.report_menu)
        popupMenu.setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {

                R.id.action_report_others_comment ->
                {
                    Utils.log("videoCommentsFragment getReport Suggestions with commentid:" + commentId)
                    getReportSuggestions()
                    true
                }

                else -> false
            }
        })
        //displaying the popup
        popupMenu.show()
    }

    /**
     * This variant reports against the given id and requires login. The one-argument version
     * reports against mQuizId without a login check.
     */
    fun createReport(view: View,id :String) {
        val commentId = "test"
        val popupMenu = PopupMenu(requireContext(), view)
        popupMenu.inflate(R.menu.report_menu)
        popupMenu.setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {

                R.id.action_report_others_comment ->
                {
                    // Logged-out users are sent to login with the same id instead of loading
                    // suggestions. The click is consumed either way.
                    if (AuthUtils().isUserLogin())
                    {
                        Utils.flog("imageView clicked")
                        Utils.log("videoCommentsFragment getReport Suggestions with commentid:" + commentId)
                        getReportSuggestions(id)
                    }else{
                        clickForLogin(view, id)
                    }
                    true
                }

                else -> false
            }
        })
        //displaying the popup
        popupMenu.show()
    }


    private fun getShareMessagebyLang(
        currentLang: String,
        backGround: Boolean,
        textHeader: TextView,
        textSubTitile: TextView
    ):  String {
        // The returned string depends only on backGround: "Create My Video" or "". The header and
        // subtitle are set as a side effect.
        var defaultTitle = ""

        if (backGround) {
            defaultTitle = "Create My Video"

        } else {
            defaultTitle = ""
        }

        val config_v2 =
            AppPreferences.getInstance().getString("create_video_config_v2")

        // With no stored config, the headers are left untouched and only the default title is
        // returned.
        if (config_v2.isNotEmpty()) {
            val createButton =
                Gson().fromJson(config_v2, CreateVideoButton::class.java)
            // None of the three button lists is read unless create_video_button is non-empty, even
            // for the personalized access keys.
            if (createButton.create_video_button.isNotEmpty()) {

                if (videoQuizdetails?.accessKey =="personalized_image")
                {
                    for (x in createButton.personalized_image_button) {
                        // The loop never breaks, so the last enabled entry whose lang matches
                        // (case-insensitive) sets the texts. If nothing matches, the headers keep
                        // their previous text.
                        if (x.lang.equals(currentLang, ignoreCase = true) && x.enable == true) {
                            textHeader.text = x.title
                            textSubTitile.text = x.subtitle
                        }
                    }
                }else if (videoQuizdetails?.accessKey =="personalized_video")
                {
                    for (x in createButton.personalized_video_button) {
                        if (x.lang.equals(currentLang, ignoreCase = true) && x.enable == true) {
                            textHeader.text = x.title
                            textSubTitile.text = x.subtitle
                        }
                    }
                }
                else{
                    for (x in createButton.create_video_button) {
                        if (x.lang.equals(currentLang, ignoreCase = true) && x.enable == true) {
                            textHeader.text = x.title
                            textSubTitile.text = x.subtitle
                        }
                    }
                }


            }
        }
        return defaultTitle
    }

    fun buttonText(
        backGround: Boolean,
        textHeader: TextView,
        textSubTitle: TextView
    ): String {
        // When isOnlyEnglish is set, previousLocale is used to pick button texts instead of the
        // current locale.
        val language: String = if (AppPreferences.getInstance().getBoolean("isOnlyEnglish")) {
            AppPreferences.getInstance().getString("previousLocale")
        } else {
            AppPreferences.getInstance().getString("locale")
        }

        val text = getShareMessagebyLang(language, backGround, textHeader, textSubTitle)

        Log.d("status", "buttonText :$backGround ,text :$text ,lang:$language")

        return text
    }
    private fun setPlayerVisibility() {
        screenInfo = Utils.screenInfoFromScreenName(VideoPlayerEnums.video_cover.name)
        if (screenInfo != null)
        {
            Utils.flog("Screen Info: $screenInfo")
            // A personalized_image quiz shows the image layout instead of a player, whatever
            // playerType is. enableExoplayer is not changed on that path.
            if (videoQuizdetails?.accessKey !="personalized_image")
            {
                // If playerType matches neither enum name, no layout is made visible here.
                if (screenInfo?.playerType == VideoPlayerEnums.exoplayer.name) {
                    exoLayout.visibility = View.VISIBLE
                    enableExoplayer = "true"
                } else if (screenInfo?.playerType == VideoPlayerEnums.videoview.name)
                {
                    videoViewLayout.visibility = View.VISIBLE
                    enableExoplayer = "false"
                }
            }else{
                personalizedImg=true
                imgLayout.visibility = View.VISIBLE
                loadImage()
            }
        }else{
            // Without screen info for video_cover, the VideoView layout is used and
            // enableExoplayer keeps its current value.
            videoViewLayout.visibility = View.VISIBLE
        }
    }

    private fun loadImage() {
        Glide.with(requireContext())
            .load(videoQuizdetails?.vertical_thumb_url)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {

                    e?.let {
                        Log.e("GlideError", "imag url: ${videoQuizdetails?.vertical_thumb_url}")
                        Log.e("GlideError", "Error loading image: ${it.message}")
                    }
                    // After a failed load, the same thumbnail URL is handed to the view model for
                    // another attempt.
                    viewModel?.recursiveCall(
                        videoQuizdetails?.vertical_thumb_url
                    )
                    // Returning false lets Glide carry on with its own failure handling on the
                    // target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {

                    // Returning false lets Glide put the drawable into verticaleImageView.
                    return false
                }
            })
            .into(verticaleImageView)
    }

}
