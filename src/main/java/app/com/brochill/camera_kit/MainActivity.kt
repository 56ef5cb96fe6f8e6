/*
 * Hosts a capture screen that, about one second after it is created, launches a camera activity
 * set up from the launching intent's extras. It then shows the photo or video that comes back and
 * copies it into a public downloads subfolder so it can be shared through a content URI. The
 * Capture launcher's results fill the previews, the share button and the uri and isVideo fields.
 * The Play launcher's results only reset the previews or close the screen. Lens group ids and the
 * applied lens id start from defaults and can be overridden by a "camera_kit_config" JSON extra or
 * a "lens_id" extra. The launch buttons, share calls and reports read these values later. Report
 * suggestions are fetched at start, and a popup menu lets the user pick one in a dialog, which
 * sends either a quiz report or a lens report.
 */
package app.com.brochill.camera_kit

import android.annotation.SuppressLint
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import android.widget.VideoView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProviders

import app.com.brochill.R
import app.com.brochill.camera_kit.CustomCameraKitActivity.Capture
import app.com.brochill.camera_kit.CustomCameraKitActivity.Capture.Result
import app.com.brochill.camera_kit.CustomCameraKitActivity.Configuration.WithLens
import app.com.brochill.camera_kit.CustomCameraKitActivity.Configuration.WithLenses
import app.com.brochill.camera_kit.CustomCameraKitActivity.Play.Result as PlayResult
import app.com.brochill.di.Injector
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.Resource
import app.com.brochill.network.model.ReportItem
import app.com.brochill.network.model.ReportSuggestionResponse
import app.com.brochill.networkcoremodule.RetrofitCallAPI
import app.com.brochill.repository.CommentRepo
import app.com.brochill.repository.ReportSuggestionRepo
import app.com.brochill.ui.activity.Dashboard
import app.com.brochill.ui.fragments.AndroidXI
import app.com.brochill.util.AppController
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel

import com.google.gson.Gson

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

class MainActivity : AppCompatActivity() {

    private var mViewModel: CreateVideoViewModel? = null
    var imageView: ImageView? = null
    private var videoView: VideoView? = null
    private val TAG = "MainActivity"
    /**
     * FileProvider content URI of the copied capture, or null until a copy succeeds; while it is
     * null, tapping share only logs the event.
     */
    var uri: Uri? = null
    /**
     * Set by each success branch and read by the share button to choose between shareVideo and
     * shareImage.
     */
    var isVideo: Boolean = true
    /**
     * Default one-element group list. A "lens_id" extra overwrites its first element in place, and
     * a config extra replaces the whole array.
     */
    private var LENS_GROUP_IDS = arrayOf("44b013f3-aa8d-41c3-afe6-07f4408073c0")
    private var loadingView: LinearLayout? = null
    var share: Boolean = false
    var handler = Handler(Looper.getMainLooper())
    /**
     * Set just before the delayed launch is posted; onDestroy reads it to decide whether to clear
     * the handler.
     */
    var isRunning = false
    var isShared = false
    /**
     * An empty value means no specific lens is chosen; the launch runnable, the share calls and
     * reportComment all test its length to choose their path.
     */
    var APPLY_LENS_BY_ID = ""
    /**
     * A non-empty quiz id makes shares send share info and makes reports go to the quiz instead of
     * the lens.
     */
    var quizId = ""
    var videoId = ""
    private var reportSuggestionResponse: ReportSuggestionResponse? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        AppController.getInstance().putEvent("camera_kit_video_clicked")
        val factory = Injector.createVideoFactory(this)
        mViewModel = ViewModelProviders.of(this
            , factory)
            .get(CreateVideoViewModel::class.java)
        imageView = findViewById(R.id.image_preview) as ImageView


        val btnMoreOption = findViewById<ImageView>(R.id.more)
        btnMoreOption.setOnClickListener {
            createReport(it)
        }
        // Requested at creation so the dialog data is ready later; if the menu is opened before a
        // successful response arrives, the report item shows nothing.
        getReportSuggestions()

        loadingView = findViewById<LinearLayout>(R.id.loading)

        videoView = findViewById(R.id.video_preview) as VideoView
        videoView?.setOnPreparedListener { player -> player.isLooping = true }
        // Local helper that hides both previews and shows the loading view; the cancel, failure
        // and play-result branches use it.
        fun clearMediaPreviews() {
            videoView?.visibility = View.GONE
            loadingView?.visibility = View.VISIBLE
            imageView?.visibility = View.GONE
        }

        val shareButton = findViewById<AppCompatButton>(R.id.share)
        // Launchers must be registered while onCreate runs, before the activity is started, which
        // the Activity Result API requires; registering later would throw.
        val customCameraKitActivityLauncher =
            registerForActivityResult(Capture) { captureResult: Result ->
                when (captureResult) {

                    is Result.Success.Video -> {
                        isVideo = true
                        // The target lives under Download/BroChill in external storage, named by
                        // the Utils helper with the "mp4" extension.
                        val newFile = File(
                            Environment.getExternalStorageDirectory(),
                            "Download/BroChill/" + Utils.getFilePathForSnapChat("mp4")
                        )
                        Log.d("status", "video Got capture result: " + captureResult)
                        videoView?.visibility = View.VISIBLE
                        loadingView?.visibility = View.GONE
                        // The preview plays the URI returned by the capture, not the copy, so the
                        // preview works even if the copy below fails.
                        videoView?.setVideoURI(captureResult.uri)
                        videoView?.start()
                        imageView?.visibility = View.GONE
                        shareButton.visibility = View.VISIBLE
                        // copyFile only logs its errors and removes the target on failure, so uri
                        // below is assigned only when the copy left a file behind.
                        copyFile(
                            captureResult.uri,
                            newFile
                        )

                        uri = if (newFile.exists()) FileProvider.getUriForFile(
                            this, "app.com.brochill.fileprovider",
                            newFile
                        ) else null

                    }
                    is Result.Success.Image -> {
                        Log.d("status", "image Got capture result: " + captureResult)
                        isVideo = false
                        val newFile = File(
                            Environment.getExternalStorageDirectory(),
                            "Download/BroChill/" + Utils.getFilePathForSnapChat("png")
                        )
                        imageView?.visibility = View.VISIBLE
                        imageView?.setImageURI(captureResult.uri)
                        videoView?.visibility = View.GONE
                        loadingView?.visibility = View.GONE
                        shareButton.visibility = View.VISIBLE
                        copyFile(
                            captureResult.uri, newFile
                        )
                        // Same as the video branch: uri is null when copyFile deleted or never
                        // made the target, which leaves share inert.
                        uri = if (newFile.exists()) FileProvider.getUriForFile(
                            this, "app.com.brochill.fileprovider",
                            newFile
                        ) else null
                    }
                    is Result.Cancelled -> {
                        // With no media to show, the screen closes and returns to whatever
                        // launched it.
                        clearMediaPreviews()
                        shareButton.visibility = View.GONE
                        finish()

                    }

                    is Result.Failure -> {
                        clearMediaPreviews()
                        shareButton.visibility = View.GONE
                        finish()

                    }

                }
            }



        val playCustomCameraKitActivityLauncher =
            registerForActivityResult(CustomCameraKitActivity.Play) { playResult: PlayResult ->
                Log.d(TAG, "Got play result: " + playResult)
                // Play results never touch uri or the share button, so an earlier capture stays
                // shareable after a Completed result.
                when (playResult) {

                    is PlayResult.Completed -> {
                        clearMediaPreviews()
                    }

                    is PlayResult.Failure -> {
                        clearMediaPreviews()
                        finish()
                    }

                }
            }

        // The manual launch buttons read LENS_GROUP_IDS and APPLY_LENS_BY_ID at click time, so the
        // intent overrides applied further down in onCreate still take effect.
        findViewById<Button>(R.id.button_capture_lenses)
            .setOnClickListener {
                customCameraKitActivityLauncher.launch(
                    WithLenses(
                        LENS_GROUP_IDS
                    )
                )
            }

        findViewById<Button>(R.id.button_capture_lenses_apply_by_id)
            .setOnClickListener {

                customCameraKitActivityLauncher.launch(
                    CustomCameraKitActivity.Configuration.WithLenses(
                        LENS_GROUP_IDS,
                        APPLY_LENS_BY_ID
                    )
                )
            }

        findViewById<ImageView>(R.id.back_button)
            .setOnClickListener {
                finish()

            }

        findViewById<ImageView>(R.id.home_button)
            .setOnClickListener {
                AppController.getInstance().putEvent("snap_filter_event", "snap_filter_preview_screen_home_icon_clicks")
                var i = Intent(this, Dashboard::class.java)
                startActivity(i);

            }

        findViewById<Button>(R.id.button_capture_lenses_prefetch_all)
            .setOnClickListener {
                // Passes null for the applied lens and the pattern string "\\S+" as the third
                // argument.
                customCameraKitActivityLauncher.launch(

                    WithLenses(
                        LENS_GROUP_IDS,
                        null,
                        "\\S+"
                    )
                )
            }

        findViewById<Button>(R.id.button_capture_lenses_idle_state)
            .setOnClickListener {
                // The named argument keeps the other WithLenses parameters at their defaults.
                customCameraKitActivityLauncher.launch(

                    WithLenses(
                        LENS_GROUP_IDS,
                        show_photo_library_button = false
                    )
                )
            }

        findViewById<Button>(R.id.button_capture_lenses_camera_facing_back)
            .setOnClickListener {
                customCameraKitActivityLauncher.launch(

                    WithLenses(
                        LENS_GROUP_IDS,
                        APPLY_LENS_BY_ID,
                        show_toggle_camera_facing_button = false
                    )
                )
            }

        findViewById<Button>(R.id.button_capture_lens)
            .setOnClickListener {
                customCameraKitActivityLauncher.launch(
                    WithLens(
                        APPLY_LENS_BY_ID,
                        LENS_GROUP_IDS.first()
                    )
                )
            }


        shareButton.setOnClickListener {

            // The event name ends with the companion lens_id, which is set at creation; for
            // example, a "g1,l2" extra gives an event ending in "_l2".
            AppController.getInstance().putEvent("snap_filter_event", "snap_filter_video_sharing_$lens_id")

            uri?.let {
                if (isVideo)
                    shareVideo(
                        shareUri = it
                    )
                else

                    shareImage(
                        shareUri = it
                    )
            }
        }


        findViewById<Button>(R.id.button_play_lenses)
            .setOnClickListener {
                playCustomCameraKitActivityLauncher.launch(
                    CustomCameraKitActivity.Configuration.WithLenses(
                        LENS_GROUP_IDS
                    )
                )
            }

        findViewById<Button>(R.id.button_play_lens)
            .setOnClickListener {
                playCustomCameraKitActivityLauncher.launch(
                    CustomCameraKitActivity.Configuration.WithLens(
                        APPLY_LENS_BY_ID,
                        LENS_GROUP_IDS.first()
                    )
                )
            }
        // Each extra is read only when hasExtra reports it present.
        if (intent != null && intent.hasExtra("quiz_id")) {
            quizId = intent.getStringExtra("quiz_id")!!
        }

        if (intent != null && intent.hasExtra("videoId")) {
            videoId = intent.getStringExtra("videoId")!!
            Log.d("status", "quizId : $quizId")

        }
        // A config extra takes precedence: the else-if means a "lens_id" extra is ignored whenever
        // "camera_kit_config" is present.
        if (intent != null && intent.hasExtra("camera_kit_config")) {
            val myObject: CameraKitConfig? =
                intent.getStringExtra("camera_kit_config")?.let { Gson().fromJson(it, CameraKitConfig::class.java) }

            myObject?.let {
                // An empty lens_id or group list in the config leaves the matching default
                // untouched.
                if (it.lens_id.length > 0) {
                    APPLY_LENS_BY_ID = it.lens_id
                    Log.d("status", "intent APPLY_LENS_BY_ID :$APPLY_LENS_BY_ID")
                }
                if (!it.group_id.isEmpty()) {
                    LENS_GROUP_IDS = it.group_id.toTypedArray()
                    Log.d("status", "LENS_GROUP_IDS :$LENS_GROUP_IDS")
                }

            }

        } else if (intent != null && intent.hasExtra("lens_id")) {
            // "lens_id" is either "groupId,lensId" or a single group id
            if (intent.getStringExtra("lens_id")?.split(",") != null &&
                intent.getStringExtra("lens_id")?.split(",")?.size == 2) {
                var lens_name = intent.getStringExtra("lensName")
                // With "g1,l2", the first group becomes "g1" and the applied lens becomes "l2". A
                // value such as "a,b,c" splits into three parts and falls to the else branch, so
                // the whole string becomes the group id.
                LENS_GROUP_IDS[0] = intent.getStringExtra("lens_id")!!.split(",")[0]
                APPLY_LENS_BY_ID = intent.getStringExtra("lens_id")!!.split(",")[1]
            }else{
                LENS_GROUP_IDS[0] = intent.getStringExtra("lens_id")!!
            }

        }

        // Re-checks the same extras in the same order as above to choose the launch configuration.
        // The config path always launches WithLenses, even when the config set a lens id, and
        // launches nothing if the JSON parses to null.
        val launchRunnable = Runnable {
            when {
                intent != null && intent.hasExtra("camera_kit_config") -> {
                    val myObject: CameraKitConfig? =
                        intent.getStringExtra("camera_kit_config")
                            ?.let { Gson().fromJson(it, CameraKitConfig::class.java) }
                    myObject?.let {
                        customCameraKitActivityLauncher.launch(
                            CustomCameraKitActivity.Configuration.WithLenses(
                                LENS_GROUP_IDS
                            )
                        )
                    }


                }
                intent != null && intent.hasExtra("lens_id") -> {
                    // A lens id taken from "g1,l2" launches WithLens("l2", "g1"); a plain group id
                    // launches WithLenses with that group.
                    if (APPLY_LENS_BY_ID.length > 0) {
                        customCameraKitActivityLauncher.launch(
                            CustomCameraKitActivity.Configuration.WithLens(
                                APPLY_LENS_BY_ID,
                                LENS_GROUP_IDS.first()
                            )
                        )
                    } else {
                        customCameraKitActivityLauncher.launch(
                            CustomCameraKitActivity.Configuration.WithLenses(
                                LENS_GROUP_IDS
                            )
                        )
                    }
                }
                else -> {
                    customCameraKitActivityLauncher.launch(
                        CustomCameraKitActivity.Configuration.WithLenses(
                            LENS_GROUP_IDS
                        )
                    )
                }
            }
        }
        // Copied into the companion so the share event can read it; every new instance overwrites
        // it.
        lens_id=APPLY_LENS_BY_ID
        isRunning = true
        // Runs on the main looper 1000 ms later, after onCreate has returned, and chooses the
        // launch from the fields set above.
        handler.postDelayed(launchRunnable, 1000)
    }


    /**
     * Restarts the video from the copied file's URI when returning to the screen, for example from
     * the share sheet, but only if the video preview is visible, a copy exists and playback has
     * stopped.
     */
    override fun onResume() {
        super.onResume()

        videoView?.let {
            if (it.visibility == View.VISIBLE && uri != null) {
                if (!videoView!!.isPlaying) {
                    loadingView?.visibility = View.GONE
                    videoView?.setVideoURI(uri)
                    videoView?.start()
                }
            }
        }
    }

    /**
     * Builds an ACTION_SEND chooser input with a read grant, so the receiving app can open the
     * FileProvider URI without storage permission.
     */
    private fun shareVideo(shareUri: Uri) {
        AppController.getInstance().putEvent("share_video_camera_kit", AppPreferences.getInstance().getString("locale"))
        if (quizId.length > 0) {
            // Reports the applied lens id when one is set, otherwise the first group id; for
            // example, "g1,l2" sends "l2", while "g1" alone sends "g1".
            mViewModel?.sendVideoShareInfo(
                quizId,
                "others",
                if (APPLY_LENS_BY_ID.length > 0) APPLY_LENS_BY_ID else LENS_GROUP_IDS[0]
            )
        }
        share = true
        val videoIntent = Intent(Intent.ACTION_SEND)
        videoIntent.type = "video/*"
        videoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        videoIntent.putExtra(Intent.EXTRA_STREAM, shareUri)
        startActivity(videoIntent)
    }

    /**
     * Mirrors shareVideo with an image MIME type; it sets isShared after starting the intent
     * instead of setting share.
     */
    private fun shareImage(shareUri: Uri) {
        AppController.getInstance().putEvent("share_image_camera_kit", AppPreferences.getInstance().getString("locale"))

        if (quizId.length > 0) {
            mViewModel?.sendVideoShareInfo(
                quizId,
                "others",
                if (APPLY_LENS_BY_ID.length > 0) APPLY_LENS_BY_ID else LENS_GROUP_IDS[0]
            )
        }
        val imageIntent = Intent(Intent.ACTION_SEND)
        imageIntent.type = "image/*"
        imageIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        imageIntent.putExtra(Intent.EXTRA_STREAM, shareUri)
        startActivity(imageIntent)
        isShared = true
    }

    companion object {
        /**
         * Shared across all instances, so its value comes from the most recently created screen.
         */
        var lens_id = ""
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isRunning) {
            isRunning = false
            handler.removeMessages(0)
        }
    }

    /**
     * Ensures the parent folders exist, removes any previous target through AndroidXI.delete, then
     * streams the content URI into a fresh file and asks the media scanner to index it. Every
     * exception is caught, logged and followed by deleting the target, so callers learn of success
     * only from whether the file exists.
     */
    private fun copyFile(inputPath: Uri, outputPath: File){
        try {

            //create output directory if it doesn't exist
            if (!outputPath.parentFile.exists())
                outputPath.parentFile.mkdirs()
            if (outputPath.exists())
              AndroidXI.delete(this, outputPath)
            if (!outputPath.exists()) {
                outputPath.createNewFile()
            }
            // If the resolver returns null, the !! throws, the generic catch handles it, and the
            // target is deleted.
            var inputStream: InputStream = contentResolver.openInputStream(inputPath)!!
            inputStream.use {
            val out: OutputStream = FileOutputStream(outputPath)
            out.use {

            val buffer = ByteArray(1024)
            var read: Int
            // Stops when read returns -1. Each write copies exactly the bytes read, so a 2500-byte
            // source is written as 1024, 1024 and 452 bytes.
            while (inputStream.read(buffer).also { read = it } != -1) {
                out.write(buffer, 0, read)
            }
            inputStream.close()

            // write the output file
            out.flush()
            out.close()
            }
            }
            // Scanning happens only after both streams are closed, so the indexed file is
            // complete.
            MediaScannerConnection.scanFile(
                this,
                arrayOf(outputPath.absolutePath),
                null
            ) { path, uri ->
                Log.i(
                    "TAG",
                    "Finished scanning $path"
                )
            }

        } catch (fnfe1: FileNotFoundException) {
            fnfe1.message?.let { Log.d("status", "m:" + it) }
            outputPath.delete()
        } catch (e: Exception){
            outputPath.delete()

            Log.e("status", "e :" + e.message)
        }
    }

    /**
     * Shows a popup menu whose only handled item opens the reason dialog. commentId is only
     * logged, and the item still reports the click as consumed when no suggestions have loaded.
     */
    fun createReport(view: View) {
        var commentId = "test"
        val popup = PopupMenu(this@MainActivity, view)
        popup.inflate(R.menu.report_menu)
        popup.setOnMenuItemClickListener { item: MenuItem ->
            when (item.itemId) {
                R.id.action_report_others_comment -> {


                    Utils.log("videoCommentsFragment getReport Suggestions with commentid:$commentId")

                    if (reportSuggestionResponse != null)
                        showReportSuggestionDialog(reportSuggestionResponse!!)
                    true
                }
                else -> false
            }
        }
        popup.show()
    }


    private fun getReportSuggestions() {

        // The repository instance is obtained through getInstance, and the observer is tied to
        // this activity's lifecycle.
        val viewModel = ReportSuggestionRepo.getInstance(RetrofitCallAPI.getInstanceOfAPIClient())
        // Requests suggestions for the "lense" category.
        viewModel.getReportSuggestions("lense")
        viewModel.getSuggestionEvent()
            .observe(this, { reportCommentResponseResource: Resource<ReportSuggestionResponse> ->
                if (reportCommentResponseResource.status == Resource.Status.SUCCESS) {
                    // Keeps the latest successful response; a failure only shows its message and
                    // leaves any earlier data in place.
                    reportSuggestionResponse = reportCommentResponseResource.data
                } else {
                    Toast.makeText(this, reportCommentResponseResource.message, Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * The observer is attached before the request is sent so its result reaches the toast. A
     * non-empty quizId reports the quiz as "video"; otherwise the applied lens id is reported.
     */
    private fun reportComment(reportItem: ReportItem?) {
        // A null item gives the string "null" through Kotlin's nullable toString.
        val reportId: String = reportItem?.id.toString()
        val viewModel = CommentRepo.getInstance(RetrofitCallAPI.getInstanceOfAPIClient())
        viewModel.getReportEvent().observe(this) { responseResource ->
            if (responseResource.status == Resource.Status.SUCCESS) {
                Utils.log("reported Successfully")
                Toast.makeText(this@MainActivity, "Reported Successfully", Toast.LENGTH_SHORT).show()
            } else {
                Utils.log("reported error")
                Toast.makeText(this@MainActivity, responseResource.message, Toast.LENGTH_SHORT).show()
            }
        }

        if (quizId.length > 0) {
            Utils.log("caall report image comment")
            viewModel.reportComment(quizId, reportId, reportItem, "video");
        } else {
            viewModel.reportLense(APPLY_LENS_BY_ID, reportId)
            Utils.log("caall report vid comment")
        }

    }

    @SuppressLint("NewApi")
    private fun showReportSuggestionDialog(reportSuggestionResponse: ReportSuggestionResponse) {

        val builder = AlertDialog.Builder(this)
        builder.setTitle("Choose a Reason")

        // Names are added in data order, so a checked list position indexes straight into
        // reportSuggestionResponse.data when Report is pressed.
        val arrayAdapter: ArrayAdapter<String> =
            ArrayAdapter(this, R.layout.resport_suggestion_item)

        for (suggestionItem in reportSuggestionResponse.data) {

            arrayAdapter.add(suggestionItem.suggestionName)

        }

        // -1 starts the dialog with nothing checked, which the Report handler treats as no choice.
        builder.setSingleChoiceItems(arrayAdapter, -1) { dialog, which ->
            arrayAdapter.notifyDataSetChanged()

        }

        //define negative button
        builder.setNegativeButton("Cancel") { dialog, which ->

        }

        //define positive
        builder.setPositiveButton("Report"){ dialog, which -> // get the selected item

                val currentPosition = (dialog as AlertDialog).listView.checkedItemPosition
                //based on position you can get data one how you want...
                if (currentPosition != -1) {
                    //if selected , perform actions
                    val reportSuggestionItem = reportSuggestionResponse.data.get(currentPosition)
                    // Sends the report for the checked suggestion; the dialog closes on its own
                    // after a positive-button click.
                    reportComment(reportSuggestionItem)

                } else {
                    //if not selected , show toast
                    Toast.makeText(this@MainActivity, "Choose a Reason to report", Toast.LENGTH_SHORT).show()
                }

            }

        val dialog = builder.create()

        // The dialog's buttons exist only once it is shown, so their colours are set in the show
        // listener.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(resources.getColor(R.color.blue_high))
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(resources.getColor(R.color.blue_high))
        }
        // Only the buttons close the dialog, so a stray tap outside it cannot cancel the choice.
        dialog.setCanceledOnTouchOutside(false)
        if (!dialog.isShowing) {
            dialog.show()
        } else {
            dialog.dismiss()
        }
    }

}
