/*
 * Callers start it through the Capture or Play contract; both build the same intent via intentFor,
 * carrying the Configuration and a capture flag. onCreate reads them and builds a full-screen
 * TextureView with a button row at the bottom. It then opens a Camera Kit Session, connects the
 * processor output to that view and, when a lens id is known, fetches the lens and applies the
 * first match. A capture or a gallery pick ends through finishWith with RESULT_OK, the uri as data
 * and a media-type extra. onDestroy closes the preview connection first, then the session.
 */
package app.com.brochill.camera_kit

import app.com.brochill.R
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.TextureView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.snap.camerakit.Session
import com.snap.camerakit.connectOutput
import com.snap.camerakit.invoke
import com.snap.camerakit.lenses.LensesComponent
import com.snap.camerakit.lenses.whenHasFirst
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import kotlinx.parcelize.Parcelize

/**
 * The lens camera: shows the lens preview of the session and returns what the user takes, a frame
 * of the preview or a photo from the library. [Capture] starts it to take a picture, [Play] only
 * to try the lenses.
 */
class CustomCameraKitActivity : AppCompatActivity() {

    /**
     * Which lenses the camera offers: every lens of the groups (one applied at once by id, others
     * prefetched by pattern), or the one lens.
     */
    sealed class Configuration : Parcelable {
        /**
         * Parcelize makes each subtype Parcelable, so the configuration can travel as an intent
         * extra and be read back as the sealed parent.
         */
        @Parcelize
        data class WithLenses(
            val lensGroupIds: Array<String>,
            val applyLensById: String? = null,
            val prefetchLensByIdPattern: String? = null,
            val show_photo_library_button: Boolean = true,
            val show_toggle_camera_facing_button: Boolean = true
        ) : Configuration()

        @Parcelize
        data class WithLens(val lensId: String, val lensGroupId: String) : Configuration()
    }

    /**
     * Launches the camera with its capture and gallery buttons and turns the result into an image,
     * a video, a cancel or a failure.
     */
    object Capture : ActivityResultContract<Configuration, Capture.Result>() {
        sealed class Result {
            sealed class Success(val uri: Uri) : Result() {
                class Image(uri: Uri) : Success(uri)
                class Video(uri: Uri) : Success(uri)
            }
            object Cancelled : Result()
            object Failure : Result()
        }

        override fun createIntent(context: Context, input: Configuration): Intent =
            intentFor(context, input, true)

        /**
         * Order matters. A cancel is checked first. Then any other non-OK code or a missing uri is
         * a Failure, for example RESULT_FIRST_USER from a missing configuration or a failed write.
         * Only then does the media-type extra pick Video for "video" and Image for anything else.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Result {
            val uri = intent?.data
            return when {
                resultCode == Activity.RESULT_CANCELED -> Result.Cancelled
                resultCode != Activity.RESULT_OK || uri == null -> Result.Failure
                intent.getStringExtra(EXTRA_MEDIA_TYPE) == MEDIA_VIDEO -> Result.Success.Video(uri)
                else -> Result.Success.Image(uri)
            }
        }
    }

    object Play : ActivityResultContract<Configuration, Play.Result>() {
        sealed class Result {
            object Completed : Result()
            object Failure : Result()
        }

        override fun createIntent(context: Context, input: Configuration): Intent =
            intentFor(context, input, false)

        /**
         * Play mode has no buttons, so the screen usually ends by back press with RESULT_CANCELED,
         * which counts as Completed like RESULT_OK; any other code is a Failure.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Result =
            if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) Result.Completed
            else Result.Failure
    }

    /**
     * Set only after a configuration is found, which is why onDestroy checks isInitialized: the
     * early-finish path never assigns it.
     */
    private lateinit var session: Session
    private lateinit var preview: TextureView
    /**
     * Holds the preview connection so it is closed before the session it reads from.
     */
    private val closeOnDestroy = mutableListOf<Closeable>()

    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * activity is started; a null uri, from a dismissed picker, leaves the camera open.
     */
    private val pickPhoto = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) finishWith(uri, MEDIA_IMAGE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a configuration the screen ends at once with RESULT_FIRST_USER, which both
        // contracts map to Failure.
        val configuration = intent.getParcelableExtra<Configuration>(EXTRA_CONFIGURATION)
        if (configuration == null) {
            setResult(RESULT_FIRST_USER)
            finish()
            return
        }
        // Defaults to true, so an intent without the flag behaves like Capture.
        val capture = intent.getBooleanExtra(EXTRA_CAPTURE, true)

        preview = TextureView(this)
        val buttons = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
        }
        if (capture) {
            buttons.addView(Button(this).apply {
                text = getString(R.string.creation_capture)
                setOnClickListener { captureFrame() }
            })
            // WithLens always gets the gallery button; WithLenses gets it only when
            // show_photo_library_button is true.
            if (configuration !is Configuration.WithLenses || configuration.show_photo_library_button) {
                buttons.addView(Button(this).apply {
                    text = getString(R.string.creation_gallery)
                    setOnClickListener { pickPhoto.launch("image/*") }
                })
            }
        }
        setContentView(FrameLayout(this).apply {
            setBackgroundColor(Color.BLACK)
            addView(preview, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            // FrameLayout stacks its children, so the button row overlays the bottom of the
            // preview.
            addView(buttons, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
            ))
        })

        session = Session(this)
        closeOnDestroy.add(session.processor.connectOutput(preview))
        // WithLens("a", "g") queries lens "a" in group "g". WithLenses without applyLensById gives
        // an empty id and nothing is applied. lensGroupIds must not be empty, because first()
        // throws on an empty array.
        val (lensId, groupId) = when (configuration) {
            is Configuration.WithLens -> configuration.lensId to configuration.lensGroupId
            is Configuration.WithLenses -> (configuration.applyLensById ?: "") to configuration.lensGroupIds.first()
        }
        if (lensId.isNotEmpty()) {
            // Only the first lens of the result is applied; an empty result leaves the preview
            // without a lens.
            session.lenses.repository.get(LensesComponent.Repository.QueryCriteria.ById(lensId, groupId)) { result ->
                result.whenHasFirst { lens -> session.lenses.processor.apply(lens) }
            }
        }
    }

    /**
     * Writes what the preview shows now (a blank frame of its size when it shows nothing) to a png
     * in the cache and returns it.
     */
    private fun captureFrame() {
        // bitmap is null while the TextureView has no surface, and coerceAtLeast(1) keeps
        // createBitmap from getting a zero size before layout: a 0 by 0 view yields a 1 by 1 black
        // frame.
        val frame = preview.bitmap ?: Bitmap.createBitmap(
            preview.width.coerceAtLeast(1), preview.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888
        ).apply { eraseColor(Color.BLACK) }
        try {
            // The millisecond timestamp keeps successive captures from overwriting one file.
            val file = File(cacheDir, "camera_kit_${System.currentTimeMillis()}.png")
            // PNG is lossless, so the quality argument has no effect; use closes the stream even
            // when compress throws.
            FileOutputStream(file).use { frame.compress(Bitmap.CompressFormat.PNG, 100, it) }
            finishWith(Uri.fromFile(file), MEDIA_IMAGE)
        } catch (e: Exception) {
            setResult(RESULT_FIRST_USER)
            finish()
        }
    }

    private fun finishWith(uri: Uri, type: String) {
        setResult(RESULT_OK, Intent().setData(uri).putExtra(EXTRA_MEDIA_TYPE, type))
        finish()
    }

    override fun onDestroy() {
        // Closes the output connection before the session.
        closeOnDestroy.forEach(Closeable::close)
        if (::session.isInitialized) session.close()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_CONFIGURATION = "camera_kit_configuration"
        private const val EXTRA_CAPTURE = "camera_kit_capture"
        private const val EXTRA_MEDIA_TYPE = "camera_kit_media_type"
        private const val MEDIA_IMAGE = "image"
        private const val MEDIA_VIDEO = "video"

        /**
         * Shared by both contracts; only the capture flag differs, true for Capture and false for
         * Play.
         */
        private fun intentFor(context: Context, configuration: Configuration, capture: Boolean): Intent =
            Intent(context, CustomCameraKitActivity::class.java)
                .putExtra(EXTRA_CONFIGURATION, configuration)
                .putExtra(EXTRA_CAPTURE, capture)
    }
}
