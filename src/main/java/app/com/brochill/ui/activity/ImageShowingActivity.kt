/*
 * Shows one image, fetched by an id from the launching intent, with like, comment and share
 * actions. onCreate binds the views and parses a remote config JSON for share text. It then
 * requests the image details through CreateVideoViewModel. subscribeImageDetails observes the
 * result and either fills the screen or switches to a not-found layout. imagesModel, img_id and
 * is_liked are state shared between that observer and the click handlers, so like, comment and
 * share clicks do nothing without loaded data, apart from prompting login. Comments open as
 * fragments inside category_container, and the isClicked flag tells onBackPressed whether a
 * comment fragment opened from the comment button is on top.
 */
package app.com.brochill.ui.activity

import android.Manifest
import android.app.TaskStackBuilder
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.ViewModelProviders

import app.com.brochill.R
import app.com.brochill.ai_features.model.bg_remove.ImageData
import app.com.brochill.ai_features.model.bg_remove.SingleImageDetails
import app.com.brochill.di.Injector
import app.com.brochill.dynamic_content.DynamicContent
import app.com.brochill.helpers.AppConstants
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.CommentListener
import app.com.brochill.helpers.RemoteConfigSingleton
import app.com.brochill.network.model.CommentItem
import app.com.brochill.network.model.images.ImageShareRemoteConfig
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.ui.fragments.DisabledFragment
import app.com.brochill.ui.fragments.LoginFrag
import app.com.brochill.ui.fragments.VideoCommentReplyFragment
import app.com.brochill.ui.fragments.VideoCommentsFragment
import app.com.brochill.util.AuthUtils
import app.com.brochill.util.Utils.Companion.log
import app.com.brochill.util.helpers.CommentClickedListener
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import app.com.brochill.viewmodel.viewmodel.EditImageViewModel

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.image.stories.images.ImageHomeViewModel

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

import pub.devrel.easypermissions.EasyPermissions

/**
 * Implements LoginFrag.SocialLoginResult to receive sign-in callbacks, and CommentClickedListener
 * so the comment list can ask this screen to open a reply fragment.
 */
class ImageShowingActivity : CustomBaseActivity(), LoginFrag.SocialLoginResult, CommentClickedListener {
    lateinit var iv_back: ImageView
    lateinit var iv_image: ImageView
    lateinit var share_img: ImageView
    lateinit var stories_comment_iv: ImageView
    lateinit var stories_like_iv: ImageView
    /**
     * Null until the details observer receives a response; each click handler checks it, or its
     * data, before acting.
     */
    var imagesModel: SingleImageDetails? = null
    private lateinit var viewModel: ImageHomeViewModel
    /**
     * Seeded from the server response, then flipped on each tap without waiting for any result
     * from likeOrRemove.
     */
    var is_liked = false
    lateinit var category_container: FrameLayout
    lateinit var images_likecount_tv: TextView
    lateinit var images_commentcount_tv: TextView
    lateinit var images_sharecount_tv: TextView
    private lateinit var imageViewModel: EditImageViewModel
    private var loginFragment: LoginFrag? = null
    private var videoCommentsFragment: VideoCommentsFragment? = null
    private var img_id: String? = null
    private var disabledCommentsFragment: DisabledFragment? = null
    private var videoReplyFragment: VideoCommentReplyFragment? = null
    private var imageShareRemoteconfig: ImageShareRemoteConfig? = null
    /**
     * True while no comment fragment opened from the comment button is showing; set false when
     * comments open and reset by onBackPressed.
     */
    var isClicked = true
    private var mainCard: CardView? = null
    private var linearLayout8: LinearLayout? = null
    private var content_not_found: LinearLayout? = null
    private var divider: View? = null
    /**
     * Replaced from the intent whenever extras exist; because of the string concatenation, a
     * missing "open_from" extra becomes the text "null", which onBackPressed treats like any value
     * other than "dashboard".
     */
    private var open_from = "notification"
    private var dynamicLink: String?=null

    private lateinit var createVideoViewModel: CreateVideoViewModel
    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires; on grant it retries the share with whatever image data is
     * loaded.
     */
    var permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                log("permission granted")
                imagesModel?.data?.let { downloadAndShareUncustomizedPhotos(it) }
            } else {
                log("permission denied")
            }
        }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_showing)
        viewModel = ViewModelProviders.of(this).get(ImageHomeViewModel::class.java)
        imageViewModel = ViewModelProviders.of(this).get(EditImageViewModel::class.java)
        createVideoViewModel =  ViewModelProviders.of(
            this, Injector.createVideoFactory(this)
        )
            .get(CreateVideoViewModel::class.java)


        // Must run before the listeners and observer below, since they read the lateinit views it
        // assigns.
        initView()
        //from  remoteconfig
        val data: String = RemoteConfigSingleton.getFirebaseRemoteConfig().getString("image_sharing_txt")
        val type = object : TypeToken<ImageShareRemoteConfig?>() {}.type
        // If parsing yields null, getShareMessage falls back to a fixed message instead of the
        // language lookup.
        imageShareRemoteconfig = Gson().fromJson<ImageShareRemoteConfig>(data, type)

        // Without extras, no details request is issued here and img_id stays null.
        if (intent != null && intent.extras != null) {
            open_from = "" + intent.getStringExtra("open_from")
            img_id=intent.getStringExtra("img_id")
            createVideoViewModel.getSingleImageDetails(img_id)
        }
        iv_back.setOnClickListener { onBackPressed() }
        subscribeImageDetails()



        // Toggles the like optimistically: with total_likes at 5 and not liked, a tap shows 6 and
        // the filled icon; a second tap shows 5 and the unfilled icon.
        stories_like_iv.setOnClickListener {
            if (AuthUtils().isUserLogin()) {
                if (imagesModel?.data == null) return@setOnClickListener
                is_liked = !is_liked
                if (is_liked) {
                    log("call like")
                    // Uses the id from the intent; if it is null, no server call is made, but the
                    // local count and icon still change.
                    img_id?.let { imageId -> viewModel.likeOrRemove(is_liked, imageId) }
                    imagesModel!!.data.total_likes = imagesModel!!.data.total_likes + 1
                    images_likecount_tv.text = imagesModel!!.data.total_likes.toString()
                    stories_like_iv.setImageDrawable(
                        ContextCompat.getDrawable(
                            RemoteConfigSingleton.getContext(),
                            R.drawable.image_like_filledd
                        )
                    )
                } else {
                    img_id?.let { imageId -> viewModel.likeOrRemove(is_liked, imageId) }
                    imagesModel!!.data.total_likes = imagesModel!!.data.total_likes - 1
                    images_likecount_tv.text = imagesModel!!.data.total_likes.toString()
                    stories_like_iv.setImageDrawable(
                        ContextCompat.getDrawable(
                            RemoteConfigSingleton.getContext(),
                            R.drawable.image_like_unfilledd
                        )
                    )
                    log("remove like.")
                }
            } else {
                // This login sheet has no follow-up callback, so the user taps like again after
                // signing in.
                loginFragment = LoginFrag.newInstance(this)
                if (loginFragment != null) {
                    loginFragment!!.show(supportFragmentManager, loginFragment!!.tag)
                }
            }
        }
        share_img.setOnClickListener {
            imagesModel?.data?.let { imageData -> downloadAndShareUncustomizedPhotos(imageData) }
        }

        // Opens comments when logged in; otherwise it shows a login sheet whose callback opens
        // them once sign-in finishes.
        stories_comment_iv.setOnClickListener {
            if (AuthUtils().isUserLogin()) {
                if (imagesModel?.data != null) {
                    openCommentsForSingleImages(imagesModel!!)
                    // Cleared so the next back press pops the comment fragment instead of leaving
                    // the screen.
                    isClicked = false
                }
            } else {
                Toast.makeText(this,"Please Login to perform this action", Toast.LENGTH_SHORT).show()
                loginFragment = LoginFrag.newInstance(this, object : LoginFrag.ForCommentSection {
                    override fun openCommentSection() {
                        if (imagesModel?.data != null) {
                            openCommentsForSingleImages(imagesModel!!)
                            isClicked = false
                        }
                    }
                })
                if (loginFragment != null) {
                    loginFragment!!.show(supportFragmentManager, loginFragment!!.tag)
                }
            }
        }

    }



    /**
     * Shows DisabledFragment when comments are turned off for the image. Otherwise it creates one
     * VideoCommentsFragment, of type "img", and keeps it until that fragment reports onClose.
     * While the reference is still set, further calls do nothing.
     */
    fun openCommentsForSingleImages(imgModel: SingleImageDetails){
        log("openCommentFor")
        if (!imgModel.data.isIscommentDisable) {
            if (videoCommentsFragment == null) {
                // The video quiz Data model is reused only to carry the starting comment count
                // into the comment fragment.
                val data = Data()
                data.totalComments = imgModel.data.total_comments
                val num = imgModel.data.total_comments
                videoCommentsFragment = VideoCommentsFragment(
                    imgModel.data.edge_image_id, false, data, num,
                    object : CommentListener {
                        override fun onClose() {
                            // Clearing the reference lets the next comment tap build a fresh
                            // fragment.
                            videoCommentsFragment = null
                            log("onClose comments in Dashboard")
                        }
                    }, "img"
                )
                videoCommentsFragment!!.setReplyListener(this)
                // Writes the fragment's live comment count back into the model, so a later reopen
                // starts from the updated total.
                videoCommentsFragment!!.totalCommentsLiveData
                    .observe(this, androidx.lifecycle.Observer { integer: Int ->
                        log("total comments from dashboard: $integer")
                        imgModel.data.total_comments = integer

                    })

                val transaction = supportFragmentManager.beginTransaction()
                // Replace plus addToBackStack lets a back press pop the comment list and restore
                // the image view.
                transaction.replace(R.id.category_container, videoCommentsFragment!!)
                transaction.addToBackStack(null)
                transaction.commit()
            }
        } else {
            // A new DisabledFragment is built on every call and pushed under a named back stack
            // entry.
            disabledCommentsFragment = DisabledFragment()
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.category_container, disabledCommentsFragment!!)
            transaction.addToBackStack("ImageShowingActivity")
            transaction.commit()
        }
    }

    /**
     * Handles three failure cases with the same not-found layout: no resource data, no inner data,
     * or is_active equal to 0. Any other response fills the image, counts and like icon. In every
     * failure case, the retry button only navigates back; it does not request the details again.
     */
    private fun subscribeImageDetails() {
        createVideoViewModel.getSingleImageDetails().observe(this) { resource ->
            if (resource.data != null) {
                // The cast assumes the resource always carries a SingleImageDetails.
                imagesModel = resource.data as SingleImageDetails
                Log.d("status"," image response : ${Gson().toJson(imagesModel)}")
               if (imagesModel!!.data != null){
                   // An is_active value of 0 is shown the same way as a missing image.
                   if (imagesModel!!.data.is_active==0){
                       category_container.visibility=View.GONE
                       mainCard?.visibility=View.GONE
                       // The back icon and background switch so the back button stays visible on
                       // the white not-found layout.
                       iv_back.setImageResource(R.drawable.ic_blue_back_icon)
                       linearLayout8?.setBackgroundColor(Color.WHITE)
                       content_not_found?.visibility=View.VISIBLE
                       divider?.visibility=View.VISIBLE
                       val retry_bt: AppCompatButton = findViewById(R.id.feed_retry_bt)
                       retry_bt.setOnClickListener{
                           onBackPressed()
                       }
                   }else{
                       // DiskCacheStrategy.ALL caches both the source and the transformed image,
                       // so reopening the same image can skip the network.
                       Glide.with(iv_image)
                           .load(imagesModel!!.data.image_url)
                           .placeholder(R.drawable.image_loader)
                           .diskCacheStrategy(DiskCacheStrategy.ALL)
                           .into(iv_image)
                       // Seeding from the server makes the first tap toggle from the stored state
                       // rather than from false.
                       is_liked=imagesModel!!.data.is_liked
                       dynamicLink= imagesModel!!.data.dynamic_link
                       images_commentcount_tv.text=imagesModel!!.data.total_comments.toString()
                       images_likecount_tv.text=imagesModel!!.data.total_likes.toString()
                       images_sharecount_tv.text=imagesModel!!.data.total_shares.toString()

                       if (imagesModel!!.data.is_liked){
                           stories_like_iv.setImageDrawable(ContextCompat.getDrawable(RemoteConfigSingleton.getContext(),R.drawable.image_like_filledd))
                       }else{
                           stories_like_iv.setImageDrawable(ContextCompat.getDrawable(RemoteConfigSingleton.getContext(),R.drawable.image_like_unfilledd))
                       }
                   }

               }else{
                   category_container.visibility=View.GONE
                   mainCard?.visibility=View.GONE
                   iv_back.setImageResource(R.drawable.ic_blue_back_icon)
                   linearLayout8?.setBackgroundColor(Color.WHITE)
                   content_not_found?.visibility=View.VISIBLE
                   divider?.visibility=View.VISIBLE
                   val retry_bt: AppCompatButton = findViewById(R.id.feed_retry_bt)
                   retry_bt.setOnClickListener{
                       onBackPressed()
                   }
               }

            } else {
                Log.d("status"," image response null")
                category_container.visibility=View.GONE
                mainCard?.visibility=View.GONE
                iv_back.setImageResource(R.drawable.ic_blue_back_icon)
                linearLayout8?.setBackgroundColor(Color.WHITE)
                content_not_found?.visibility=View.VISIBLE
                divider?.visibility=View.VISIBLE
                val retry_bt: AppCompatButton = findViewById(R.id.feed_retry_bt)
                retry_bt.setOnClickListener{
                    onBackPressed()
                }
            }
        }
    }
    /**
     * Binds views by id. The lateinit fields must be found in the layout, while mainCard,
     * linearLayout8, content_not_found and divider are nullable and used with safe calls.
     */
    private fun initView() {
        linearLayout8=findViewById(R.id.linearLayout8)
        // The not-found section is bound from the litho_container id.
        content_not_found=findViewById(R.id.litho_container)
        iv_image=findViewById(R.id.iv_image)
        iv_back=findViewById(R.id.iv_back)
        share_img=findViewById(R.id.share_img)
        divider=findViewById(R.id.divider)
        stories_comment_iv=findViewById(R.id.stories_comment_iv)
        stories_like_iv=findViewById(R.id.stories_like_iv)
        images_likecount_tv=findViewById(R.id.images_likecount_tv)
        images_commentcount_tv=findViewById(R.id.images_commentcount_tv)
        images_sharecount_tv=findViewById(R.id.images_sharecount_tv)
        category_container=findViewById(R.id.category_container)
        mainCard=findViewById(R.id.mainCard)
    }
    /**
     * Every call also records a share on the server, even if the chooser is then dismissed.
     */
    fun getShareMessage(item: ImageData): String {
        var shareMessage: String
        // The share is recorded here, before any download or chooser, so it counts even if the
        // download later fails.
        imageViewModel.addShareCount(item.edge_image_id)
        log("share image")
        if (imageShareRemoteconfig != null) {
            val currentLang = AppPreferences.getInstance().getString("languageName")
            // Chooses the language name: with isOnlyEnglish set and locale "en", "English" is
            // passed; with any other locale, or without isOnlyEnglish, the stored languageName is
            // passed.
            shareMessage = if (AppPreferences.getInstance().getBoolean("isOnlyEnglish")) {
                log("isOnlyEnglish imagehome")
                if (AppPreferences.getInstance().getString("locale").equals("en", ignoreCase = true)) {
                    val message = getShareMessagebyLang("English", item)
                    log("English imagehome")
                    message
                } else {
                    log("not en imagehome")
                    getShareMessagebyLang(currentLang, item)
                }
            } else {
                log("not isOnlyEnglish imagehome")
                getShareMessagebyLang(currentLang, item)
            }
        } else {
            log("imageShareRemoteconfig null imagehome")
            // Used only when the remote config JSON failed to give a value; it appends the image's
            // dynamic link to fixed text.
            shareMessage = "Download the Brochill app and create your own videos now.\n" + item.dynamic_link
        }
        return shareMessage
    }

    /**
     * Parses the DynamicContent JSON stored in preferences on every call. It scans the image
     * entries for those whose lang equals the stored locale, and the last match wins. With entries
     * for "en" and "fr" and locale "fr", the result is the "fr" description, a newline and the
     * link. With no match, the result stays an empty string.
     */
    private fun getShareMessagebyLang(currentLang: String, item: ImageData): String {
        var shareMessage = ""
        val dynamicContentType = object : TypeToken<DynamicContent>() {}.type
        val data = Gson().fromJson<DynamicContent>(
            AppPreferences.getInstance()
                .getString("content_dynamic_link_text"), dynamicContentType
        )

          Log.d("SHARE", item.dynamic_link.toString())

        // The safe call with orEmpty makes a null parse result, or a null list, give zero
        // iterations.
        for (i in data?.image.orEmpty().indices) {
            if (data.image[i].lang == AppPreferences.getInstance().getString("locale")) {
                // When the image has no dynamic link, AppConstants.appLink is used instead.
                shareMessage = if (item.dynamic_link != null) {
                    data.image[i].description + "\n" + item.dynamic_link
                } else {
                    data.image[i].description + "\n" + AppConstants.appLink
                }
            }
        }

        return shareMessage
    }
    fun checkStoragePermission(): Boolean {
        return EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    fun shareImageIntent(file: File, shareMessage: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        // The authority string must match the FileProvider declared for the app, or getUriForFile
        // throws.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "app.com.brochill.fileprovider", file))
        // Grants the receiving app read access to the content URI for this share only.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.putExtra(Intent.EXTRA_TEXT, shareMessage)
        intent.type = "image/jpeg"
        startActivity(Intent.createChooser(intent, "Share using.."))
    }

    /**
     * Images that are not editable are shared as a JPEG file with a message, which needs storage
     * permission. Editable images are shared as plain text only.
     */
    private fun downloadAndShareUncustomizedPhotos(item: ImageData) {

        if (!item.isEditable) {
            // Without permission, it asks through permissionLauncher, whose granted callback calls
            // this method again.
            if (checkStoragePermission()) {
                val shareMessage = getShareMessage(item)
                val file = File(
                    Environment.getExternalStorageDirectory()
                        .toString() + "/" + Environment.DIRECTORY_DOWNLOADS + "/BroChill" +
                            "/BroChill Images" + "/"
                )
                // The file is named by edge_image_id, so an id of 42 maps to 42.jpg in that
                // folder, and later shares of it reuse the saved file without downloading.
                val myFilePath = file.toString() + "/" + item.edge_image_id + ".jpg"
                val imageFile = File(myFilePath)
                if (imageFile.exists()) {
                    shareImageIntent(imageFile, shareMessage)
                } else {
                    // Glide delivers onResourceReady on the main thread, so the folder creation
                    // and the JPEG write below run there.
                    Glide.with(this).load(item.image_url)
                        .into(object : CustomTarget<Drawable>() {
                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?
                            ) {
                                // Creates the folder chain on first use; an existing folder is
                                // left as is.
                                if (!file.exists()) {
                                    file.mkdirs()
                                }
                                saveBitmap(resource.toBitmap(), imageFile)
                                // saveBitmap removes the file when writing fails, so the chooser
                                // opens only when the file was written.
                                if (imageFile.exists()) shareImageIntent(imageFile, shareMessage)
                            }

                            // Nothing from the resource is kept, so a cleared load needs no
                            // cleanup.
                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })
                }
            } else {
                permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        } else {
            // Called here to record the share count; the text it builds is not used, and the
            // message is built again below.
            getShareMessage(item)
            var text = ""
            val dynamicContentType = object : TypeToken<DynamicContent>() {}.type
            val data = Gson().fromJson<DynamicContent>(
                AppPreferences.getInstance()
                    .getString("content_dynamic_link_text"), dynamicContentType
            )

            Log.d("SHARE", item.dynamic_link.toString())

            // Applies the same locale lookup as getShareMessagebyLang; the text stays empty when
            // no entry matches.
            for (i in data?.image.orEmpty().indices) {
                if (data.image[i].lang == AppPreferences.getInstance().getString("locale")) {
                    text = if (item.dynamic_link != null) {
                        data.image[i].description + "\n" + item.dynamic_link
                    } else {
                        data.image[i].description + "\n" + AppConstants.appLink
                    }
                }
            }
            var message = item.dynamic_link
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_TEXT, text)
            // Plain text with no stream attached, so no file or permission is involved on this
            // path.
            intent.type = "text/plain"
            startActivity(Intent.createChooser(intent, "Share using.."))
        }
    }
    /**
     * The file is overwritten if it exists; a failure is logged and the file removed.
     */
    fun saveBitmap(bitmap: Bitmap, imageFile: File) {
        try {
            // createNewFile does nothing when the file exists, and FileOutputStream then truncates
            // it, giving the overwrite.
            imageFile.createNewFile()
            val stream: OutputStream = FileOutputStream(imageFile)
            // Saved as JPEG to match the .jpg name and the shared image/jpeg type.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
            // Quality 90 trades some size for detail; the stream is closed only after compress
            // returns.
            stream.close()
            Log.e("asdfasdf", "Image Saved! at " + imageFile.absolutePath)
        } catch (e: Exception) {
            Log.e("asdfasdf", "Error while saving image!")
            e.printStackTrace()
            imageFile.delete()
        }
    }
    /**
     * Left empty; only the result callback below acts.
     */
    override fun onSignin(status: String?) {

    }

    /**
     * Dismisses the sheet and confirms only when this screen opened a login sheet.
     */
    override fun onSigninResult(status: String?) {
        if (loginFragment != null) {
            loginFragment?.dismiss()
            Toast.makeText(RemoteConfigSingleton.getContext(),"Sign In Success", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * From the dashboard, back behaves normally. With a comment fragment open (isClicked false),
     * back pops it and resets the flag. Otherwise, a launch from SearchVideoFragment just
     * finishes. Any other launch, such as the "notification" default, starts Dashboard in a fresh
     * task before closing this screen.
     */
    override fun onBackPressed() {
        if (open_from=="dashboard") {
            super.onBackPressed()
        }else {
            if (isClicked) {
                if (intent.hasExtra("open_from")&&intent.getStringExtra("open_from")!=null && intent.getStringExtra("open_from").equals("SearchVideoFragment")) {
                    finish()
                }else {
                    // Restart the task with Dashboard as its root
                    val intentOneBackStack = Intent(this, Dashboard::class.java)
                    // NEW_TASK with CLEAR_TASK removes the current task's activities, so Dashboard
                    // becomes the root.
                    intentOneBackStack.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    val taskStackBuilder = TaskStackBuilder.create(this)
                    // Also adds any parent activities declared for Dashboard in the manifest ahead
                    // of it.
                    taskStackBuilder.addNextIntentWithParentStack(intentOneBackStack)
                    taskStackBuilder.startActivities()
                }
                // Runs in both branches above, so this screen also closes after finish or after
                // Dashboard starts.
                super.onBackPressed()
            } else {
                super.onBackPressed()
                isClicked = true
            }
        }
    }

    /**
     * Needs videoCommentsFragment to be set, which holds while the comment list is showing. The
     * reply fragment is added on top, not put in place of the list, so the list keeps its state
     * underneath. Its reply count LiveData pushes new counts into the list entry at the given
     * position.
     */
    override fun onUserWantsReply(comment: CommentItem?, action: Boolean, position: Int) {
        log("opening replyfragment for ${comment?.commentText} videoCommentid: ${comment?.commentId} imagesCommentId: ${comment?.imagecommentId}")
        videoReplyFragment = VideoCommentReplyFragment(videoCommentsFragment!!.videoId,
            action, comment, videoCommentsFragment, position)
        videoReplyFragment!!.replyCountLiveData
            .observe(this) { integer ->
                log("replyCountLiveData: " + integer + " " + comment!!.commentText)
                videoCommentsFragment!!.updateComment(comment, integer, position)

            }
        val transaction =
            supportFragmentManager.beginTransaction()
        transaction.add(R.id.category_container, videoReplyFragment!!)
        transaction.addToBackStack(null)
        transaction.commit()
    }
}
