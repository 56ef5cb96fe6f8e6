package com.image.stories.images.photoediting

import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.image.stories.images.ImageHomeViewModel
import com.image.stories.images.Utils.Values
import com.image.stories.images.adapters.ImageHomeAdapterNew
import com.image.stories.images.component.CustomDialogListView
import com.image.stories.images.component.ImageScreenMenuBottomSheetFragment
import com.image.stories.images.helpers.ImagesListener
import com.image.stories.images.helpers.NetworkConnectionHelper
import com.image.stories.images.helpers.Resource
import com.image.stories.images.helpers.SearchActivityCenterlizeClass
import com.image.stories.images.helpers.Utils
import com.image.stories.images.models.ImagesModel
import com.image.stories.images.models.ReportItem
import com.image.stories.images.models.ReportSuggestionResponse
import com.image.stories.images.photoediting.base.BaseActivity
import com.image.stories.images.photoediting.tools.EditingToolsAdapter
import com.image.stories.images.repo.CommentRepo
import com.image.stories.images.repo.ReportSuggestionRepo
import ja.burhanrashid52.photoeditor.MultiTouchListener
import ja.burhanrashid52.photoeditor.OnDragListener
import ja.burhanrashid52.photoeditor.OnPhotoEditorListener
import java.util.ArrayList
import pub.devrel.easypermissions.EasyPermissions

class EditImageActivity : BaseActivity(), OnPhotoEditorListener,
View.OnClickListener, PropertiesBSFragment.Properties, EmojiBSFragment.EmojiListener,
    StickerAdapter.StickerListener, EditingToolsAdapter.OnItemSelected, OnUserEarnedRewardListener,
    EasyPermissions.PermissionCallbacks, ImageHomeAdapterNew.SavedListener, ImagesListener, ImageHomeAdapterNew.ReportListener,
    OnDragListener, MultiTouchListener.HandleViewPager {


    private lateinit var imageHomeViewModel: ImageHomeViewModel
    private var reportSuggestionResponse: ReportSuggestionResponse? = null
    var str: String = ""


    //this method will fire from adapter to save or un-save the image
    override fun onSaveChange(id: String, view: View, doSave: ImagesModel, pos: Int, imageScreenMenuBottomSheetFragment: ImageScreenMenuBottomSheetFragment) {
        // The menu is dismissed first, so it closes even when the login or network check stops the
        // action.
        imageScreenMenuBottomSheetFragment.dismiss()

        if (Values.isUserLogedIn()) {
            if (NetworkConnectionHelper().connectionStatus(this)) {

                // Images without edge_image_id are skipped with no message.
                if (doSave.edge_image_id != null) {
                    Log.e("doSave", "$id = ${doSave.is_saved()}")

                    val v = view as TextView
                    // The toggle reads the model's current flag. The label, the request and the
                    // local flag all switch to the opposite state at once, before the server
                    // answers.
                    if (!doSave.is_saved()) {
                        v.text = "Saved"

                        imageHomeViewModel?.saveOrUnSaveImage(true, doSave.edge_image_id!!)

                        doSave.set_saved(true)
                        val savedList = Values.interfaceForParent?.getSavedList()
                        //avoid adding duplicate data
                        if (savedList != null) {
                            // isThisAvailableInList returns -1 when the id is absent, so the image
                            // is added to the parent's saved list only once.
                            val yes =
                                isThisAvailableInList(doSave.edge_image_id!!, savedList)
                            if (yes == -1) {
                                Values.interfaceForParent?.saveThisImage(doSave)
                            }
                        }

                        //make necessary change in all-Images list
                        val item = isImageAvaialble(doSave.edge_image_id!!)

                        if (item != null) {

                            item.setSave(true)
                        } else {
                            val item = SearchActivityCenterlizeClass.ImageInfo(
                                doSave.edge_image_id,
                                url = null,
                                searchId = null,
                                title = null,
                                like = null,
                                save = true
                            )
                            SearchActivityCenterlizeClass.listOfImages.add(
                                item
                            )
                        }


                    } else {
                        v.text = "Save to Profile"

                        imageHomeViewModel?.saveOrUnSaveImage(false, doSave.edge_image_id!!)

                        doSave.set_saved(false)
                        val savedList = Values.interfaceForParent?.getSavedList()
                        if (savedList != null) {
                            // Here the returned index is passed to deleteThisImage, so only a
                            // found entry (not -1) is removed.
                            val yes =
                                isThisAvailableInList(doSave.edge_image_id!!, savedList)
                            if (yes != -1) {
                                Values.interfaceForParent?.deleteThisImage(yes)
                            }
                        }

                        //make necessary change in all-images list
                        val item = isImageAvaialble(doSave.edge_image_id!!)

                        if (item != null) {

                            item.setSave(false)
                        } else {
                            val item = SearchActivityCenterlizeClass.ImageInfo(
                                doSave.edge_image_id,
                                url = null,
                                searchId = null,
                                title = null,
                                like = null,
                                save = false
                            )
                            SearchActivityCenterlizeClass.listOfImages.add(
                                item
                            )
                        }

                    }
                }

            } else {
                Toast.makeText(this, "Internet not available", Toast.LENGTH_LONG).show()
            }
        } else {
            Values.interfaceForParent?.askForLogin(supportFragmentManager)
        }
    }


    private fun subscribeToSaveOrUnsave() {
        // Save and unsave results arrive on separate LiveData. Both show the server message on
        // success, and errors are only logged.
        imageHomeViewModel?.imageSaveResponse?.observe(this, { imageCommentResponse ->

            when (imageCommentResponse.status) {
                Resource.Status.SUCCESS -> {
                    Utils.log("like SUCCESS.")

                    Toast.makeText(
                        this, imageCommentResponse.data!!.message,
                        Toast.LENGTH_LONG
                    ).show()

                }
                Resource.Status.LOADING -> {
                    Utils.log("like loading.")
                }
                Resource.Status.ERROR -> {
                    Utils.log("like ERROR.")

                }
            }
        })

        imageHomeViewModel?.imageUnSaveResponse?.observe(this, { imageCommentResponse ->

            when (imageCommentResponse.status) {
                Resource.Status.SUCCESS -> {
                    Utils.log("like SUCCESS.")

                    Toast.makeText(
                        this, imageCommentResponse.data!!.message,
                        Toast.LENGTH_LONG
                    ).show()

                }
                Resource.Status.LOADING -> {
                    Utils.log("like loading.")
                }
                Resource.Status.ERROR -> {
                    Utils.log("like ERROR.")

                }
            }
        })
    }

    override fun onToolSelected(id: String,  view: View) {
      // This keeps the id of the image being reported. The report calls run only after the user
      // picks a reason in the dialog, and they read it from str.
      str=id
        reportPopUp(view)
    }


    fun reportPopUp(view: View) {

        if (Values.isUserLogedIn()) {
            Utils.log("videoCommentsFragment getReport Suggestions with commentid:\$commentId")
            getReportSuggestions()

        } else {

            Values.interfaceForParent?.askForLogin(supportFragmentManager)
        }
    }

    private fun getReportSuggestions() {
        val isArrayListEmpty =
            Values.tinyDB?.getListString("report_suggestion_image_list")?.isEmpty() ?: false
        if (isArrayListEmpty) {

            getReportSuggestionsApi()
        } else {
            val tempList = Values.tinyDB?.getListString("report_suggestion_image_list")
            val reportid = Values.tinyDB?.getListString("report_suggestion_list_image_id")
            val reportItem = ArrayList<ReportItem>()
            // The two stored lists are parallel: the name at index i belongs to the id at index i.
            for (i in tempList!!.indices) {
                val rm = ReportItem()
                rm.id = reportid?.get(i)
                rm.suggestionName = tempList[i]
                reportItem.add(rm)
            }

            showReportSuggestionDialog(reportItem)
        }
    }

    private fun getReportSuggestionsApi() {
        val commentRepo = Values.imageApiClient?.let { ReportSuggestionRepo(it) }
        commentRepo?.getReportSuggestions("image")

        // Every status other than SUCCESS shows event.message as a toast.
        commentRepo?.suggestionEvent?.observe(this, { event ->
            if (event.status == Resource.Status.SUCCESS) {

                reportSuggestionResponse = event.data as ReportSuggestionResponse?

                val cmts = ArrayList<String>()
                val cmtId = ArrayList<String>()
                val reportItem = ArrayList<ReportItem>()

                for (i in reportSuggestionResponse!!.data!!.indices) {

                    val rm = ReportItem()
                    rm.id = reportSuggestionResponse!!.data!![i]?.id
                    rm.suggestionName = reportSuggestionResponse!!.data!![i]?.suggestionName
                    reportItem.add(rm)
                    reportSuggestionResponse!!.data!![i]?.let { cmts.add(it.suggestionName!!) }
                    reportSuggestionResponse!!.data!![i]?.let { cmtId.add(it.id!!) }
                }
                // Names and ids are stored in the same order so that the cached path can rebuild
                // each pair by index.
                Values.tinyDB?.putListString("report_suggestion_image_list", cmts)
                Values.tinyDB?.putListString(
                    "report_suggestion_list_image_id",
                    cmtId
                )

                showReportSuggestionDialog(reportItem)
            } else {
                Toast.makeText(this, event.message, Toast.LENGTH_SHORT).show()
            }
        })
    }


    private fun showReportSuggestionDialog(reportItem: ArrayList<ReportItem>) {
        val cmts = ArrayList<String>()

        for (i in reportItem.indices) {
            cmts.add(reportItem[i].suggestionName!!)
        }
        // "others" is appended after the fetched names. Positions 0 until reportItem.size
        // therefore match reportItem entries directly. For example, 3 suggestions give 4 rows, and
        // "others" is at position 3.
        cmts.add("others")

        val cd = CustomDialogListView(
            this, cmts, "id",
            object : CustomDialogListView.OnDismiss {
                override fun onDismiss() {
                }
            }
        )
        cd.show()
        cd.setOnclick { position: Int, quiz: String ->

            reportComment(
                reportItem[position].id!!
            )
        }

        // The "others" choice sends the user's typed reason instead of a suggestion id.
        cd.setOnclickOthers { reason: String, quiz: String ->

            reportCommentOthers(
                reason
            )
        }

        cd.setCanceledOnTouchOutside(false)
    }

    private fun reportComment(reportItem: String) {

        val commentRepo = CommentRepo.getInstance(Values.imageApiClient)
        // The observer is attached before reportImage is called, so the result event for this
        // request is delivered to it.
        commentRepo?.reportEvent?.observe(this, { event ->
            if (event.status == Resource.Status.SUCCESS) {
                Toast.makeText(this, "Reported Successfully", Toast.LENGTH_SHORT)
                    .show()
            } else {
                Toast.makeText(this, event.message, Toast.LENGTH_SHORT).show()
            }
        })
        commentRepo?.reportImage(str,
            reportItem
        )
    }

    private fun reportCommentOthers(reportItem: String) {

        val commentRepo = CommentRepo.getInstance(Values.imageApiClient)
        commentRepo?.reportEvent?.observe(this, { event ->
            if (event.status == Resource.Status.SUCCESS) {
                Toast.makeText(this, "Reported Successfully", Toast.LENGTH_SHORT)
                    .show()
            } else {
                Toast.makeText(this, event.message, Toast.LENGTH_SHORT).show()
            }
        })
        commentRepo?.reportImageOthers(str, reportItem)
    }

}
