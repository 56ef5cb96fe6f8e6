/*
 * Runs an in-app camera screen: it asks for the camera permission, binds a preview and a
 * still-capture use case to this fragment, and passes each saved photo to the host through
 * PickedPictureListener. Each lens or flash change goes back through setupCamera, which builds a
 * new ImageCapture and rebinds both use cases, so a new setting only applies after that rebind.
 * Photos are written on a single background thread that the fragment owns, while binding and
 * tap-to-focus run on the main thread. The gallery thumbnail follows the activity-scoped
 * ImageSharedViewModel, so it shows whatever URL is posted there.
 */
package app.com.brochill.ui.fragments.camera_image_upload.fragment

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Toast

import androidx.camera.core.AspectRatio
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import app.com.brochill.R
import app.com.brochill.ui.fragments.camera_image_upload.viewmodel.ImageSharedViewModel
import app.com.brochill.util.FileUtilities

import com.bumptech.glide.Glide
import com.google.common.util.concurrent.ListenableFuture
import com.mikhaellopez.circularimageview.CircularImageView

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CameraFragment() : Fragment() {
    lateinit var pickedPictureListener: PickedPictureListener

    /**
     * Sets the listener that the gallery, back and capture paths call. A fragment made with the
     * no-argument constructor has no listener, and those calls would throw until one is set.
     */
    constructor(pickedPictureListener: PickedPictureListener) : this() {
        this.pickedPictureListener = pickedPictureListener
    }

    private var frontCamera = false
    /**
     * Cycles OFF to ON to AUTO to OFF. setupCamera maps it onto the ImageCapture flash constants,
     * and any other value leaves the builder's default.
     */
    private var flashMode = "OFF"
    private lateinit var processCameraProvider: ProcessCameraProvider
    private lateinit var viewFinder: PreviewView
    private lateinit var processCameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    /**
     * Registered as a field initializer so the launcher exists before the fragment is created. A
     * grant binds the camera; a denial only shows a toast and nothing is bound.
     */
    private val cameraProviderResult = registerForActivityResult(ActivityResultContracts.RequestPermission()){
        if(it){
            setupCamera()
        } else {
            Toast.makeText(context, "The camera permission is required", Toast.LENGTH_SHORT).show()
        } }
    private lateinit var cameraCaptureImageButton: ImageButton
    /**
     * Stays null until the first setupCamera listener runs, so takePhoto does nothing before the
     * permission is granted.
     */
    private var imageCapture: ImageCapture? = null
    private lateinit var cameraSelector: CameraSelector
    private lateinit var imgCaptureExecutor: ExecutorService
    private lateinit var ivGallery: CircularImageView
    private lateinit var iv_back: ImageView
    private lateinit var flashImageView: ImageView
    private lateinit var myViewModel: ImageSharedViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment the system recreates has no listener, so it removes itself; the parent adds a
        // new camera when it makes its view again.
        if (!::pickedPictureListener.isInitialized) parentFragmentManager.beginTransaction().remove(this).commit()
        // Each setupCamera call adds another listener to this one future; once the future is
        // complete, new listeners run right away on the main executor.
        processCameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.camera_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        myViewModel = ViewModelProvider(requireActivity()).get(ImageSharedViewModel::class.java)
        initView(view)

        cameraProviderResult.launch(android.Manifest.permission.CAMERA)
        // Created here, after the launch, but the permission result arrives later, so the executor
        // exists before any capture can start.
        imgCaptureExecutor = Executors.newSingleThreadExecutor()

        // Observed with viewLifecycleOwner, so thumbnail loads stop when the view is destroyed.
        myViewModel.imageUrl.observe(viewLifecycleOwner){
            Glide.with(requireContext()).load(it).into(ivGallery)
        }
    }

    private fun initView(view: View){
        viewFinder = view.findViewById(R.id.viewFinder)
        cameraCaptureImageButton = view.findViewById(R.id.cameraCaptureImageButton)
        ivGallery = view.findViewById(R.id.iv_gallery)
        iv_back = view.findViewById(R.id.iv_back)
        flashImageView = view.findViewById(R.id.flashImageView)

        val ivSwitch = view.findViewById<ImageView>(R.id.iv_switch)

        ivSwitch.setOnClickListener {
            // frontCamera mirrors this choice because takePhoto needs it to decide whether to flip
            // the saved image.
            if (cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA) {
                cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
                frontCamera = true
            } else {
                cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
                frontCamera = false
            }

            setupCamera()
        }

        cameraCaptureImageButton.setOnClickListener {
            takePhoto()
        }

        ivGallery.setOnClickListener {
            pickedPictureListener.openedGallery()
        }

        iv_back.setOnClickListener {
            pickedPictureListener.closeScreen()
        }

        flashImageView.setOnClickListener {
            if (flashMode == "OFF") {
                flashMode = "ON"
                flashImageView.setImageResource(R.drawable.ic_baseline_flash_on_24)
            } else if (flashMode == "ON") {
                flashMode = "AUTO"
                flashImageView.setImageResource(R.drawable.ic_baseline_flash_auto_24)
            } else if (flashMode == "AUTO") {
                flashMode = "OFF"
                flashImageView.setImageResource(R.drawable.ic_baseline_flash_off_24)
            }
            setupCamera()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The provider is only assigned inside setupCamera's listener, so after a denied
        // permission there is nothing to unbind. shutdown rejects new captures but lets a queued
        // one finish.
        if (::processCameraProvider.isInitialized){
            processCameraProvider.unbindAll()
        }
        imgCaptureExecutor.shutdown()
    }

    private fun setupCamera() {
        processCameraProviderFuture.addListener({
            // get() does not block here because the listener only runs after the future has
            // completed.
            processCameraProvider = processCameraProviderFuture.get()

            // A fresh use case on each call, so the old flash setting never carries over to the
            // rebound camera.
            imageCapture = ImageCapture.Builder()
                .setTargetAspectRatio(AspectRatio.RATIO_16_9)
                .build()

            if (flashMode == "ON") {
                imageCapture?.flashMode = ImageCapture.FLASH_MODE_ON
            } else if (flashMode == "OFF") {
                imageCapture?.flashMode = ImageCapture.FLASH_MODE_OFF
            } else if (flashMode == "AUTO") {
                imageCapture?.flashMode = ImageCapture.FLASH_MODE_AUTO
            }

            viewFinder.post {
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(viewFinder.surfaceProvider)

                try {
                    // Releases the previous preview and capture pair, for example after a lens
                    // switch, before binding the new pair. The fragment itself is the lifecycle
                    // owner, which is why onDestroyView also unbinds.
                    processCameraProvider.unbindAll()
                    val camera = processCameraProvider.bindToLifecycle(
                        this, cameraSelector, preview, imageCapture
                    )

                    val cameraControl = camera.cameraControl
                    // Reinstalls the touch listener on each rebind, so taps always drive the
                    // currently bound camera's control.
                    setupTapForFocus(cameraControl)
                } catch (e: Exception) {
                    Log.e("CameraFragment", "Use case binding failed", e)
                    context?.let {
                        Toast.makeText(it, "Unable to start the camera", Toast.LENGTH_SHORT).show()
                    }
                }
            }

        }, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun takePhoto() {

        imageCapture?.let{imageCapture ->

            val photoFile = FileUtilities.getInstance().createImageFile(requireContext())
            var outputOptions =
                ImageCapture.OutputFileOptions.Builder(photoFile).build()

            // Rebuilds the options for the same file with horizontal mirroring, so the saved
            // front-camera photo matches the mirrored preview.
            if (frontCamera) {
                outputOptions =
                    ImageCapture.OutputFileOptions.Builder(photoFile)
                        .setMetadata(ImageCapture.Metadata().apply {
                            isReversedHorizontal = true
                        })
                        .build()
            }

            imageCapture.takePicture(
                outputOptions, imgCaptureExecutor,
                object : ImageCapture.OnImageSavedCallback {
                    // Callbacks run on imgCaptureExecutor, not the main thread, so the toast is
                    // posted through runOnUiThread. If the fragment is detached, activity is null
                    // and no toast appears.
                    override fun onError(exc: ImageCaptureException) {
                        val hostActivity = activity
                        hostActivity?.runOnUiThread {
                            Toast.makeText(hostActivity, "Error taking photo",
                                Toast.LENGTH_LONG).show()
                        }
                        Log.d("TAG", "Error taking photo:$exc")
                    }
                    override fun onImageSaved(
                        output: ImageCapture.OutputFileResults) {
                        // This is called on the background executor thread, so the listener must
                        // switch threads itself before touching views.
                        pickedPictureListener.onPicked(photoFile)
                        val savedUri = Uri.fromFile(photoFile)
                        val msg = "The image has been saved in $savedUri"
                        Log.i("TAG", msg)
                    } }) } }

    private fun setupTapForFocus(cameraControl: CameraControl) {
        viewFinder.setOnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_UP -> {
                    // Turns view pixels into a normalized metering point. For example, a tap at
                    // (540, 960) on a 1080 by 1920 view focuses at the centre, (0.5, 0.5). Only
                    // ACTION_UP starts focus, and the listener returns true for every touch event.
                    val factory = SurfaceOrientedMeteringPointFactory(
                        view.width.toFloat(), view.height.toFloat())
                    val autoFocusPoint = factory.createPoint(
                        motionEvent.x, motionEvent.y)
                    cameraControl.startFocusAndMetering(
                        FocusMeteringAction.Builder(autoFocusPoint).build()) } }; true } }

}
