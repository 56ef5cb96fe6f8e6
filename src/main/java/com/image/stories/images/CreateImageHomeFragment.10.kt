package com.image.stories.images

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.image.stories.images.Utils.Values
import com.image.stories.images.adapters.ImageHomeAdapterNew
import com.image.stories.images.component.CustomDialogListView
import com.image.stories.images.component.ImageScreenMenuBottomSheetFragment
import com.image.stories.images.helpers.ImagesListener
import com.image.stories.images.helpers.LoginFrag
import com.image.stories.images.helpers.NetworkConnectionHelper
import com.image.stories.images.helpers.Resource
import com.image.stories.images.helpers.Utils
import com.image.stories.images.helpers.onCloseFragmentListener
import com.image.stories.images.models.ImagesModel
import com.image.stories.images.models.ReportItem
import com.image.stories.images.models.ReportSuggestionResponse
import com.image.stories.images.repo.CommentRepo
import com.image.stories.images.repo.ReportSuggestionRepo
import java.util.ArrayList

import pub.devrel.easypermissions.EasyPermissions

class CreateImageHomeFragment : Fragment(),onCloseFragmentListener,ImagesListener,ImageHomeAdapterNew.ReportListener,ImageHomeAdapterNew.SavedListener, LoginFrag.SocialLoginResult,
    EasyPermissions.PermissionCallbacks {
    var str: String = ""
    private var imageItem: ImagesModel? = null
    private lateinit var viewModel: ImageHomeViewModel


    lateinit var alert: AlertDialog
    /**
     * Launchers are registered in field initializers because AndroidX requires
     * registerForActivityResult before the fragment reaches STARTED; registering later throws.
     */
    private val pickMedia: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { }
    var permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                Utils.log("permission granted")
                // tempItem holds the item that was waiting for permission. It is cleared after use
                // so a later grant does not share it again.
                if (tempItem != null) {
                    lastTempItem
                    downloadAndShareUncustomizedPhotos(tempItem!!, false)
                    tempItem = null
                }
            } else {
                Utils.log("permission denied")
            }
        }
    private var cureentSelectedItem: ImagesModel? = null
    private var tempItem: ImagesModel? = null



    private var reportSuggestionResponse: ReportSuggestionResponse? = null

    fun reportPopUp(view: View) {
        // Suggestions load only for logged-in users. Otherwise the parent is asked to start login.
        if (Values.isUserLogedIn()) {
            Utils.log("videoCommentsFragment getReport Suggestions with commentid:\$commentId")
            getReportSuggestions()
        } else {
            clickForLogin()
        }
    }
    private fun getReportSuggestions() {
        // The API is called only when the cached list exists and is empty. The cache holds two
        // parallel lists, names and ids, paired by index.
        if (Values.tinyDB?.getListString("report_suggestion_image_list")?.isEmpty() == true) {
            getReportSuggestionsApi()
        } else {
            val suggestion: ArrayList<String>? =
                Values.tinyDB?.getListString("report_suggestion_image_list")
            val ids: ArrayList<String>? =
                Values.tinyDB?.getListString("report_suggestion_list_image_id")
            val suggestionArray = ArrayList<ReportItem>()
            for (i in suggestion!!.indices) {
                val reportItem = ReportItem()
                // ids[i] belongs to suggestion[i]; this holds only while both lists are written
                // together in getReportSuggestionsApi.
                reportItem.id=ids?.get(i)
                reportItem.suggestionName=suggestion[i]
                suggestionArray.add(reportItem)
            }
            showReportSuggestionDialog(suggestionArray)
        }
    }

    private fun getReportSuggestionsApi() {
        val repository=Values.imageApiClient?.let { ReportSuggestionRepo(it) }
        repository?.getReportSuggestions("image")
        // Tied to viewLifecycleOwner, so this needs a live view and stops delivering once the view
        // is destroyed.
        repository?.getSuggestionEvent()?.observe(viewLifecycleOwner) { commentResponse: Resource<ReportSuggestionResponse>->
            if (commentResponse.status == Resource.Status.SUCCESS) {
                reportSuggestionResponse = commentResponse.data
                val suggestion = ArrayList<String>()
                val ids = ArrayList<String>()
                val suggestionArray = ArrayList<ReportItem>()
                // One pass fills the dialog items and both cached lists in the same order, so
                // index i lines up across all three.
                for (i in reportSuggestionResponse?.data?.indices!!) {
                    val reportItem = ReportItem()
                    reportItem.id = reportSuggestionResponse?.data?.get(i)?.id
                    reportItem.suggestionName =
                        reportSuggestionResponse?.data?.get(i)?.suggestionName
                    suggestionArray.add(reportItem)
                    reportSuggestionResponse?.data?.get(i)
                        ?.let { suggestion.add(it.suggestionName!!) }
                    reportSuggestionResponse?.data?.get(i)
                        ?.let { ids.add(it.id!!) }
                }
                // Both keys must be written together with equal length and order;
                // getReportSuggestions reads them back by index.
                Values.tinyDB?.putListString("report_suggestion_image_list", suggestion)
                Values.tinyDB?.putListString("report_suggestion_list_image_id", ids)
                showReportSuggestionDialog(suggestionArray)
            } else {
                Toast.makeText(context, commentResponse.message, Toast.LENGTH_SHORT).show()
            }
        }
    }
    private fun showReportSuggestionDialog(response: ArrayList<ReportItem>) {
        val suggestion=ArrayList<String>()
        for (i in 0 until response.size)
            suggestion.add(response[i].suggestionName!!)
        // The dialog list ends up one longer than response. Only indices below response.size map
        // to a ReportItem id.
        suggestion.add("others")
        val dialog = CustomDialogListView(
            requireActivity(),
            suggestion as ArrayList<String?>,
            "id",
            object : CustomDialogListView.OnDismiss {
                override fun onDismiss() {}
            }
        )
        dialog.show()
        dialog.setOnclick { selectedId: Int, quiz: String ->
            reportComment(response[selectedId].id!!)
        }
        dialog.setOnclickOthers { reason: String, quiz: String ->
            reportCommentOthers(reason)
        }
        dialog.setCanceledOnTouchOutside(false)
    }
    private fun reportCommentOthers(reason: String?) {
        val repository=CommentRepo.getInstance(Values.imageApiClient)
        repository?.reportEvent?.observe(this) { commentResponse ->
            if (commentResponse.status == Resource.Status.SUCCESS) {
                Toast.makeText(context, "Reported Successfully", Toast.LENGTH_SHORT)
                    .show()
            } else {
                Toast.makeText(context, commentResponse.message, Toast.LENGTH_SHORT).show()
            }
        }
        repository?.reportImageOthers(str, reason)
    }
    fun clickForLogin() {
        // Does nothing when no parent interface is set.
        if (Values.interfaceForParent != null) Values.interfaceForParent!!.askForLogin(null)
    }
    private fun reportComment(reportItem: String) {
        val repository = CommentRepo.getInstance(Values.imageApiClient!!)
        repository?.reportEvent?.observe(this) { commentResponse ->
            if (commentResponse.status == Resource.Status.SUCCESS) {
                Toast.makeText(context, "Reported Successfully", Toast.LENGTH_SHORT)
                    .show()
            } else {
                Toast.makeText(context, commentResponse.message, Toast.LENGTH_SHORT).show()
            }
        }
        repository?.reportImage(str, reportItem)
    }
    override fun onToolSelected(str: String, view: View) {
        // str must be set before the dialog opens; both report calls send it later from the dialog
        // callbacks.
        this.str = str
        reportPopUp(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onSaveChange(type: String, view: View,doSave:ImagesModel,position:Int,bottomSheet:ImageScreenMenuBottomSheetFragment) {
        // The sheet closes first, whatever the login or network outcome.
        bottomSheet.dismiss()
            if (Values.isUserLogedIn()) {
                if (NetworkConnectionHelper().connectionStatus(requireContext())) {
                    if (doSave.edge_image_id!=null){
                        Log.e("doSave",""+type+" = "+doSave.is_saved)
                        val mSave=view as TextView
                        // Each branch keeps four things in step: button text, server call, local
                        // is_saved flag, and the parent's saved list.
                        if (!doSave.is_saved!!){
                            mSave.text="Saved"
                                viewModel.saveOrUnSaveImage(true,doSave.edge_image_id!!)
                            doSave.is_saved=true
                            var isAvail=-1
                            if (Values.interfaceForParent!=null){
                                val savedList=Values.interfaceForParent!!.getSavedList()
                                if (savedList!=null){
                                    // Adding only when absent keeps one entry per edge_image_id in
                                    // the parent list.
                                    isAvail=isThisAvailableInList(doSave.edge_image_id!!,savedList)
                                    if (isAvail==-1)
                                        Values.interfaceForParent!!.saveThisImage(doSave)
                                }
                            }
                        }else{

                            mSave.text="Save to Profile"
                            viewModel.saveOrUnSaveImage(false,doSave.edge_image_id!!)
                            doSave.is_saved=false
                            var isAvail=-1
                            if (Values.interfaceForParent!=null){
                                val savedList=Values.interfaceForParent!!.getSavedList()
                                if (savedList!=null) {
                                    // deleteThisImage takes the position in the parent's saved
                                    // list, so the index is looked up fresh each time.
                                    isAvail = isThisAvailableInList(doSave.edge_image_id!!, savedList)
                                    if (isAvail != -1)
                                        Values.interfaceForParent!!.deleteThisImage(isAvail)
                                }
                            }
                        }

                    }


                }else Toast.makeText(requireContext(), "Internet not available", Toast.LENGTH_LONG).show()
            } //isLogededIn
            else {
                if (Values.interfaceForParent!=null){
                    Values.interfaceForParent!!.askForLogin(null)
                }
            }
    }

    /**
     * Returns the index of the first ImagesModel whose edge_image_id matches, or -1. Other element
     * types are skipped. For [String, model "a", model "b"] and edge_id "b", the result is 2.
     */
    fun isThisAvailableInList(edge_id:String,list:List<Any>):Int{
        if (list.isEmpty()){
            return -1
        }else{
            for (i in list) {
                if (i is ImagesModel ){
                    if(i.edge_image_id==edge_id)
                        return list.indexOf(i)
                }
            }
            return -1
        }
    }

    fun updateFollow(type: Boolean, studioId: String?) {
        // A null studioId leaves the adapter unchanged.
        studioId?.let { adapter.updateFollow(type, it) }

    }
    override fun onSigninResult(status: String?) {
    }


    override fun onSignin(status: String?) {
    }


    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
       // Only request code 122 continues, and only if cureentSelectedItem was set before the
       // permission request.
       if (requestCode==122){
           if (cureentSelectedItem!=null){
               // imageItem takes the selection before the image-only picker opens.
               imageItem = cureentSelectedItem
               pickMedia.launch(
                   PickVisualMediaRequest.Builder()
                       .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly).build()
               )
           }
       }
    }

    private fun checkAndFetchImages() {}

    private fun loadInterstitialAdForEdit() {}

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {

    }

    interface OnImageHomeFragment {
        fun showCollection()
    }

}
