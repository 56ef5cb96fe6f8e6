/*
 * Bottom sheet that lets the user pick a gallery image, crop it, enter a name and save them to the
 * profile through ProfileViewModel. The choose and picture clicks pass a storage permission check
 * and open the picker. The picker's result launches the crop screen, and the crop result sets
 * cropImageUri and the preview. The change click hides the form and chains LiveData observers:
 * name update, image upload, image id update, then a profile refresh that writes the profile into
 * AppPreferences. Outcomes that finish the flow dismiss the sheet and send a result string to the
 * host activity through UpdateProfileInterface.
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
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import app.com.brochill.R;
import app.com.brochill.di.Injector;
import app.com.brochill.helpers.AnalyticsHelper;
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

public class UpdateProfileBottomSheetFragment extends BottomSheetDialogFragment implements View.OnClickListener, EasyPermissions.PermissionCallbacks {


    private static final String TAG = "UpdateProfileBottomShee";
    /**
     * Request code shared by the EasyPermissions request and the AfterPermissionGranted
     * annotation, so a grant for it reruns checkPermissions.
     */
    private static final int RC_GALLERY = 1334;
    private Button change, choose;
    private ImageButton close;
    private EditText nameedt;
    private LinearLayout loadingBlock, mainContent;
    private ImageView pic;
    /**
     * Request code for the gallery picker; onActivityResult matches it together with result code
     * -1.
     */
    private final int SELECT_PHOTO = 1;
    /**
     * Uri returned by the picker. Non-null means an image was chosen; it is also the upload source
     * and preview when there is no crop file.
     */
    private Uri imageUri;
    private UpdateProfileInterface mCallback;
    /**
     * Name captured when change is clicked; updateUserProfile compares it with the empty string to
     * choose a branch.
     */
    private String nameStr;
    private ProfileViewModel viewModel;
    private Tracker mTracker;
    /**
     * File path returned by the crop screen. An empty value means there is no crop file, and
     * updateUserProfile then uploads the original imageUri.
     */
    private String cropImageUri = "";

    public static UpdateProfileBottomSheetFragment newInstance() {
        return new UpdateProfileBottomSheetFragment();
    }

    /**
     * Implemented by the host activity, which receives "success" or "failed" when the update flow
     * ends.
     */
    public interface UpdateProfileInterface {
        void onUpdateResult(String resultCode);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fails fast when the host lacks the callback. onDetach clears mCallback again, which is
        // why every later use checks it for null.
        if (!(context instanceof UpdateProfileBottomSheetFragment.UpdateProfileInterface)) {
            throw new RuntimeException(context + " must implement UpdateProfileInterface");
        }
        try {
            mCallback = (UpdateProfileInterface) getActivity();
        } catch (ClassCastException e) {
            Log.e(TAG, "Fragment" + e.getMessage());
        }
    }

    /**
     * Fetches the profile. On success it saves name, picture and email into AppPreferences under
     * fixed keys, then pushes picture and name into the view model before dismissing and
     * reporting. Observing with the fragment as lifecycle owner stops delivery once the fragment
     * is destroyed.
     */
    public void getProfile() {
        viewModel.getProfile();
        viewModel.getmProfileLiveEvent().observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS:
                    if (resource.data != null) {
                        if (resource.data.getData() != null) {
                            AppPreferences.getInstance().saveString("USER_PROFILE_NAME", resource.data.getData().getName());
                            AppPreferences.getInstance().saveString("USER_PROFILE_IMAGE", resource.data.getData().getProfilePic());
                            AppPreferences.getInstance().saveString("USER_EMAIL", resource.data.getData().getEmail());
                            viewModel.setProfileData(resource.data.getData().getProfilePic(), resource.data.getData().getName());
                            // Dismissal and reporting happen only while attached; the profile is
                            // saved to preferences either way.
                            if (mCallback != null) {
                                dismissDialog();
                                mCallback.onUpdateResult("success");
                            }
                        }
                    }
                    break;
                case ERROR:
                    if (mCallback != null) {
                        dismissDialog();
                        mCallback.onUpdateResult("success");
                    }
                    break;
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallback = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_uploadpic, container, false);
        // View model scoped to this fragment and built by the injector's factory, so it outlives
        // configuration changes of the fragment.
        viewModel = ViewModelProviders.of(this, Injector.profileViewFactory()).get(ProfileViewModel.class);
        bindViews(view);
        if (getActivity() != null) {
            AppController application = (AppController) getActivity().getApplication();
            // The screen view is logged once per view creation, and only while attached to an
            // activity.
            mTracker = AppController.Companion.getDefaultTracker();
            sendGoogleAnalytics();
        }
        return view;
    }

    private void sendGoogleAnalytics() {
        AnalyticsHelper analyticsHelper = new AnalyticsHelper();
        analyticsHelper.logScreenView(mTracker, this.getClass().getSimpleName(), "update profile");
    }

    private void bindViews(View view) {
        change = (Button) view.findViewById(R.id.change);
        nameedt = (EditText) view.findViewById(R.id.nameedt);
        loadingBlock = (LinearLayout) view.findViewById(R.id.linear_layout_loading_update_profile);
        mainContent = (LinearLayout) view.findViewById(R.id.linear_layout_content_update_profile);
        // The loading block starts hidden; updateUserProfile swaps it with mainContent while
        // requests run.
        loadingBlock.setVisibility(View.GONE);
        choose = (Button) view.findViewById(R.id.choose);
        pic = (ImageView) view.findViewById(R.id.pic);
        close = (ImageButton) view.findViewById(R.id.close);
        close.setOnClickListener(this);
        choose.setOnClickListener(this);
        pic.setOnClickListener(this);
        // A null transformation method shows the button label as written instead of applying the
        // theme's text transform, such as all caps.
        change.setTransformationMethod(null);
        change.setOnClickListener(this);
    }

    /**
     * Reads the name untrimmed. onClick has already rejected a blank name and a missing image, so
     * from this path updateUserProfile takes its name-and-image branch.
     */
    private void uploadProfile(EditText nameedt) {
        loadingBlock.setVisibility(View.VISIBLE);
        nameStr = nameedt.getText().toString();
        updateUserProfile();
    }

    /**
     * dismissFragment decides who finishes the flow. When true, a success refreshes the profile,
     * which dismisses and reports. When false, a success stays silent because the image chain
     * refreshes instead.
     */
    private void updateName(String name, boolean dismissFragment) {
        viewModel.updateName(name);
        viewModel.getmUpdateNameLiveEvent().observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS:
                    if (dismissFragment) {
                        getProfile();
                    }
                    break;
                case ERROR:
                    if (dismissFragment) {
                        mainContent.setVisibility(View.VISIBLE);
                        loadingBlock.setVisibility(View.GONE);
                        showToast(resource.message);
                    } else {
                        // The image chain is still running and would report success, so the
                        // failed name is reported and the sheet closes before it finishes.
                        showToast(resource.message);
                        if (mCallback != null) {
                            mCallback.onUpdateResult("failed");
                        }
                        dismissDialog();
                    }
                    break;
            }
        });
    }

    /**
     * Stores the uploaded file's joined path, for example "uploads/a.jpg", as the user's image,
     * passing an empty third argument. Success restores the form and refreshes the profile only if
     * a callback is attached. An error shows a toast, reports "failed" and dismisses.
     */
    private void updateImageId(String userId, String imageId) {
        viewModel.updateImageId(userId, imageId, "");
        viewModel.getmUpdateImageIdLiveEvent().observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS:
                    mainContent.setVisibility(View.VISIBLE);
                    loadingBlock.setVisibility(View.GONE);
                    if (mCallback != null) {
                        getProfile();
                    }
                    break;
                case ERROR:
                    mainContent.setVisibility(View.VISIBLE);
                    loadingBlock.setVisibility(View.GONE);
                    showToast(getResources().getString(R.string.something_wrong_image_loading));
                    if (mCallback != null) {
                        mCallback.onUpdateResult("failed");
                    }
                    dismissDialog();
                    break;
            }
        });
    }

    /**
     * There are four cases. Name only updates the name and refreshes the profile. Image only
     * uploads the cropped file if there is one, otherwise the original. Both updates the name
     * without dismissing and lets the image chain finish, unless the name fails. Neither restores
     * the form.
     */
    private void updateUserProfile() {
        mainContent.setVisibility(View.GONE);
        loadingBlock.setVisibility(View.VISIBLE);
        // Example: name "Sam" with no picked image updates only the name with dismissal. A picked
        // image with an empty name runs only the upload chain.
        if (imageUri == null && !nameStr.equals("")) {
            updateName(nameStr, true);
        } else if (imageUri != null && nameStr.equals("")) {
            if (!cropImageUri.equals("")) {
                updateProfileImageUri();
            } else {
                updateProfileImage();
            }
        } else if (imageUri != null && !nameStr.equals("")) {
            // dismissFragment is false here so a name success does not refresh or dismiss. The
            // image chain's updateImageId success does that instead; a name failure reports
            // "failed" and closes the sheet.
            updateName(nameStr, false);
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
     * Uploads the cropped file path. On success it joins the first returned item's relativePath
     * and filename with "/" and passes that, with the stored USER_ID, to updateImageId. An upload
     * error restores the form, reports "failed" and dismisses.
     */
    private void updateProfileImageUri() {
        if (!cropImageUri.equals("")) {
            viewModel.updateProfileImage(cropImageUri);
            viewModel.getmImageUploadLiveEvent().observe(this, resource -> {
                switch (resource.status) {
                    case SUCCESS:
                        if (resource.data != null) {
                            String relativePath = resource.data.getData().get(0).getRelativePath();
                            String filename = resource.data.getData().get(0).getFilename();
                            updateImageId(AppPreferences.getInstance().getString("USER_ID"), relativePath + "/" + filename);
                        }
                        break;
                    case ERROR:
                        mainContent.setVisibility(View.VISIBLE);
                        loadingBlock.setVisibility(View.GONE);
                        showToast(getResources().getString(R.string.something_wrong_image_loading));
                        if (mCallback != null) {
                            mCallback.onUpdateResult("failed");
                        }
                        dismissDialog();
                        break;
                }
            });
        }
    }

    /**
     * Same chain as updateProfileImageUri, but for the original picked image.
     * FileUtilities.getRealPath turns the Uri into a file path before the upload.
     */
    private void updateProfileImage() {
        if (imageUri != null) {
            String realPath = FileUtilities.getRealPath(getContext(), imageUri);
            viewModel.updateProfileImage(realPath);
            viewModel.getmImageUploadLiveEvent().observe(this, resource -> {
                switch (resource.status) {
                    case SUCCESS:
                        if (resource.data != null) {
                            String filename = resource.data.getData().get(0).getFilename();
                            String relativePath = resource.data.getData().get(0).getRelativePath();
                            updateImageId(AppPreferences.getInstance().getString("USER_ID"), relativePath + "/" + filename);
                        }
                        break;
                    case ERROR:
                        mainContent.setVisibility(View.VISIBLE);
                        loadingBlock.setVisibility(View.GONE);
                        showToast(getResources().getString(R.string.something_wrong_image_loading));
                        if (mCallback != null) {
                            mCallback.onUpdateResult("failed");
                        }
                        dismissDialog();
                        break;
                }
            });

        }
    }

    /**
     * Sends the picked image's resolved file path, not the Uri, to the crop screen under the "uri"
     * extra with request code 2000. Does nothing while detached.
     */
    private void startImageCropActivity(Uri uri) {
        if (getContext() != null) {
            Intent intent = new Intent(getContext(), CropImageActivity.class);
            intent.putExtra("uri", getRealPathFromURIPath(uri, getActivity()));
            startActivityForResult(intent, 2000);
        }
    }

    /**
     * Falls back to the Uri's own path when the resolver returns no cursor, no row or no DATA
     * column. Otherwise it reads the DATA column of the first row.
     */
    private String getRealPathFromURIPath(Uri contentURI, Activity activity) {
        Cursor cursor = activity.getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            return contentURI.getPath();
        } else {
            String filePath = contentURI.getPath();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            if (cursor.moveToFirst() && idx != -1) {
                filePath = cursor.getString(idx);
            }
            // The cursor is closed on both the DATA path and the fallback path before returning.
            cursor.close();
            return filePath;
        }
    }

    private void showToast(String s) {
        if (getContext() != null) {
            Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Dismisses through the dialog itself and does nothing when there is no dialog.
     */
    private void dismissDialog() {
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful pick goes straight to cropping. imageUri stays set even if cropping is
        // abandoned, so an image still counts as chosen.
        if (requestCode == SELECT_PHOTO && resultCode == -1) {
            imageUri = data.getData();
            if (imageUri != null) {
                startImageCropActivity(imageUri);

            }
        } else if (resultCode == 2000) {
            // The crop screen's return is matched on result code 2000. An empty fileUri clears
            // cropImageUri and previews the original, so the original is uploaded later. Otherwise
            // the crop file is previewed and uploaded.
            String fileUri = data.getStringExtra("fileUri");
            if (fileUri.equals("")) {
                cropImageUri = "";
                Glide.with(getContext()).load(imageUri).into(pic);
            } else {
                cropImageUri = fileUri;
                Glide.with(getContext()).load(fileUri).into(pic);
            }
        }
    }

    private void openGallery() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        startActivityForResult(photoPickerIntent, SELECT_PHOTO);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change:
                // A whitespace-only name and a missing image show the same toast, so saving needs
                // both a name and a picked image.
                if (nameedt.getText().toString().trim().length() == 0)
                    showToast(getString(R.string.enter_profile_details));
                else if (imageUri == null) {
                    showToast(getString(R.string.enter_profile_details));
                } else {
                    uploadProfile(nameedt);
                }
                break;
            case R.id.choose:
                // Both the choose button and the preview image open the gallery behind the storage
                // permission check.
                checkPermissions();
                break;
            case R.id.pic:
                checkPermissions();
                break;
            case R.id.close:
                dismissDialog();
                break;
        }
    }

    /**
     * The annotation makes EasyPermissions call this again once RC_GALLERY is granted, so the
     * gallery opens right after the user allows access.
     */
    @AfterPermissionGranted(RC_GALLERY)
    private void checkPermissions() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            // Already have permission, do the thing
            openGallery();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.gallery_permissions),
                    RC_GALLERY, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding lets EasyPermissions route results to the annotated method and to
        // onPermissionsDenied; without it a grant would not reopen the gallery.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // EasyPermissions handles the request result.
    }

    /**
     * Only a permanent denial opens the app settings dialog. An ordinary denial does nothing, so
     * the user can tap again to be asked again.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        // (Optional) Check whether the user denied permissions and checked NEVER ASK AGAIN.
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }
}
