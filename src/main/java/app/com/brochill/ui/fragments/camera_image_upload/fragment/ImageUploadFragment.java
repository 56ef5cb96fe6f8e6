/*
 * Runs the image-pick step: a camera child fragment on top, a sliding panel with an album grid
 * below, and a preview that shows one image or a swipeable pager of several picked ones. Images
 * reach the screen through loadedAllImages, the album spinner, the album adapter's callbacks, the
 * camera intent result, the system photo picker or a camera child's onPicked callback. Single or
 * multi mode is held in isChecked together with albumImagesAdapter.getChecked(), and fetchImages
 * updates the preview only in single mode. Every path ends by replacing image_container with an
 * ImageUploadEditingFragment that gets an "imageList" argument, plus "single" when there is one
 * image.
 */
package app.com.brochill.ui.fragments.camera_image_upload.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.com.brochill.R;
import app.com.brochill.camera_kit.CameraKitConfig;
import app.com.brochill.customlottie.CustomLoadingLottie;
import app.com.brochill.customlottie.loader.LoaderType;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.ui.activity.Dashboard;
import app.com.brochill.ui.customViews.CustomSpinner;
import app.com.brochill.ui.customViews.VerticalSlidingPanel;
import app.com.brochill.ui.fragments.camera_image.ImageUploadEditingFragment;
import app.com.brochill.ui.fragments.camera_image_upload.adapter.FolderAdapter;
import app.com.brochill.ui.fragments.camera_image_upload.adapter.FolderSelectorAdapter;
import app.com.brochill.ui.fragments.camera_image_upload.adapter.ImageByAlbumAdapter;
import app.com.brochill.ui.fragments.camera_image_upload.adapter.ImageSlidingAdapter;
import app.com.brochill.ui.fragments.camera_image_upload.adapter.SelectedImageAdapter;
import app.com.brochill.ui.fragments.camera_image_upload.listener.FetchImagesListener;
import app.com.brochill.ui.fragments.camera_image_upload.listener.ImageUploadFragmentListerner;
import app.com.brochill.ui.fragments.camera_image_upload.models.GalleryImageData;
import app.com.brochill.ui.fragments.camera_image_upload.models.GelleryFolder;
import app.com.brochill.ui.fragments.camera_image_upload.viewmodel.ImageSharedViewModel;
import com.image.stories.images.Utils.CustomEffectTouchListener;
import app.com.brochill.util.CustomUtils;
import app.com.brochill.util.FileUtilities;
import app.com.brochill.util.Utils;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.image.stories.images.component.loader.LoaderData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the album-adapter, gallery-loader and picked-picture callbacks itself, so child
 * fragments and adapters report back to this fragment directly.
 */
public class ImageUploadFragment extends Fragment implements View.OnClickListener, ImageUploadFragmentListerner, FetchImagesListener, PickedPictureListener {

    /**
     * Request code that onRequestPermissionsResult matches before it adds the camera child.
     */
    private static final int PERMISSION_REQUEST = 123;
    private static int firstVisibleInListview;
    /**
     * Holds one entry, so a granted answer has exactly one grant result, which the permission
     * handler checks for.
     */
    private static final String[] PERMISSION_LIST = new String[]{
            Manifest.permission.CAMERA,
    };
    /**
     * Request code for the system capture intent, matched in onActivityResult.
     */
    private static final int CAMERA_INTENT_REQUEST_CODE = 0;


    /**
     * Scoped to the activity, so other fragments of the same activity share the URL sent here.
     */
    private ImageSharedViewModel myViewModel;
    private RecyclerView recyclerView;
    private RecyclerView rvAlbumImages;
    private RelativeLayout rv_root;
    private RecyclerView rvSelected;
    private CardView cv_rvSelector, cv_selection;
    private ImageButton ib_selection;
    private ImageView iv_back, main_images, iv_forward;
    private ViewPager2 vp_images;
    private LinearLayout ll_spinner;
    private TextView btClose;
    private boolean isVisible = false;
    /**
     * True means single-image mode and false means multi-select; iv_forward and the selection
     * toggle branch on it.
     */
    private boolean isChecked = true;
    /**
     * Ordered multi-selection of image paths or URIs, sent to editing when not in single mode.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    /**
     * Images of the album now shown; its first entry is the fallback preview once a selection
     * empties.
     */
    private final ArrayList<GalleryImageData> galleryImageList = new ArrayList<>();
    /**
     * Largest selection, given to both the system photo picker and the album adapter.
     */
    int imageCount = 5;
    /**
     * Path that imageUploadToImageEditing sends in single mode; set by fetchImages, the picker,
     * onPicked and selection removal.
     */
    private String singleImagePath = "";
    ImageUploadEditingFragment imageUploadEditingFragment;

    static ImageUploadFragment instance;

    FolderAdapter adapter;
    AlertDialog progressDialog;

    VerticalSlidingPanel sliding_layouts;
    RelativeLayout toolbar;
    CustomSpinner folderSpinner;
    boolean slidingPanelOnTop = false;

    /**
     * Armed by a drag that starts with the grid's first item fully visible; a second such drag
     * collapses the panel.
     */
    Boolean findFirstCompletelyVisible = false;

    /**
     * Null until images load and the album list switches to a three-column grid, which the scroll
     * listener checks for.
     */
    GridLayoutManager gridLayoutManager;

    private View out_side_view;
    private FrameLayout spinnerView;
    private TextView targetCurrencySpinner;
    ArrayList<GelleryFolder> folderItems;

    public ImageByAlbumAdapter albumImagesAdapter;
    private ImageSlidingAdapter imageSlidingAdapter;
    private SelectedImageAdapter selectedImageAdapter;
    private FolderSelectorAdapter folderSelectorAdapter;

    /**
     * Static, so the file path chosen in openCamera is still there when the capture result comes
     * back to onActivityResult.
     */
    public static String ORIGINAL_IMAGE_PATH;
    public static String ORIGINAL_IMAGE_NAME = "original_image.png";
    
    /**
     * Acts only when the host is Dashboard, where it selects the nav_quiz tab in the bottom
     * navigation; with any other host it does nothing.
     */
    private void closeFragment() {
        if (requireActivity() != null && requireActivity() instanceof Dashboard)
            ((Dashboard) requireActivity()).getBottomNavigationView().setSelectedItemId(R.id.nav_quiz);
    }

    /**
     * Starts enabled, so while it is registered back presses go to closeFragment.
     */
    OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            closeFragment();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Added here and removed in onPause, so it only catches back presses while this fragment
        // is resumed.
        requireActivity().getOnBackPressedDispatcher().addCallback(backPressedCallback);
    }

    @Override
    public void onPause() {
        super.onPause();
        backPressedCallback.remove();
    }

    /**
     * Returns true only when an editing child exists and is visible, after asking it to show its
     * save dialog; otherwise returns false and does nothing.
     */
    public Boolean closeTheEditingScreen() {

        if (imageUploadEditingFragment != null && imageUploadEditingFragment.isVisible()) {
            imageUploadEditingFragment.showSaveDialog();
            return true;
        } else {
            return false;
        }
    }

    public void showSaveDialog() {    }

    /**
     * Registered as a field initializer, i.e. while the fragment is built, before it is created,
     * as the Activity Result API needs; imageCount is declared earlier, so the picker limit is 5.
     */
    ActivityResultLauncher<PickVisualMediaRequest> pickMedia =
            registerForActivityResult(new ActivityResultContracts.PickMultipleVisualMedia(imageCount), uris -> {
                // Callback is invoked after the user selects a media item or closes the
                // photo picker.
                if (!uris.isEmpty()) {
                    // One picked item takes the single-image path, so the editor gets the "single"
                    // flag, while two or more replace imageList and go without it; an empty result
                    // does nothing.
                    if (uris.size() == 1) {
                        singleImagePath = uris.get(0).toString();
                        imageUploadToImageEditing();
                    } else {
                        imageList = new ArrayList<>();
                        for (Uri uri : uris) {
                            imageList.add(uri.toString());
                        }
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("imageList", imageList);
                        imageUploadEditingFragment = new ImageUploadEditingFragment();
                        imageUploadEditingFragment.setArguments(bundle);
                        getChildFragmentManager().beginTransaction().replace(R.id.image_container, imageUploadEditingFragment).commit();
                    }

                }
            });

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_image_upload, container, false);

        // Calls changeBottomNavigationTheme(true) only when the host is Dashboard.
        if (requireActivity() != null && requireActivity() instanceof Dashboard) {
            ((Dashboard) requireActivity()).changeBottomNavigationTheme(true);
        }

        myViewModel = new ViewModelProvider(requireActivity()).get(ImageSharedViewModel.class);


        // Resets the shared selected-image counter, so a new visit starts with nothing selected.
        FileUtilities.getInstance().clearSelectedImagesCount();

        // Must come first: the adapter setup and listeners below use the views found here, and it
        // also adds the camera child or requests permission.
        initViews(view);

        setRvAlbumAdater();

        setSelectedImageAdapter();

        // Made after the album and selected adapters, from the current imageList, and later fed by
        // updateImagesList calls.
        imageSlidingAdapter = new ImageSlidingAdapter(imageList);
        vp_images.setAdapter(imageSlidingAdapter);

        ib_selection.setOnClickListener(view1 -> {

            // isChecked true means single mode, so this branch turns multi-select on: the adapter
            // is marked checked and the selected strip and pager replace the single preview.
            if (isChecked) {
                isChecked = false;

                cv_selection.setCardBackgroundColor(Color.parseColor("#78D23D"));
                albumImagesAdapter.setIsChecked(true);
                cv_rvSelector.setVisibility(View.VISIBLE);

                vp_images.setVisibility(View.VISIBLE);
                main_images.setVisibility(View.GONE);
            } else {

                // Going back to single mode drops the whole selection from both the strip and
                // imageList.
                isChecked = true;
                cv_selection.setCardBackgroundColor(Color.parseColor("#E8E8E8"));
                albumImagesAdapter.setIsChecked(false);

                selectedImageAdapter.clearImageList();
                imageList.clear();
                cv_rvSelector.setVisibility(View.GONE);

                vp_images.setVisibility(View.GONE);
                if (!galleryImageList.isEmpty()) {
                    // Runs after setIsChecked(false); fetchImages skips loading whenever
                    // albumImagesAdapter.getChecked() is true, and here it shows the album's first
                    // image again.
                    fetchImages(galleryImageList.get(0).getImagePath());
                }

                main_images.setVisibility(View.VISIBLE);
            }


        });
        // A tap outside hides the folder overlay, but only if it is showing.
        out_side_view.setOnClickListener(view1 -> {
            if (spinnerView.getVisibility() == View.VISIBLE) {
                spinnerView.setVisibility(View.GONE);
                isVisible = false;
            }
        });
        btClose.setOnClickListener(view1 -> {
            isVisible = false;
            spinnerView.setVisibility(View.GONE);
        });

        iv_back.setOnClickListener(view1 -> closeFragment());

        iv_forward.setOnClickListener(new CustomEffectTouchListener() {
            @Override
            public void onClick(@NonNull View v) {
                Bundle bundle = new Bundle();
                // In single mode, or with nothing picked, only singleImagePath goes to the editor;
                // otherwise the whole ordered imageList does, without the "single" flag.
                if (isChecked || imageList.isEmpty()) {
                    imageUploadToImageEditing();
                } else {
                    bundle.putStringArrayList("imageList", imageList);
                    imageUploadEditingFragment = new ImageUploadEditingFragment();
                    imageUploadEditingFragment.setArguments(bundle);
                    getChildFragmentManager().beginTransaction().replace(R.id.image_container, imageUploadEditingFragment).commit();
                }
            }
        });

        rvAlbumImages.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reacts only when a drag starts, and only once the grid manager exists, i.e.
                // after images load.
                if (gridLayoutManager != null && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    Log.e("asdfasdf", "findFirstCompletelyVisibleItemPosition: " + gridLayoutManager.findFirstCompletelyVisibleItemPosition());
                    Log.e("asdfasdf", "sroll state: " + newState);

                    // Collapse the panel when the top of the grid is dragged a second time
                    if (gridLayoutManager.findFirstCompletelyVisibleItemPosition() == 0){
                        if (findFirstCompletelyVisible) {
                            toolbar.setVisibility(View.GONE);
                            sliding_layouts.collapsePane();
                        }
                        // Still set after collapsing, so a further drag from the top collapses
                        // again; any drag that starts below the top clears it below.
                        findFirstCompletelyVisible = true;
                        Log.e("asdfasdf", "first completely visible: " + findFirstCompletelyVisible);
                    }
                    else {
                        findFirstCompletelyVisible = false;
                        Log.e("asdfasdf", "first completely visible: " + findFirstCompletelyVisible);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        return view;
    }

    /**
     * Wraps singleImagePath in a one-element "imageList" and adds "single" = true, then replaces
     * image_container with a new editing fragment; each call builds a new instance.
     */
    private void imageUploadToImageEditing() {
        Bundle bundle = new Bundle();
        ArrayList<String> stringArrayList = new ArrayList<>();
        stringArrayList.clear();
        stringArrayList.add(singleImagePath);
        bundle.putStringArrayList("imageList", stringArrayList);
        bundle.putBoolean("single", true);
        imageUploadEditingFragment = new ImageUploadEditingFragment();
        imageUploadEditingFragment.setArguments(bundle);
        getChildFragmentManager().beginTransaction().replace(R.id.image_container, imageUploadEditingFragment).commit();
    }

    /**
     * Keeps imageList, the pager and the album adapter's selection count in line whenever an image
     * leaves the selected strip.
     */
    private void setSelectedImageAdapter() {
        selectedImageAdapter = new SelectedImageAdapter(requireContext(), new SelectedImageAdapter.ImageSelectionListListioner() {
            @Override
            public void onImageRemoved(String imagePath, int pos) {
                imageList.remove(imagePath);
                imageSlidingAdapter.updateImagesList(imageList);
                albumImagesAdapter.removeSelectedImageListCount(imagePath);

                // When the last selected image goes, the view falls back to single preview of the
                // album's first image, and singleImagePath is set so the forward button sends that
                // image.
                if (selectedImageAdapter.getImagesList().isEmpty() && !galleryImageList.isEmpty()) {
                    vp_images.setVisibility(View.GONE);
                    main_images.setVisibility(View.VISIBLE);
                    singleImagePath = galleryImageList.get(0).getImagePath();
                    Glide.with(getContext()).load(galleryImageList.get(0).getImagePath()).into(main_images);
                }
            }

            @Override
            public void onImageClicked(String imagePath, int pos) {
                // Updates the preview (single mode only) and moves the pager to the tapped
                // position, which lines up when strip and pager hold the same list.
                fetchImages(imagePath);
                vp_images.setCurrentItem(pos);
            }
        });

        rvSelected.setAdapter(selectedImageAdapter);
    }

    private void setRvAlbumAdater() {
        // Starts as a linear list; loadedAllImages and the album spinner swap it once for a
        // three-column grid, which the instanceof checks detect.
        rvAlbumImages.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvAlbumImages.setItemAnimator(new DefaultItemAnimator());
        albumImagesAdapter = new ImageByAlbumAdapter(requireContext(), new ImageByAlbumAdapter.ImageSelectionListioner() {
            @Override
            public void onImageSelected(List<String> list, String imagePath) {

                // A selection made while the adapter reports checked puts the fragment into multi
                // mode.
                if (albumImagesAdapter.getChecked()) {
                    isChecked = false;
                }

                vp_images.setVisibility(View.VISIBLE);
                main_images.setVisibility(View.GONE);
                cv_rvSelector.setVisibility(View.VISIBLE);
                cv_selection.setCardBackgroundColor(Color.parseColor("#78D23D"));
                // The adapter's full list replaces the strip, the pager and imageList in one go,
                // so all three keep the same order.
                selectedImageAdapter.updateImageList(list);
                imageSlidingAdapter.updateImagesList(list);
                imageList.clear();
                imageList.addAll(list);
                // A no-op while the adapter reports checked, so in multi mode the pager, not
                // main_images, shows the choice.
                fetchImages(imagePath);
            }

            @Override
            public void onImageSelected(String selectedImagePath) {
                // Sets singleImagePath through fetchImages, in single mode, before going straight
                // to the editor with it.
                fetchImages(selectedImagePath);
                imageUploadToImageEditing();
            }


            @Override
            public void onCameraClicked() {
                // Hides the toolbar and collapses the sliding panel, which uncovers the camera
                // container.
                toolbar.setVisibility(View.GONE);
                sliding_layouts.collapsePane();

            }

            @Override
            public void onCountToast(int count) {
                Toast.makeText(requireContext(), "You can select Upto " + count + " images", Toast.LENGTH_SHORT).show();
            }
        }, imageCount);
        rvAlbumImages.setAdapter(albumImagesAdapter);
    }

    public void openCamera() {
        if (hasCamera(getContext())) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            try {
                File photoFile = FileUtilities.getInstance().createImageFile(getContext());
                Uri photoUri;
                if (Build.VERSION.SDK_INT >= 24) {
                    photoUri = FileProvider.getUriForFile(requireContext(),
                            "app.com.brochill.provider",
                            photoFile);
                } else {
                    photoUri = Uri.fromFile(photoFile);
                }
                // Kept in the static field because the capture intent only writes to the URI;
                // onActivityResult finds the file again through this path.
                ORIGINAL_IMAGE_PATH = photoFile.getAbsolutePath();

                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent, CAMERA_INTENT_REQUEST_CODE);

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getContext(), "Error occurred while trying to open camera, please try again", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getContext(), "", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Checks only the FEATURE_CAMERA system feature, not whether permission is granted.
     */
    public static boolean hasCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    private void requestPermissions() {

        requestPermissions(PERMISSION_LIST, PERMISSION_REQUEST);
    }

    private boolean checkStoragePermission() {
        // Checks only the CAMERA permission, which is all PERMISSION_LIST asks for.
        return (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        boolean openSnapKit = false;

        // "openSnapKit" is read from the arguments and, when absent, stays false; only
        // CameraKitFragment receives it.
        if (getArguments() != null) {
            openSnapKit = getArguments().getBoolean("openSnapKit");
        }

        switch (requestCode) {
            case PERMISSION_REQUEST:
                // Grants for any other request code are ignored; a refusal only shows a toast and
                // no camera child is added.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    String cameraKitConfigJson = AppPreferences.getInstance().getString("camera_kit_config");
                    // A missing or empty saved config falls back to the plain CameraFragment, so
                    // CameraKitFragment is used only when a parsed config has getEnable() true.
                    if (cameraKitConfigJson == null || cameraKitConfigJson.isEmpty()) {
                        getChildFragmentManager().beginTransaction().add(R.id.camera_container, new CameraFragment(this)).commit();

                        return;
                    }

                    Gson gson = new Gson();
                    CameraKitConfig cameraKitConfig = gson.fromJson(cameraKitConfigJson, CameraKitConfig.class);

                    if (cameraKitConfig != null && cameraKitConfig.getEnable()) {

                        getChildFragmentManager().beginTransaction().add(R.id.camera_container, new CameraKitFragment(this, openSnapKit)).commit();
                    } else {
                        getChildFragmentManager().beginTransaction().add(R.id.camera_container, new CameraFragment(this)).commit();
                    }

                } else {
                    Toast.makeText(getContext(), "Camera permission needed!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture returns here and leaves the preview and selection
        // unchanged.
        if (resultCode != Activity.RESULT_OK) return;

        switch (requestCode) {
            case CAMERA_INTENT_REQUEST_CODE:
                try {
                    File capturedFile = new File(ORIGINAL_IMAGE_PATH);
                    if (capturedFile.exists()) {
                        Log.v("FILE_TEST", "file not null on " + capturedFile.getAbsolutePath());
                    } else {
                        Log.v("FILE_TEST", "file is null");
                    }
                    // In single mode this previews the capture and sets singleImagePath to it; in
                    // multi mode fetchImages does nothing and the branch below adds the file
                    // instead.
                    fetchImages(capturedFile.getAbsolutePath());

                    // Appends the capture to the current selection, e.g. [a, b] becomes [a, b,
                    // captured], and pushes that list to the strip, the pager and imageList.
                    if (albumImagesAdapter.getChecked()) {
                        ArrayList<String> multiImageList = new ArrayList<>();
                        multiImageList.clear();
                        multiImageList.addAll(selectedImageAdapter.getImagesList());
                        multiImageList.add(capturedFile.getAbsolutePath());
                        selectedImageAdapter.updateImageList(multiImageList);
                        imageSlidingAdapter.updateImagesList(multiImageList);
                        imageList.clear();
                        imageList.addAll(multiImageList);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "Error occurred while trying to take a picture, please try again", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    private void initViews(View v) {

        // Builds progressDialog first so onLoadingCanceled and onLoadingFinished always find it
        // set.
        initAlertDialog();


        rvAlbumImages = v.findViewById(R.id.rvAlbum);
        toolbar = v.findViewById(R.id.toolbar);
        sliding_layouts = v.findViewById(R.id.sliding_layouts);
        folderSpinner = v.findViewById(R.id.folderSpinner);


        rvSelected = v.findViewById(R.id.rvSelected);
        cv_rvSelector = v.findViewById(R.id.cv_rvSelector);
        cv_selection = v.findViewById(R.id.cv_selection);
        ib_selection = v.findViewById(R.id.ib_selection);
        iv_back = v.findViewById(R.id.iv_back_im);
        main_images = v.findViewById(R.id.main_image);
        vp_images = v.findViewById(R.id.vp_images);
        iv_forward = v.findViewById(R.id.iv_forward_im);
        ll_spinner = v.findViewById(R.id.ll_spinner);

        rv_root = v.findViewById(R.id.rv_root);
        // The cast needs rv_root's parent to be a LinearLayout; e.g. a 2000 by 1080 px screen
        // gives 1800 by 810 px for the folder list.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rv_root.getLayoutParams();
        layoutParams.height = (int) (CustomUtils.getScreenHeight() * 0.9F);
        layoutParams.width = (int) (CustomUtils.getScreenWidth() * 0.75F);
        rv_root.setLayoutParams(layoutParams);

        btClose = (TextView) v.findViewById(R.id.currency_close);
        recyclerView = v.findViewById(R.id.target_item_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        spinnerView = v.findViewById(R.id.spinner_view);
        out_side_view = v.findViewById(R.id.out_side_view);


        targetCurrencySpinner = v.findViewById(R.id.target_folder);

        targetCurrencySpinner.setOnClickListener(this);

        boolean openSnapKit = false;

        if (getArguments() != null) {
            openSnapKit = getArguments().getBoolean("openSnapKit");
        }

        // With permission already granted the camera child is added now; if not, the request below
        // is sent and onRequestPermissionsResult adds it after a grant, using the same config
        // rules.
        if (checkStoragePermission()) {

            String cameraKitConfigJson = AppPreferences.getInstance().getString("camera_kit_config");

            if (cameraKitConfigJson == null || cameraKitConfigJson.isEmpty()){
                getChildFragmentManager().beginTransaction().add(R.id.camera_container, new CameraFragment(this)).commit();
            } else {

                Gson gson = new Gson();
                CameraKitConfig cameraKitConfig = gson.fromJson(cameraKitConfigJson, CameraKitConfig.class);

                if (cameraKitConfig != null && cameraKitConfig.getEnable()) {

                    getChildFragmentManager().beginTransaction().add(R.id.camera_container, new CameraKitFragment(this,openSnapKit)).commit();
                } else {
                    getChildFragmentManager().beginTransaction().add(R.id.camera_container, new CameraFragment(this)).commit();
                }
            }


        }

        if (!checkStoragePermission()) requestPermissions();

    }

    @Override
    public void onPicked(@NonNull File imageFile) {
        singleImagePath = imageFile.getAbsolutePath();
        imageUploadToImageEditing();
    }

    @Override
    public void openedGallery() {
        // Opens the system photo picker limited to images; its result goes to the pickMedia
        // callback, which caps the count at imageCount.
        pickMedia.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                .build());
    }

    @Override
    public void closeScreen() {
        closeFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Both loading callbacks only hide the dialog built in initAlertDialog.
     */
    @Override
    public void onLoadingCanceled() {
        progressDialog.dismiss();
    }

    @Override
    public void onLoadingFinished() {
        progressDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void loadedAllImages(ArrayList<GalleryImageData> imagesList) {


        // Switches to the UI thread before touching views, since the loader may call back on
        // another thread.
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rvAlbumImages.getLayoutManager() instanceof LinearLayoutManager) {

                    gridLayoutManager = new GridLayoutManager(requireContext(), 3);
                    rvAlbumImages.setLayoutManager(gridLayoutManager);
                }
                // The images are added to galleryImageList only when the adapter exists; repeated
                // calls append and never clear it.
                if (albumImagesAdapter != null) {
                    albumImagesAdapter.updateImageList(imagesList);
                    galleryImageList.addAll(imagesList);
                }
                if (iv_forward.getVisibility() != View.VISIBLE) {
                    iv_forward.setVisibility(View.VISIBLE);
                }

                // With nothing selected yet, the first loaded image becomes the preview and is
                // sent to the shared view model.
                if (selectedImageAdapter.getImagesList().size() < 1 && imagesList.size() > 0) {
                    fetchImages(imagesList.get(0).getImagePath());
                    myViewModel.sendImageUrl(imagesList.get(0).getImagePath());
                }

                // Rebuilds the folder adapter and listeners each time images are loaded.
                folderSpinnerCode();

            }

            public void folderSpinnerCode(){
                // Reads the folder list that FileUtilities holds.
                folderItems = FileUtilities.getInstance().allFolder;

                adapter = new FolderAdapter(requireContext(), folderItems);
                folderSpinner.setAdapter(adapter);
                // Selects the first folder with animation off, before the selection listener is
                // set.
                folderSpinner.setSelection(0,false);

                folderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        GelleryFolder item = (GelleryFolder) parent.getItemAtPosition(position);

                        // A folder's thumbnail becomes the preview and the adapter's count goes
                        // back to zero only when nothing is selected and the thumbnail is not
                        // empty.
                        if (selectedImageAdapter.getImagesList().size() < 1 && !item.getThumbnail().isEmpty()) {
                            fetchImages(item.getThumbnail());
                            albumImagesAdapter.count = 0;
                        }
                        myViewModel.sendImageUrl(item.getThumbnail());
                        // Unlike loadedAllImages, picking a folder replaces galleryImageList with
                        // that album's images instead of appending.
                        galleryImageList.clear();
                        galleryImageList.addAll(FileUtilities.getInstance().getImageByAlbum(item.getName()));

                        if (rvAlbumImages.getLayoutManager() instanceof LinearLayoutManager) {

                            gridLayoutManager = new GridLayoutManager(requireContext(), 3);
                            rvAlbumImages.setLayoutManager(gridLayoutManager);
                        }
                        if (iv_forward.getVisibility() != View.VISIBLE) {
                            iv_forward.setVisibility(View.VISIBLE);
                        }
                        albumImagesAdapter.updateImageList(galleryImageList);
                        // Shows the picked folder name on the label that opens the spinner.
                        targetCurrencySpinner.setText(item.getName());
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                folderSpinner.setSpinnerEventsListener(new CustomSpinner.OnSpinnerEventsListener() {
                    @Override
                    public void onSpinnerOpened() {

                    }

                    @Override
                    public void onSpinnerClosed() {
                        // The spinner stays hidden while closed and only shows again through
                        // onClick on the folder label.
                        folderSpinner.setVisibility(View.GONE);
                    }
                });
            }
        });
    }





    /**
     * In single mode (adapter not checked) sets singleImagePath and loads the image into
     * main_images; in multi mode it changes nothing, so callers can use it in either mode.
     */
    private void fetchImages(String imagePath) {
        if (!albumImagesAdapter.getChecked()) {
            singleImagePath = imagePath;
            Glide.with(getContext()).load(imagePath).into(main_images);
        }


    }

    private void initAlertDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        View dialogView = getLayoutInflater().inflate(R.layout.lottie_anim_dialog_alert, null);

        dialogBuilder.setView(dialogView);

        final CustomLoadingLottie animView = dialogView.findViewById(R.id.lottie);
        final TextView imgText = dialogView.findViewById(R.id.img_text);

        // An empty URL in the loader data falls back to the bundled default animation; with no
        // loader data or no animation view the layout's own content stays.
        LoaderData index = Utils.Companion.filterLoaderData(LoaderType.LOADING);
        if (index != null && animView != null) {
            if (!index.getUrl().isEmpty()) {
                animView.setAnimationFromUrl(index.getUrl());
            } else {
                animView.setAnimation(R.raw.default_loader);
            }
            if (imgText != null)
                imgText.setText(index.getText());
        }


        progressDialog = dialogBuilder.create();
        // this is to set the background of dialogue as transparent
        progressDialog.getWindow().getDecorView().setBackgroundResource(R.color.transparent);
        // Taps outside the dialog do not close it; only the loading callbacks dismiss it.
        progressDialog.setCanceledOnTouchOutside(false);
    }


    @Override
    public void onClick(View view) {

        // Shows the hidden spinner and opens its dropdown in code, since the folder label, not the
        // spinner, is what the user taps.
        if (view.getId() == R.id.target_folder) {
            folderSpinner.setVisibility(View.VISIBLE);
            folderSpinner.performClick();
        }
    }
}
