/*
 * Shows a CameraX preview with photo capture, front/back switching, a three-state flash toggle and
 * tap-to-focus, and passes results and navigation to a PickedPictureListener or starts another
 * activity. onCreate obtains the camera provider future, and onViewCreated finds the views and
 * requests the camera permission. A grant calls setupCamera, which builds a new ImageCapture and
 * rebinds it with a preview each time the selector or flash changes. cameraSelector, frontCamera
 * and flashMode are shared state read at bind or capture time. imageCapture stays null until the
 * first bind completes, so takePhoto does nothing before that.
 */
package app.com.brochill.ui.fragments.camera_image_upload.fragment

import android.Manifest
import android.content.Intent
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
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.com.brochill.R
import app.com.brochill.camera_kit.MainActivity
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.ui.fragments.camera_image_upload.viewmodel.ImageSharedViewModel
import app.com.brochill.util.AppController
import app.com.brochill.util.FileUtilities
import com.google.common.util.concurrent.ListenableFuture
import com.mikhaellopez.circularimageview.CircularImageView
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The empty constructor is the one the system uses to recreate the fragment; only the secondary
 * constructor supplies the listener.
 */
class CameraKitFragment() : Fragment() {
    /**
     * Unset after recreation through the empty constructor, which onCreate checks before anything
     * touches it.
     */
    lateinit var pickedPictureListener: PickedPictureListener
    var openKit: Boolean = false

    constructor(pickedPictureListener: PickedPictureListener, openKit: Boolean = false) : this() {
        this.pickedPictureListener = pickedPictureListener
        this.openKit = openKit
    }

    private lateinit var processCameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    private lateinit var processCameraProvider: ProcessCameraProvider
    private var imageCapture: ImageCapture? = null
    private lateinit var cameraSelector: CameraSelector
    private lateinit var imgCaptureExecutor: ExecutorService
    private lateinit var myViewModel: ImageSharedViewModel

    private lateinit var viewFinder: PreviewView
    private lateinit var cameraCaptureImageButton: ImageButton
    private lateinit var ivGallery: CircularImageView
    /**
     * Set alongside cameraSelector when switching, and read only by takePhoto to mirror the saved
     * image.
     */
    private var frontCamera: Boolean = false
    private lateinit var iv_back: ImageView
    private lateinit var ivCameraKit: ImageView
    private lateinit var flashImageView: ImageView
    /**
     * Holds "OFF", "ON" or "AUTO"; setupCamera maps each to an ImageCapture flash constant, and
     * any other value would leave the builder's default.
     */
    private var flashMode: String = "OFF"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment the system recreates has no listener, so it removes itself; the parent adds a
        // new camera when it makes its view again.
        if (!::pickedPictureListener.isInitialized) parentFragmentManager.beginTransaction().remove(this).commit()
        // Only a future here; setupCamera resolves it inside a listener so the main thread never
        // blocks waiting for the provider.
        processCameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.camera_kit_fragment, container, false)

    private fun snapKit() {
        AppController.getInstance().putEvent("snap_filter_event", "snap_filter_icon_clicks")
        val config = AppPreferences.getInstance().getString("camera_kit_config")
        Log.d("status", "camera_kit_config :" + config)
        val intent = Intent(requireContext(), MainActivity::class.java)
        // The extra is added only for a non-empty stored config, so the activity receives no extra
        // at all otherwise.
        if (config.isNotEmpty())
            intent.putExtra("camera_kit_config", config)
        startActivity(intent)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        myViewModel =
            ViewModelProvider(requireActivity()).get(ImageSharedViewModel::class.java)
        initView(view)
        // setupCamera runs only from the grant callback, so on denial imageCapture stays null and
        // the capture button silently does nothing.
        cameraProviderResult.launch(Manifest.permission.CAMERA)
        // Created per view and shut down in onDestroyView; capture callbacks run on this thread.
        imgCaptureExecutor = Executors.newSingleThreadExecutor()
    }

    private fun initView(view: View) {
        viewFinder = view.findViewById(R.id.viewFinder)
        cameraCaptureImageButton = view.findViewById(R.id.cameraCaptureImageButton)
        ivGallery = view.findViewById(R.id.iv_gallery)
        ivCameraKit = view.findViewById(R.id.iv_camera_kit)
        iv_back = view.findViewById(R.id.iv_back)
        flashImageView = view.findViewById(R.id.flashImageView)


        val ivSwitch = view.findViewById<ImageView>(R.id.iv_switch)
        ivSwitch.setOnClickListener {
           // Toggles, e.g. back to front sets frontCamera true, and pressing again returns to back
           // with false.
           if (cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA) {
               cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
               frontCamera=true
           } else {
               cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
               frontCamera=false
           }

           // The selector is read only at bind time, so the camera must be rebound for the switch
           // to take effect.
           setupCamera()
       }

        cameraCaptureImageButton.setOnClickListener {
            takePhoto()
        }

        ivGallery.setOnClickListener {
            pickedPictureListener.openedGallery()
        }

        ivCameraKit.setOnClickListener {

            snapKit()
        }

        iv_back.setOnClickListener {
            pickedPictureListener.closeScreen()
        }

        flashImageView.setOnClickListener {
            // Cycles OFF -> ON -> AUTO -> OFF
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

            // Flash is set only on a freshly built ImageCapture, so each change needs a rebind.
            setupCamera()
        }


    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The provider is assigned only once setupCamera's listener has run, which never happens
        // if permission was denied.
        if (::processCameraProvider.isInitialized) {
            processCameraProvider.unbindAll()
        }
        imgCaptureExecutor.shutdown()
    }

    private fun setupCamera() {
        // The listener runs on the main executor once the future completes, or promptly if it
        // already has.
        processCameraProviderFuture.addListener({
            processCameraProvider = processCameraProviderFuture.get()
            // Each call replaces the field with a new use case; takePhoto reads whichever instance
            // is current when tapped.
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

            // Binding is queued on the view's message queue, after the current main-thread work.
            viewFinder.post {
                val preview: Preview = Preview.Builder().build()

                preview.setSurfaceProvider(viewFinder.surfaceProvider)

                try {
                    // Clears the previous preview and capture use cases so the new selector and
                    // ImageCapture replace them instead of being bound alongside.
                    processCameraProvider.unbindAll()

                    val camera =
                        processCameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture)
                    val cameraControl = camera.cameraControl
                    // Re-installed on every bind so taps drive the control of the camera that is
                    // bound now.
                    setupTapForFocus(cameraControl)
                } catch (exc: Exception) {
                    Log.e("CameraFragment", "Use case binding failed", exc)
                    context?.let {
                        Toast.makeText(it, "Unable to start the camera", Toast.LENGTH_LONG).show()
                    }
                }
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun takePhoto() {
        // A local copy keeps the instance fixed even if a rebind replaces the field mid-capture.
        val imageCapture = imageCapture ?: return

        // The same File object is both the output target and what the listener receives on
        // success.
        val file = FileUtilities.getInstance().createImageFile(requireContext())

        var options=ImageCapture.OutputFileOptions.Builder(file).build()
        // With the front camera the saved image is flipped horizontally, matching the mirrored
        // preview.
        if(frontCamera) {
            options = ImageCapture.OutputFileOptions
                .Builder(file)
                .setMetadata(ImageCapture.Metadata().apply {
                    isReversedHorizontal = true
                })
                .build()
        }
        // Set up image capture listener, which is triggered after photo has
        // been taken

        imageCapture.takePicture(
            options,
            imgCaptureExecutor,
            object : ImageCapture.OnImageSavedCallback {
                // Runs on imgCaptureExecutor, so the toast is posted to the UI thread; if the
                // fragment is detached, activity is null and no toast appears.
                override fun onError(exc: ImageCaptureException) {

                    val hostActivity = activity
                    hostActivity?.runOnUiThread {
                        Toast.makeText(hostActivity, "Error taking photo", Toast.LENGTH_LONG).show()
                    }
                    Log.d("TAG", "Error taking photo:$exc")
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    // Called on imgCaptureExecutor, not the main thread, so the listener must
                    // switch threads itself before touching views.
                    pickedPictureListener.onPicked(file)
                    val savedUri = Uri.fromFile(file)
                    Log.i("TAG", "The image has been saved in ${savedUri}")
                }
            })
    }

    /**
     * Registered in a property initializer so registration happens before the fragment starts, as
     * the Activity Result API requires.
     */
    private val cameraProviderResult =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { permissionGranted ->
            if (permissionGranted) {
                setupCamera()
            } else {
                Toast.makeText(context, "The camera permission is required", Toast.LENGTH_SHORT).show()
            }
        }

    private fun setupTapForFocus(cameraControl: CameraControl) {
        viewFinder.setOnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_UP -> {
                    // The preview's own factory maps touch coordinates in view pixels to a point
                    // on the camera sensor, accounting for rotation and scaling.
                    val factory = viewFinder.meteringPointFactory
                    val point = factory.createPoint(motionEvent.x, motionEvent.y)
                    // Uses the builder's default metering modes and auto-cancel timing for the
                    // single tapped point.
                    val action = FocusMeteringAction.Builder(point).build()
                    cameraControl.startFocusAndMetering(action)
                    true
                }

                else -> true
            }
        }
    }


}
