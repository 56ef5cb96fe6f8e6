/*
 * Shows a non-draggable bottom sheet where the user edits their display name and picks, crops and
 * uploads a new profile picture, prefilled from values cached in AppPreferences. A tap on the save
 * view leads to updateUserProfile. That method chooses between a name update through
 * ProfileViewModel, an image upload followed by registering the uploaded file id, or both. Each
 * network step is observed through a LiveData from the view model. A successful chain ends in
 * getProfile, which refreshes the cached name, image and email, reports to the host activity and
 * dismisses. Picking an image goes through a storage-permission check, the system picker, then
 * CropImageActivity, whose result sets cropImageUri.
 */
package app.com.brochill.ui.dialogFragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.com.brochill.R;
import app.com.brochill.di.Injector;
import app.com.brochill.helpers.AnalyticsHelper;
import app.com.brochill.helpers.AppConstants;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.helpers.Resource;
import app.com.brochill.network.model.ImageUploadResponse;
import app.com.brochill.network.model.ProfileResponse;
import app.com.brochill.permissions.PermissionHandling;
import app.com.brochill.permissions.Permissions;
import app.com.brochill.ui.activity.CropImageActivity;
import app.com.brochill.util.AppController;
import app.com.brochill.util.BitmapImage;
import app.com.brochill.util.BitmapTransformer;
import app.com.brochill.util.FileUtilities;
import app.com.brochill.util.Utils;
import app.com.brochill.viewmodel.viewmodel.ProfileViewModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class UpdateProfileFragment extends BottomSheetDialogFragment implements View.OnClickListener,
        EasyPermissions.PermissionCallbacks {

    private static final String TAG = "UpdateProfileBottomShee";
    private View choose;
    private ImageView close;
    private CircularImageView pic;
    private View change;
    /**
     * Request code for CropImageActivity; onActivityResult recognises the crop result by comparing
     * the result code, not the request code, with this value.
     */
    private static final int CROP_ACTIVITY=2000;
    /**
     * Request code for the system image picker started by openGallery.
     */
    private final int SELECT_PHOTO = 1;
    private static final int RC_GALLERY = 1334;
    /**
     * Host activity set in onAttach and cleared in onDetach, so every use below is guarded by a
     * null check.
     */
    private UpdateProfileDataInterface mCallback;
    private BottomSheetBehavior bottomSheetBehavior;
    private ConstraintLayout bottom_sheet;
    private LinearLayout loadingBlock;
    private LinearLayout mainContent;
    /**
     * Original URI returned by the picker; non-null means an image was chosen, and
     * updateUserProfile uses that to pick its upload path.
     */
    private Uri imageUri;
    private ProfileViewModel viewModel;
    /**
     * Result from CropImageActivity; an empty string means there is no crop file, so the original
     * picked image is uploaded instead.
     */
    private String cropImageUri = "";
    private EditText nameedt;
    /**
     * Name text captured when the save view is tapped, then read by updateUserProfile.
     */
    private String nameStr;
    private ImageView profile_edit;
    private Tracker mTracker;


    public static UpdateProfileFragment newInstance() {
        return new UpdateProfileFragment();
    }

    /**
     * Implemented by the host activity to learn the outcome; this fragment passes only the strings
     * "success" and "error".
     */
    public interface UpdateProfileDataInterface {
        public void onUpdateResult(String result);
    }

    /**
     * Requests the profile. On success with a body it caches name, image URL and email under the
     * keys read in onCreateView, pushes them to the view model and reports "success". On error it
     * reports "error". Either outcome dismisses the sheet.
     */
    public void getProfile() {
        viewModel.getProfile();
        viewModel.getmProfileLiveEvent().observe(this, new Observer<Resource<ProfileResponse>>() {
            @Override
            public void onChanged(Resource<ProfileResponse> profileResponseResource) {
                switch (profileResponseResource.status) {
                    case ERROR:
                        if(mCallback!=null){
                            mCallback.onUpdateResult("error");
                        }
                        dismissDialog();
                        break;
                    case SUCCESS:
                        // A success without data does not dismiss here; the delayed dismissal
                        // below still closes the sheet.
                        if(profileResponseResource.data!=null && profileResponseResource.data.getData()!=null) {
                            AppPreferences.getInstance().saveString("USER_PROFILE_NAME", profileResponseResource.data.getData().getName());
                            AppPreferences.getInstance().saveString("USER_PROFILE_IMAGE", profileResponseResource.data.getData().getProfilePic());
                            AppPreferences.getInstance().saveString("USER_EMAIL", profileResponseResource.data.getData().getEmail());
                            viewModel.setProfileData(profileResponseResource.data.getData().getProfilePic(), profileResponseResource.data.getData().getName());
                            if (mCallback != null) {
                                mCallback.onUpdateResult("success");
                            }
                            dismissDialog();
                        }
                        break;
                }
            }
        });
        // Dismisses after one second even if the profile response has not arrived; later callbacks
        // also reach dismissDialog, which checks for a dialog first.
        new Handler().postDelayed(this::dismissDialog,1000);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public int getTheme() {
        return R.style.CustomBottomSheetDialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Uses the same style that getTheme returns, so the dialog created below is built with the
        // custom bottom-sheet theme.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialog);
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
                // The library's internal sheet container is made transparent so the background of
                // the inflated layout shows instead of the container's own.
                View bottomSheetInternal = d.findViewById(R.id.design_bottom_sheet);
                if (bottomSheetInternal == null) {
                    return;
                }
                bottomSheetInternal.setBackgroundColor(Color.TRANSPARENT);
            }
        });
        // Captured here because a DialogFragment creates its dialog before onCreateView, which
        // expands the sheet through this field.
        bottomSheetBehavior = dialog.getBehavior();
        // With dragging off the sheet cannot be swiped down; it closes through dismissDialog or
        // the dialog's own cancel handling.
        bottomSheetBehavior.setDraggable(false);
        return dialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The context must implement UpdateProfileDataInterface, otherwise attaching fails with a
        // RuntimeException; the callback itself is then taken from getActivity().
        if (!(context instanceof UpdateProfileDataInterface)) {
            throw new RuntimeException(context + " must implement UpdateProfileInterface");
        }
        try {
            mCallback = (UpdateProfileDataInterface) getActivity();
        } catch (ClassCastException e) {
            Log.e(TAG, "Fragment" + e.getMessage());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallback = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_uploadpic, container, false);
        bottom_sheet = (ConstraintLayout) root.findViewById(R.id.bottom_sheet_layout);
        // Resize mode lets the window shrink when the keyboard opens, so the name field stays
        // above it.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        viewModel = ViewModelProviders.of(this, Injector.profileViewFactory()).get(ProfileViewModel.class);

        bindViews(root);
        // Converts 108 dp to pixels for the rounded thumbnail; at density 2.0 this gives 216 px,
        // used for both width and height.
        final float scale = getResources().getDisplayMetrics().density;
        int pixels = (int) (108 * scale);
        // Only a cached image URL is loaded; a null entry leaves the layout's default image in
        // place.
        if (AppPreferences.getInstance().getString("USER_PROFILE_IMAGE")!=null) {
            Glide.with(getContext()).asBitmap()
                    .transform(new BitmapTransformer(pixels, pixels, BitmapImage.ROUNDED, getContext()))
                    .load(AppPreferences.getInstance().getString("USER_PROFILE_IMAGE"))
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(pic);
        }

        if (AppPreferences.getInstance().getString("USER_PROFILE_NAME")!=null) {
            nameedt.setText(AppPreferences.getInstance().getString("USER_PROFILE_NAME"));
        }

        // Analytics is sent only while attached to an activity, logging this screen as "update
        // profile".
        if(getActivity()!=null) {
            AppController application = (AppController) getActivity().getApplication();
            mTracker = AppController.Companion.getDefaultTracker();
            sendGoogleAnalytics();
        }
        return root;
    }

    private void sendGoogleAnalytics(){
        AnalyticsHelper analyticsHelper = new AnalyticsHelper();
        analyticsHelper.logScreenView(mTracker,this.getClass().getSimpleName(),"update profile");
    }

    /**
     * Looks up the views and routes their clicks to onClick; the loading block starts hidden until
     * a save begins.
     */
    private void bindViews(View root) {
        change = root.findViewById(R.id.change);
        nameedt = root.findViewById(R.id.nameedt);
        loadingBlock = root.findViewById(R.id.linear_layout_loading_update_profile);
        mainContent= root.findViewById(R.id.linear_layout_content_update_profile);
        profile_edit = root.findViewById(R.id.profile_edit);
        loadingBlock.setVisibility(View.GONE);
        choose = root.findViewById(R.id.choose);
        pic = root.findViewById(R.id.pic);
        close = root.findViewById(R.id.close);

        profile_edit.setOnClickListener(this);
        close.setOnClickListener(this);
        choose.setOnClickListener(this);
        pic.setOnClickListener(this);
        change.setOnClickListener(this);
    }


    /*
    *  In this function set visibility of loading block to visible
    *  This function is also define as on button click set request to server
     */
    private void uploadProfile(EditText nameedt) {
        loadingBlock.setVisibility(View.VISIBLE);
        // The name is read at tap time, so edits made afterwards are not sent.
        nameStr = nameedt.getText().toString();
        updateUserProfile();
    }

    /**
     * Sends the new name and reacts to the result. With dismissFragment false, as when an image is
     * also being saved, the result is ignored here and the image chain handles refresh and
     * dismissal.
     */
    private void updateName(String name, boolean dismissFragment){
        viewModel.updateName(name);
        viewModel.getmUpdateNameLiveEvent().observe(this, nameUpdateResponseResource -> {
            switch (nameUpdateResponseResource.status){
                case ERROR:
                    if(dismissFragment){
                        // On error the form comes back and the server message is shown, leaving
                        // the sheet open for another try.
                        mainContent.setVisibility(View.VISIBLE);
                        loadingBlock.setVisibility(View.GONE);
                        showToast(nameUpdateResponseResource.message);
                    }
                    break;
                case SUCCESS:
                    if(dismissFragment) {
                        // getProfile refreshes the cache and dismisses; the view model also gets
                        // the new name at once, with a null image.
                        getProfile();
                        viewModel.setProfileData(null,name);
                    }
                    break;
            }
        });
    }

    /**
     * Registers the uploaded file with the user record; fileId arrives as the relative path joined
     * with the filename by the upload observers.
     */
    private void updateImageId(String userId, String fileId, String urlDomain){
        viewModel.updateImageId(userId,fileId,urlDomain);
        viewModel.getmUpdateImageIdLiveEvent().observe(this, imageIdUpdateResponsResource -> {
            switch (imageIdUpdateResponsResource.status){
                case ERROR:
                    mainContent.setVisibility(View.VISIBLE);
                    loadingBlock.setVisibility(View.GONE);
                    showToast(getResources().getString(R.string.something_wrong_image_loading));
                    if(mCallback!=null){
                        mCallback.onUpdateResult("error");
                    }
                    dismissDialog();
                    break;
                case SUCCESS:
                    mainContent.setVisibility(View.VISIBLE);
                    loadingBlock.setVisibility(View.GONE);
                    // The new image URL is AppConstants.STORAGE_SERVER_URI followed by fileId; for
                    // example relative path "u/1" and filename "p.jpg" give the base URI plus
                    // "u/1/p.jpg".
                    viewModel.setProfileData(AppConstants.STORAGE_SERVER_URI+fileId,null);
                    // getProfile, which finishes the flow and dismisses, runs only when a host
                    // callback is attached.
                    if(mCallback!=null){
                        getProfile();
                    }
            }
        });
    }

    /**
     * Picks the save path from imageUri and nameStr. For example, a null imageUri with name "Sam"
     * updates only the name, and an image with an empty name uploads only the image. Both do both,
     * and neither restores the form with a prompt.
     */
    private void updateUserProfile(){
        mainContent.setVisibility(View.GONE);
        loadingBlock.setVisibility(View.VISIBLE);
        if(imageUri==null && !nameStr.equals("")){
            updateName(nameStr,true);
        }
        else if(imageUri!=null && nameStr.equals("")){
            // A cropped file is preferred; without one, the original picked image is uploaded by
            // its resolved file path.
            if(!cropImageUri.equals("")){
                updateProfileImageUri();
            }
            else {
                updateProfileImage();
            }
        }
        else if(imageUri!=null && !nameStr.equals("")){
            // The name result does not finish the flow; completion follows the image upload and
            // the image-id registration.
            updateName(nameStr,false);
            if(!cropImageUri.equals("")){
                updateProfileImageUri();
            }
            else {
                updateProfileImage();
            }
        }
        else{
            mainContent.setVisibility(View.VISIBLE);
            loadingBlock.setVisibility(View.GONE);
            showToast(getString(R.string.enter_profile_details));
        }
    }

    /**
     * Converts the picked content URI to a file path with FileUtilities.getRealPath and uploads
     * it. On success it reads the first entry of the response list and registers relativePath +
     * "/" + filename. On failure it reports "error" and dismisses.
     */
    private void updateProfileImage(){
        if(imageUri!=null) {
            String filePath = FileUtilities.getRealPath(getContext(),imageUri);
            viewModel.updateProfileImage(filePath);
            viewModel.getmImageUploadLiveEvent().observe(this, new Observer<Resource<ImageUploadResponse>>() {
                @Override
                public void onChanged(Resource<ImageUploadResponse> imageUploadResponseResource) {
                    switch (imageUploadResponseResource.status) {
                        case ERROR:
                            mainContent.setVisibility(View.VISIBLE);
                            loadingBlock.setVisibility(View.GONE);
                            showToast(getResources().getString(R.string.something_wrong_image_loading));
                            if(mCallback!=null){
                                mCallback.onUpdateResult("error");
                            }
                            dismissDialog();
                            break;
                        case SUCCESS:
                            if (imageUploadResponseResource.data != null) {
                                // Only the first returned file is used; for example relative path
                                // "a/b" and filename "c.jpg" give fileId "a/b/c.jpg".
                                String fileId = imageUploadResponseResource.data.getData().get(0).getFilename();
                                String path = imageUploadResponseResource.data.getData().get(0).getRelativePath();
                                String urlDomain = imageUploadResponseResource.data.getData().get(0).getUrlDomain();
                                updateImageId(AppPreferences.getInstance().getString("USER_ID"),path+"/"+fileId, urlDomain);
                            }
                    }
                }
            });
        }
    }

    /**
     * Same flow as updateProfileImage, but passes cropImageUri to the view model as it is, with no
     * URI-to-path conversion.
     */
    private void updateProfileImageUri(){
        if(!cropImageUri.equals("")){
            viewModel.updateProfileImage(cropImageUri);
            viewModel.getmImageUploadLiveEvent().observe(this, new Observer<Resource<ImageUploadResponse>>() {
                @Override
                public void onChanged(Resource<ImageUploadResponse> imageUploadResponseResource) {
                    switch (imageUploadResponseResource.status){
                        case ERROR:
                            mainContent.setVisibility(View.VISIBLE);
                            loadingBlock.setVisibility(View.GONE);
                            showToast(getResources().getString(R.string.something_wrong_image_loading));
                            if(mCallback!=null){
                                mCallback.onUpdateResult("error");
                            }
                            dismissDialog();
                            break;
                        case SUCCESS:
                            if(imageUploadResponseResource.data!=null){
                                String fileId = imageUploadResponseResource.data.getData().get(0).getFilename();
                                String path = imageUploadResponseResource.data.getData().get(0).getRelativePath();
                                String urlDomain = imageUploadResponseResource.data.getData().get(0).getUrlDomain();
                                updateImageId(AppPreferences.getInstance().getString("USER_ID"),path + "/" + fileId, urlDomain);
                            }
                            break;
                    }
                }
            });
        }
    }

    /*
    *   In this function start Intent i.e start new activity(CropImageActivity.class)
    *   using that activity crop that image
     */
    private void startImageCropActivity(Uri uri){
        // The picked URI is resolved to a file path and passed under the "uri" extra; nothing
        // starts if the fragment has no context.
        if(getContext()!=null){
            Intent intent= new Intent(getContext(), CropImageActivity.class);
            intent.putExtra("uri",FileUtilities.getRealPath(getActivity(),uri));
            startActivityForResult(intent, CROP_ACTIVITY);
        }
    }

    /**
     * Toasts are skipped when detached, since network callbacks can arrive after the fragment has
     * left its activity.
     */
    private void showToast(String content){
        if(getContext()!=null){
            Toast.makeText(getContext(),content, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Dismisses and hides the keyboard only when a dialog exists, so several callbacks and the
     * one-second timer can all call it.
     */
    private void dismissDialog(){
        if(getDialog()!=null){
            getDialog().dismiss();
            hideKeyboard();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_PHOTO && resultCode == Activity.RESULT_OK) {
            // The picked URI is stored before validation, so it counts as a chosen image for
            // updateUserProfile even if the check below fails.
            imageUri = data.getData();
            File file = FileUtilities.getRealPathFile(requireContext(),imageUri);
            Log.d("status"," picked image path : "+file.getAbsolutePath());
            // Cropping starts only when the URI resolves to an existing file; otherwise a toast is
            // shown.
            if(imageUri != null && file.exists()){
                startImageCropActivity(imageUri);
            }else{
                Toast.makeText(requireContext(),"Failed to validate Image",Toast.LENGTH_LONG).show();
            }
        }
        else if(resultCode == CROP_ACTIVITY){
            String fileUri = data.getStringExtra("fileUri");
            // An empty "fileUri" extra means there is no crop file. cropImageUri is reset so the
            // original image will be uploaded, and the original is previewed.
            if(fileUri.equals("")){
                cropImageUri = "";
                Glide.with(getContext()).load(imageUri).into(pic);
            }
            else {
                cropImageUri = fileUri;
                Glide.with(getContext()).load(fileUri).into(pic);
            }
        }


    }


    /**
     * Opens the system picker filtered to image MIME types; the chosen URI comes back through
     * onActivityResult with SELECT_PHOTO.
     */
    private void openGallery() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        startActivityForResult(photoPickerIntent, SELECT_PHOTO);
    }

    @Override
    public void onClick(View view) {
        // Both the choose view and the picture itself start image selection. The save view first
        // requires network access, and the pencil enables name editing.
        switch (view.getId()){
            case R.id.choose:
            case R.id.pic:
                checkPermissions();
                break;
            case R.id.change:
                if(Utils.Companion.isInternetAvailable(requireContext())) {
                    uploadProfile(nameedt);
                }else {
                    Toast.makeText(requireContext(), "Something went wrong", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.close:
                dismissDialog();
                break;
            case R.id.profile_edit:
                enableEntryFiled(true);
                break;
        }
    }

    /**
     * Switches the name field between editable and read-only. True expands the sheet, makes the
     * field editable text, puts the cursor at the end, focuses it, forces the keyboard and hides
     * the pencil. False sets TYPE_NULL, shows the pencil and hides the keyboard.
     */
    public void enableEntryFiled(boolean r){
        if(r){
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);//Setting fullScreen dialog
            nameedt.setInputType(InputType.TYPE_CLASS_TEXT); //Enable editing in Name Edit Text
            nameedt.setSelection(nameedt.getText().length()); //Focus Edittext by setting cursor at it
            nameedt.setFocusableInTouchMode(true);
            nameedt.requestFocus();
            InputMethodManager inputMethodManager=
                    (InputMethodManager) requireContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            profile_edit.setVisibility(View.GONE);
        }
        else{
            nameedt.setInputType(InputType.TYPE_NULL); // Disable editing
            profile_edit.setVisibility(View.VISIBLE);
            hideKeyboard();
        }

    }

    /**
     * requireContext throws when the fragment is detached; the catch keeps that from crashing the
     * dismissal paths that call this.
     */
    void hideKeyboard() {
        try {
            InputMethodManager inputMethodManager=
                    (InputMethodManager) requireContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(nameedt.getWindowToken(), 0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * If storage access is already available, this opens the gallery at once and locks the name
     * field. Otherwise PermissionHandling decides whether to launch the activity-result request
     * for the permission it names or to fall back to EasyPermissions with RC_GALLERY. A grant
     * through EasyPermissions reruns this method via the annotation.
     */
    @AfterPermissionGranted(RC_GALLERY)
    private void checkPermissions() {
        String[] perms = { Manifest.permission.READ_EXTERNAL_STORAGE };
        if(PermissionHandling.INSTANCE.storagePermissionAvailable(requireContext())){
            openGallery();
            enableEntryFiled(false);
        }
        else{
            PermissionHandling.INSTANCE.getMediaPermission(Permissions.MEDIA, (b, permission) -> {
                if(b){
                    requestPermission.launch(permission);
                }else{
                    EasyPermissions.requestPermissions(this, getString(R.string.gallery_permissions),
                            RC_GALLERY, perms);
                }
                return null;
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Forwarding lets EasyPermissions call onPermissionsGranted or onPermissionsDenied and
        // rerun the @AfterPermissionGranted method.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Left empty because EasyPermissions reruns the annotated checkPermissions on a grant.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
      }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A permanent denial can only be undone from the app settings, so that dialog is shown;
        // other denials do nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created. A grant triggers no action here, so the gallery opens on the next
     * tap, when checkPermissions finds the permission available.
     */
    private ActivityResultLauncher<String> requestPermission = registerForActivityResult(new ActivityResultContracts.RequestPermission(), (isGranted) -> {
        if(isGranted){

        }
    });
}
