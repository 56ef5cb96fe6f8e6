package app.com.brochill.ui.fragments.createvideo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Build
import android.util.Size
import android.view.Choreographer
import android.view.Surface
import android.view.TextureView
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.com.brochill.create_video.AEAsset
import app.com.brochill.customlottie.loader.LoaderType
import app.com.brochill.network.model.video_quiz.CreateVideoLens
import app.com.brochill.network.model.video_quiz.CreateVideoLensData
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.network.model.video_quiz.LensData
import app.com.brochill.util.Utils
import com.belrorix.camerakit.ImageProcessors
import com.belrorix.camerakit.Session
import com.belrorix.camerakit.invoke
import com.belrorix.camerakit.lenses.LensesComponent
import com.belrorix.camerakit.lenses.observe
import com.belrorix.camerakit.lenses.whenHasFirst
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CreateVideoNewViewModel : ViewModel() {

    private fun processLensData(videoQuizDetails: Data): CreateVideoLensData {
        return try {
            // Only the first lens feature and its first lens detail are used. A null or empty list
            // produces data with no lens.
            val lensData: CreateVideoLensData = if (videoQuizDetails.lenseFeatures?.isNotEmpty() == true) {
                val lenseFeatures = videoQuizDetails.lenseFeatures[0]
                val createVideoLens = CreateVideoLens(
                    lenseFeatures.image_num,
                    lenseFeatures.duplicated_num,
                    lenseFeatures.lense_details[0]
                )
                CreateVideoLensData(
                    true,
                    videoQuizDetails.inputImagesCount,
                    videoQuizDetails.userImageCount,
                    createVideoLens
                )
            } else {
                CreateVideoLensData(
                    false,
                    videoQuizDetails.inputImagesCount,
                    videoQuizDetails.userImageCount,
                    null
                )
            }
            lensData
        } catch (e: Exception) {
            Utils.vlogException("exception in processLensData ${e.printStackTrace()}")
            // On any failure the image counts fall back to 0 and no lens is attached.
            CreateVideoLensData(
                false,
                videoQuizDetails.inputImagesCount ?: 0,
                videoQuizDetails.userImageCount ?: 0,
                null
            )
        }

    }

    private fun removeWhitespaces(input: String): String {
        return input.replace(" ", "")
    }

    fun processAeAssetWithSnapData(data: ImagesAndSnapData) {
        try {
            viewModelScope.launch(Dispatchers.Default) {
                val uriList = data.uriList
                val lensFeatures = data.lensFeatures
                // Every position listed by every lens detail gets its own filter run.
                // assetsNeedToSwitch carries the number of lens details.
                for (j in lensFeatures.lense_details.indices) {
                    val lensData = lensFeatures.lense_details[j]
                    for (i in lensData.positions_to_switch_to) {
                        val applyFilterData = ApplyFilterData(
                            aeAsset = data.aeAsset,
                            uriList = uriList,
                            snapPosition = i,
                            lensData = lensData,
                            assetsNeedToSwitch = lensFeatures.lense_details.size,
                        )
                        // The texture view and context must already be set before this is called.
                        applyFilter(_textureView.value!!, applyFilterData, _context.value!!)
                    }
                }
            }
        } catch (e: Exception) {
            Utils.vlogException("exception in processAeAssetWithSnapData ${e.printStackTrace()}")
        }
    }

    suspend fun applyFilter(
        texture: TextureView,
        data: ApplyFilterData,
        context: Context
    ) {
        // Any uncaught failure in this coroutine still hands the current images on, just without
        // the filter.
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, exception ->
            // on failure the images are handed on without the filter
            exception.printStackTrace()
            populateImagesInAeAsset(data.uriList, context, data.aeAsset)
        }) {
            kotlin.run {
                freeMemory()
                texture.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                filterCompletedWithoutFailing=true
                getDialogStateLiveData().postValue(DialogState(LoaderType.LENSES, true))
                val session = Session(context)
                session.lenses.repository.get(
                    LensesComponent.Repository.QueryCriteria.ById(
                        data.lensData.lense_id, data.lensData.group_id
                    )
                ) { result ->
                    result.whenHasFirst { lens ->
                        session.lenses.processor.apply(lens)
                    }
                }
                // Runs on the main dispatcher after this block. The unfiltered fallback happens
                // only if the flag set above has been cleared by then.
                viewModelScope.launch {
                    if (!filterCompletedWithoutFailing) {
                        closeSnap(session)
                        populateImagesInAeAsset(data.uriList, context, data.aeAsset)
                    }
                }

                val canvasSize = Size(1080, 1920)
                val surfaceTexture = SurfaceTexture(0)
                surfaceTexture.setDefaultBufferSize(canvasSize.width, canvasSize.height)
                // Leaves the texture attached to no GL context, so whoever consumes the input can
                // attach it to its own.
                surfaceTexture.detachFromGLContext()

                val input = ImageProcessors.inputFrom(
                    surfaceTexture,
                    canvasSize.width,
                    canvasSize.height,
                    0,
                    false,
                    filedOfView,
                    filedOfView
                )
                // Kept so the input connection can be closed later.
                closeOnDestroy.add(session.processor.connectInput(input))
                inputSurface = Surface(surfaceTexture)

                // content URIs are opened through the ContentResolver only on Android Q and later.
                // Every other string is decoded as a file path.
                val inputImage =
                    if (data.uriList[data.snapPosition]!!.contains("content:/") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val contentResolver = context.contentResolver
                        val stream = contentResolver.openInputStream(
                            Uri.parse(
                                data.uriList[data.snapPosition]!!
                            )
                        )
                        val bitmap = BitmapFactory.decodeStream(stream)
                        stream?.close()
                        bitmap
                    } else {
                        BitmapFactory.decodeFile(data.uriList[data.snapPosition]!!)
                    }
                // An undecodable image leaves the list unfiltered and releases the session.
                if (inputImage == null) {
                    populateImagesInAeAsset(data.uriList, context, data.aeAsset)
                    closeSnap(session)
                    return@launch
                }
                // Fits the whole image inside the canvas with its aspect ratio kept. A 4000x3000
                // photo gives min(1080/4000, 1920/3000) = min(0.27, 0.64) = 0.27, so it is drawn
                // at 1080x810.
                val scale =
                    minOf(
                        canvasSize.width.toFloat() / inputImage.width,
                        canvasSize.height.toFloat() / inputImage.height
                    )
                val snapMetrics = SnapMetrics(
                    inputImage.width * scale,
                    inputImage.height * scale,
                    canvasSize.width.toFloat(),
                    canvasSize.height.toFloat()
                )
                val scaleFactorMatrix = Utils.getRectF(data.lensData.gravity, snapMetrics)
                // The filtered result is read from the TextureView once the lens reports it is
                // applied. If the view has no bitmap yet, the event is ignored.
                session.lenses.processor.observe { event ->
                    if (event is LensesComponent.Processor.Event.Applied) {
                        val output = texture.bitmap ?: return@observe
                        processCameraKitOutput(
                            output,
                            snapMetrics,
                            data.uriList,
                            data.lensData,
                            scaleFactorMatrix,
                            inputImage,
                            context,
                            data.aeAsset,
                            data.snapPosition
                        )
                        closeSnap(session)
                    }
                }
                // draws the input image into the lens input on every frame
                inputSurfaceUpdateCallback = object : Choreographer.FrameCallback {
                    override fun doFrame(frameTimeNanos: Long) {
                        val canvas = inputSurface.lockCanvas(null)
                        canvas.drawBitmap(inputImage, null, scaleFactorMatrix, null)
                        inputSurface.unlockCanvasAndPost(canvas)
                        choreographer.postFrameCallback(this)
                    }
                }
                choreographer.postFrameCallback(inputSurfaceUpdateCallback)
            }
        }
    }

    /**
     * cameraKit output
     */
    internal fun processCameraKitOutput(
        bitmap: Bitmap,
        metrics: SnapMetrics,
        uriList: MutableList<String?>,
        lensData: LensData,
        destrect: RectF,
        inputImage: Bitmap,
        context: Context,
        aeAsset: AEAsset,
        position: Int
    ) {
        viewModelScope.launch(
            Dispatchers.IO + CoroutineExceptionHandler { _, exception ->
                // on failure the images are handed on without the filter
                exception.printStackTrace()
                populateImagesInAeAsset(uriList, context, aeAsset)
            }
        ) {
            filterCompletedWithoutFailing=true
            // The file name is the current date string with its spaces removed.
            val filename =
                File(
                    context.filesDir,
                    "${removeWhitespaces(Calendar.getInstance().time.toString())}snap.jpg"
                )
            val fos = FileOutputStream(filename)
            // When not fullscreen, only the area where the image was drawn is kept, at the image's
            // original size. Otherwise the whole output is resized to the canvas size. compress
            // returns false on failure.
            val status = if (lensData.isFullscreen == 0) {
                // Maps canvas coordinates to output pixels. A 540-pixel-wide output gives scale
                // 0.5, so a 1080x810 destination rect is cut as 540x405 and then stretched back to
                // the input image's own size.
                val scale: Float = bitmap.width / metrics.canvasWidth
                val croppedScaledBitmap = Bitmap.createScaledBitmap(
                    Bitmap.createBitmap(
                        bitmap,
                        (destrect.left * scale).toInt(),
                        (destrect.top * scale).toInt(),
                        ((destrect.right - destrect.left) * scale).toInt(),
                        ((destrect.bottom - destrect.top) * scale).toInt()
                    ),
                    inputImage.width,
                    inputImage.height,
                    false
                )
                croppedScaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            } else {
                val scaledBitmap = Bitmap.createScaledBitmap(
                    bitmap, metrics.canvasWidth.toInt(),
                    metrics.canvasHeight.toInt(), false
                )
                scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            }
            // On a failed write, the list is handed on with this entry unchanged.
            if (status.not()) {
                populateImagesInAeAsset(uriList, context, aeAsset)
                return@launch
            }
            //write file
            withContext(Dispatchers.IO) {
                fos.flush()
                fos.close()
            }
            // The old entry must be read before it is overwritten on the next line.
            setLatestFilteredUri(uriList[position]!!)
            uriList[position] = filename.absolutePath
            setLatestFilterAppliedUri(uriList[position]!!)
            populateImagesInAeAsset(uriList, context, aeAsset)
        }
    }

}
