/*
 * Bottom sheet that collects a display name and a profile picture, uploads the picture through
 * ProfileViewModel and then tells the host activity the profile is set. Tapping the picture or the
 * choose button checks the storage read permission, opens the image picker and passes the chosen
 * image to CropImageActivity. The crop result either fills cropImageUri or leaves it empty, in
 * which case the uncropped picture is shown. Submitting needs a name and a picked image; the
 * upload uses the cropped file if there is one, otherwise the picker image's resolved path. On
 * success the name and image URL go to AppPreferences and the view model, onSignin("success") is
 * called and the sheet closes; on error the form comes back.
 */
package app.com.brochill.ui.dialogFragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import app.com.brochill.R;
import app.com.brochill.di.Injector;
import app.com.brochill.helpers.AnalyticsHelper;
import app.com.brochill.helpers.AppConstants;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.ui.activity.CropImageActivity;
import app.com.brochill.util.AppController;
import app.com.brochill.util.FileUtilities;
import app.com.brochill.viewmodel.viewmodel.ProfileViewModel;

import com.bumptech.glide.Glide;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class CreateUserDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    private static final String TAG = "CreateUserDialogFragmen";
    private ImageView pic;
    private TextView title, updatingText;
    private EditText userName;
    private ImageButton close;
    private Button choose, createUser;
    private String userString;
    private LinearLayout loadingBlock;
    private LinearLayout mainContent;
    /**
     * Request code for the image picker; onActivityResult checks requestCode against it.
     */
    private final int SELECT_PHOTO = 1;
    /**
     * Set from the picker result; a non-null value is what lets the form submit and an upload
     * start.
     */
    private Uri imageUri = null;
    /**
     * Empty string means there is no cropped file and the picked image is used as is; otherwise
     * holds the file path returned by CropImageActivity.
     */
    private String cropImageUri = "";
    private static final int RC_GALLERY = 1334;
    /**
     * Request code for CropImageActivity; onActivityResult treats a result whose resultCode equals
     * this value as the crop result.
     */
    private static final int CROP_ACTIVITY = 2000;
    private ProfileViewModel viewModel;
    private Tracker mTracker;

    /**
     * Host activity, set in onAttach and cleared in onDetach; the upload observers call it on
     * success, so it must be attached while an upload is running.
     */
    private OnFormSubmit mCallback;

    // Interface to communicate with containing activity to handle events
    public interface OnFormSubmit {
        /**
         * Called with "success" once the image upload has succeeded and the preferences have been
         * written.
         */
        void onSignin(String param);
    }

    public static CreateUserDialogFragment newInstance() {
        return new CreateUserDialogFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (!(context instanceof OnFormSubmit))
            throw new RuntimeException(context + " must implement " + TAG);

        // onAttach the mCallback so we can communicate with activity
        try {
            mCallback = (OnFormSubmit) getActivity();
        } catch (ClassCastException e) {
            Log.e(TAG, "Fragment" + e.getMessage());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallback = null; // => avoid leaking
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_uploadpic, container, false);

        viewModel = ViewModelProviders.of(this, Injector.profileViewFactory()).get(ProfileViewModel.class);
        bindViews(v);

        if (getActivity() != null) {
            AppController application = (AppController) getActivity().getApplication();

            mTracker = AppController.Companion.getDefaultTracker();
            sendGoogleAnalytics();
        }

        return v;
    }

    /**
     * mTracker must already be set, which onCreateView does just before calling this; the screen
     * is logged under this class's simple name with the label "create profile".
     */
    private void sendGoogleAnalytics() {
        AnalyticsHelper analyticsHelper = new AnalyticsHelper();
        analyticsHelper.logScreenView(mTracker, getClass().getSimpleName(), "create profile");
    }

    /**
     * Sets the title and waiting texts, hides the loading block so the form shows first, and makes
     * this fragment the click handler for close, choose, pic and the submit button.
     */
    private void bindViews(View v) {

        createUser = v.findViewById(R.id.change);
        title = v.findViewById(R.id.change_profile_title);
        title.setText(getString(R.string.update_photo_name));
        updatingText = v.findViewById(R.id.updating_profile);
        updatingText.setText(getString(R.string.please_wait));

        userName = v.findViewById(R.id.nameedt);
        loadingBlock = v.findViewById(R.id.linear_layout_loading_update_profile);
        mainContent = v.findViewById(R.id.linear_layout_content_update_profile);
        loadingBlock.setVisibility(View.GONE);
        choose = v.findViewById(R.id.choose);
        pic = v.findViewById(R.id.pic);
        close = v.findViewById(R.id.close);
        close.setOnClickListener(this);
        choose.setOnClickListener(this);
        pic.setOnClickListener(this);
        // Clearing the transformation method shows the button label as written, without a theme
        // text transform such as all caps.
        createUser.setTransformationMethod(null);
        createUser.setOnClickListener(this);
    }

    /**
     * Reads the name now, so the upload observer later saves what was typed when the user pressed
     * submit.
     */
    private void uploadProfile() {
        loadingBlock.setVisibility(View.VISIBLE);
        userString = userName.getText().toString();
        updateUserProfile();
    }

    /**
     * Swaps the form for the loading block, then uploads the cropped file if there is one, else
     * the picked image; with no image it restores the form and asks for the details.
     */
    private void updateUserProfile() {
        mainContent.setVisibility(View.GONE);
        loadingBlock.setVisibility(View.VISIBLE);
        if (imageUri != null) {
            if (!cropImageUri.equals("")) {
                updateProfileImageUri();
            } else {
                updateProfileImage();
            }
        } else {
            mainContent.setVisibility(View.VISIBLE);
            loadingBlock.setVisibility(View.GONE);
            showToast(getString(R.string.enter_profile_details));
        }
    }

    /**
     * Uploads the cropped file path and listens for the result on the view model's upload event.
     */
    private void updateProfileImageUri() {
        if (!cropImageUri.equals("")) {
            viewModel.updateProfileImage(cropImageUri);
            // Any earlier observer from this fragment is removed, so only one is registered.
            viewModel.getmImageUploadLiveEvent().removeObservers(this);
            // A SUCCESS with null data does nothing, so the loading block stays visible; ERROR
            // shows the message and restores the form.
            viewModel.getmImageUploadLiveEvent().observe(this, listResource -> {
                switch (listResource.status) {
                    case SUCCESS:
                        if (listResource.data != null) {
                            loadingBlock.setVisibility(View.GONE);
                            AppPreferences.getInstance().saveString("GUEST_USERNAME", userString);
                            // Image URL is the storage base plus the first returned item's
                            // relative path, a slash and its filename, e.g. relative path "u/7"
                            // and filename "a.jpg" give STORAGE_SERVER_URI + "u/7/a.jpg".
                            AppPreferences.getInstance().saveString("GUEST_USER_PROFILE_IMAGE",
                                    AppConstants.STORAGE_SERVER_URI +
                                            listResource.data.getData().get(0).getRelativePath() + "/" + listResource.data.getData().get(0).getFilename());
                            AppPreferences.getInstance().saveString("USER_PROFILE_IMAGE_ID", listResource.data.getData().get(0).getId());
                            // Passes back the values just saved, so the view model gets the same
                            // URL and name that are now stored in preferences.
                            viewModel.setProfileData(AppPreferences.getInstance().getString("GUEST_USER_PROFILE_IMAGE"), AppPreferences.getInstance().getString("GUEST_USERNAME"));
                            mCallback.onSignin("success");
                            dismissDialog();
                        }
                        break;
                    case ERROR:
                        showToast(listResource.message);
                        loadingBlock.setVisibility(View.GONE);
                        mainContent.setVisibility(View.VISIBLE);
                        break;
                }
            });
        }
    }

    /**
     * Upload path when no crop file exists: the picker URI is turned into a file path by
     * FileUtilities first. Unlike the cropped branch, this one does not store the image id and
     * passes null as the name to setProfileData.
     */
    private void updateProfileImage() {
        if (imageUri != null) {
            String filepath = FileUtilities.getRealPath(getContext(), imageUri);
            viewModel.updateProfileImage(filepath);
            // Removing this fragment's earlier observers first leaves at most one of them
            // attached, so a repeated submit does not handle the same result twice.
            viewModel.getmImageUploadLiveEvent().removeObservers(this);
            viewModel.getmImageUploadLiveEvent().observe(this, listResource -> {
                switch (listResource.status) {
                    case SUCCESS:
                        if (listResource.data != null) {
                            loadingBlock.setVisibility(View.GONE);
                            AppPreferences.getInstance().saveString("GUEST_USERNAME", userString);
                            AppPreferences.getInstance().saveString("GUEST_USER_PROFILE_IMAGE", AppConstants.STORAGE_SERVER_URI +
                                    listResource.data.getData().get(0).getRelativePath() + "/" + listResource.data.getData().get(0).getFilename());
                            viewModel.setProfileData(AppPreferences.getInstance().getString("GUEST_USER_PROFILE_IMAGE"), null);
                            mCallback.onSignin("success");
                            dismissDialog();
                        }
                        break;
                    case ERROR:
                        showToast(listResource.message);
                        loadingBlock.setVisibility(View.GONE);
                        mainContent.setVisibility(View.VISIBLE);
                        break;
                }
            });
        }
    }

    /**
     * CropImageActivity gets a file path rather than the URI under the "uri" extra; its result
     * comes back through onActivityResult.
     */
    private void startImageCropActivity(Uri uri) {
        if (getContext() != null) {
            Intent intent = new Intent(getContext(), CropImageActivity.class);
            intent.putExtra("uri", getRealPathFromURIPath(uri, getActivity()));
            startActivityForResult(intent, CROP_ACTIVITY);
        }
    }

/**
 * Resolves a content URI to a file path through the MediaStore DATA column. A null cursor or any
 * exception, including a missing column, falls back to the URI's own path.
 */
private String getRealPathFromURIPath(Uri contentURI, Activity activity) {
        try {
            Cursor cursor = activity.getContentResolver().query(contentURI, null, null, null, null);
            if (cursor == null) {
                return contentURI.getPath();
            } else {
                String path;
                try {
                    // Reads the first row only; the finally block closes the cursor even when
                    // reading the column throws.
                    cursor.moveToFirst();
                    int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    path = cursor.getString(idx);
                } finally {
                    cursor.close();
                }
                return path;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return contentURI.getPath();
        }
    }

    /**
     * Does nothing once the fragment has no context, so late LiveData results cannot crash here.
     */
    private void showToast(String message) {
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    private void dismissDialog() {
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        if (requestCode == SELECT_PHOTO && resultCode == Activity.RESULT_OK) {
            // The local copy shadows the field; the next line is what actually stores the URI for
            // later upload.
            final Uri imageUri = imageReturnedIntent.getData();
            this.imageUri = imageUri;
            if (imageUri != null) {
                startImageCropActivity(imageUri);
            }
        } else if (resultCode == CROP_ACTIVITY) {
            String filepath = imageReturnedIntent.getStringExtra("fileUri");
            if (filepath.equals("")) {
                cropImageUri = "";
                Glide.with(getContext()).load(imageUri).into(pic);
            } else {
                cropImageUri = filepath;
                Glide.with(getContext()).load(filepath).into(pic);
            }
        }
    }


    private void openGallery() {
        final Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        startActivityForResult(photoPickerIntent, SELECT_PHOTO);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.choose:
                checkPermissions();
                break;

            case R.id.pic:
                checkPermissions();
                break;

            case R.id.change:
                // Submission needs a non-empty name and a picked image; anything missing shows the
                // fill-form toast and the upload does not start.
                if (!userName.getText().toString().equals("") && imageUri != null && !userName.getText().toString().equals("") && cropImageUri != null) {
                    uploadProfile();
                } else {
                    showToast(getString(R.string.fill_form));
                }
                break;

            case R.id.close:
                dismissDialog();
                break;

            default:
                break;
        }
    }

    /**
     * With permission already held, the gallery opens at once; otherwise EasyPermissions asks, and
     * after a grant the annotation reruns this method, which then opens the gallery.
     */
    @AfterPermissionGranted(RC_GALLERY)
    private void checkPermissions() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            openGallery();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.gallery_permissions), RC_GALLERY, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what dispatches to the callbacks below and to the
        // @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial leads to the app settings dialog; a plain denial just leaves the
        // sheet as it is.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }
}
