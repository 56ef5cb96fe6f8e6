/*
 * Shows one timeline image, from a story or a quiz, passed in by intent, and lets the user share
 * it to one of several apps. onCreate wires the share buttons, checks storage permissions, reads
 * the intent extras and then logs a screen view, which depends on the extras already being read.
 * Each app button checks that the target package is installed, then checks the permission flag,
 * then shares. Facebook goes through Glide and the SDK ShareDialog, and every other target goes
 * through ShareOnPlatforms. After a share, the view model records it against the story IDs or the
 * quiz IDs, chosen by type. The isPermissionsGranted flag is set only inside checkPermissions, so
 * a tap without permission requests access instead of sharing.
 */
package app.com.brochill.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import app.com.brochill.R;
import app.com.brochill.databinding.ActivityTimeLineItemBinding;
import app.com.brochill.di.Injector;
import app.com.brochill.helpers.AnalyticsHelper;
import app.com.brochill.util.AppController;
import app.com.brochill.util.ShareOnPlatforms;
import app.com.brochill.util.TransparentProgressDialog;
import app.com.brochill.util.Utils;
import app.com.brochill.viewmodel.viewmodel.AnnotationsViewModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.analytics.Tracker;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class TimeLineItemActivity extends CustomBaseActivity implements View.OnClickListener,
    EasyPermissions.PermissionCallbacks {
    private ActivityTimeLineItemBinding binding;
    private ShareDialog shareDialog;
    private static final String TAG = "TimeLineItemActivity";
    private Tracker mTracker;
    /**
     * type picks which ID set is read and which share count is updated; it is "" when the extra is
     * absent, and imageUri is read for every type.
     */
    String type = "", imageUri = "";
    /**
     * Becomes true only when checkPermissions finds both storage permissions held; every share
     * path reads it before sharing.
     */
    private boolean isPermissionsGranted = false;

    private AnnotationsViewModel viewModel;

    /**
     * Filled by getIntents for the matching type only; getStringExtra returns null for a missing
     * extra, so these can end up null rather than "".
     */
    private String storyId = "", subTopicId = "", quizId = "", quizImageId = "", quizResultId = "", storyResultId = "";


    /**
     * Asks PackageManager for the package info; NameNotFoundException is the only signal of "not
     * installed", and any other outcome counts as installed.
     */
    private static boolean isPackageInstalled(Context c, String targetPackage) {
        PackageManager pm = c.getPackageManager();
        try {
            pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_time_line_item);
        setSupportActionBar(binding.timelineItemInclude.appToolbar);
        // The view model comes from the injector factory and is used only to report share counts.
        viewModel = ViewModelProviders.of(this,
            Injector.annotationViewFactory())
            .get(AnnotationsViewModel.class);
        shareDialog = new ShareDialog(this);
        // Runs before the buttons are wired, so the permission prompt can appear as soon as the
        // screen opens.
        checkPermissions();
        Utils.Companion.setBottomNavColors(getWindow(), this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // The toolbar is still set as the action bar, so home-up handling stays in place even
        // though the bar is hidden.
        binding.timelineItemInclude.appToolbar.setVisibility(View.GONE);
        binding.shareBlock.instagram.setOnClickListener(this);
        binding.shareBlock.sharechat.setOnClickListener(this);
        binding.shareBlock.share.setOnClickListener(this);
        binding.shareBlock.helo.setOnClickListener(this);
        binding.shareBlock.whatsapp.setOnClickListener(this);
        binding.shareBlock.facebook.setOnClickListener(this);
        // Any exception from reading extras or starting the image load is printed and onCreate
        // continues, so analytics below still runs with whatever type was set.
        try {
            getIntents();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppController application = (AppController) getApplication();
        mTracker = AppController.Companion.getDefaultTracker();
        // Must follow getIntents because it reads type and the IDs.
        sendGoogleAnalytics();
    }

    /**
     * Logs only for "quiz" or "story"; any other type, including "", logs nothing. Example: type
     * "quiz" with quizId "42" logs "timeline quiz item - 42".
     */
    private void sendGoogleAnalytics() {
        if (type.equals("quiz")) {
            new AnalyticsHelper().logScreenView(mTracker, getClass().getSimpleName(), "timeline quiz item - " + quizId);
        } else if (type.equals("story")) {
            new AnalyticsHelper().logScreenView(mTracker, getClass().getSimpleName(), "timeline story item - " + storyId);
        }
    }

    /**
     * Sends the platform label with the story, story result and subtopic IDs.
     */
    public void updateStoryShareCount(String socialMedia) {
        viewModel.updateStoryAnnoShare(storyId, storyResultId, subTopicId, socialMedia);
    }

    /**
     * Sends the platform label with the quiz, quiz result and quiz image IDs.
     */
    public void updateQuizShareCount(String socialMedia) {
        viewModel.updateQuizAnnoShare(quizId, quizResultId, quizImageId, socialMedia);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled, and only home finishes the activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    private void getIntents() {
        type = getIntent().getStringExtra("type");
        // A null type becomes "" so the equals checks below and in later share code cannot throw.
        if (type == null) type = "";
        if (type.equals("story")) {
            storyResultId = getIntent().getStringExtra("storyResultId");
            storyId = getIntent().getStringExtra("storyId");
            subTopicId = getIntent().getStringExtra("subTopicId");
        } else if (type.equals("quiz")) {
            quizResultId = getIntent().getStringExtra("quizResultId");
            quizId = getIntent().getStringExtra("quizId");
            quizImageId = getIntent().getStringExtra("quizImageId");
        }
        imageUri = getIntent().getStringExtra("imageUri");
        // The same URI is later shared by the buttons, so the preview matches what is sent.
        Glide.with(this).load(imageUri).into(binding.wishImage);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.instagram:
                // Each app case runs in the same order: install check, then permission flag, then
                // share; a missing app only shows a toast.
                if (isPackageInstalled(this, "com.instagram.android")) {
                    if (isPermissionsGranted) {
                        shareOnPlatforms("com.instagram.android", "instagram");
                    } else {
                        // Requests permission again without sharing; once granted, the annotated
                        // checkPermissions sets the flag and the user must tap again.
                        checkPermissions();
                    }
                } else {
                    showToast(getResources().getString(R.string.instagram_not_found));
                }
                break;
            case R.id.whatsapp:

                if (isPackageInstalled(this, "com.whatsapp")) {
                    if (isPermissionsGranted) {
                        shareOnPlatforms("com.whatsapp", "whatsapp");
                    } else {
                        checkPermissions();
                    }
                } else {
                    showToast(getResources().getString(R.string.whatsapp_not_found));
                }
                break;

            case R.id.facebook:
                if (isPackageInstalled(this, "com.facebook.katana")) {
                    if (isPermissionsGranted) {
                        shareOnFacebook(Uri.parse(imageUri));
                    } else {
                        checkPermissions();
                    }
                } else {
                    showToast(getResources().getString(R.string.facebook_not_found));
                }
                break;
            case R.id.sharechat:
                if (isPackageInstalled(this, "in.mohalla.sharechat")) {
                    if (isPermissionsGranted) {
                        shareOnPlatforms("in.mohalla.sharechat", "sharechat");
                    } else {
                        checkPermissions();
                    }
                } else {
                    showToast(getResources().getString(R.string.sharechat_not_found));
                }
                break;
            case R.id.helo:
                if (isPackageInstalled(this, "app.buzz.share")) {
                    if (isPermissionsGranted) {
                        shareOnPlatforms("app.buzz.share", "helo");
                    } else {
                        checkPermissions();
                    }
                } else {
                    showToast(getResources().getString(R.string.helo_not_found));
                }
                break;
            case R.id.share:
                // The generic share has no install check and passes an empty package name to
                // ShareOnPlatforms.
                if (isPermissionsGranted) {
                    shareOnPlatforms("", "other");
                } else {
                    checkPermissions();
                }
                break;
        }
    }

    /**
     * The ShareDialog needs a Bitmap, so the URI is decoded asynchronously by Glide and the
     * spinner stays up until that finishes.
     */
    private void shareOnFacebook(Uri uri) {
        TransparentProgressDialog ringProgressDialog = new TransparentProgressDialog(this);
        ringProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ringProgressDialog.show();
        // The spinner is dismissed when the bitmap is ready or when sharing cannot proceed. Making
        // it cancelable lets the user close it while it waits.
        ringProgressDialog.setCancelable(true);

        // If the SDK cannot show a photo dialog, the spinner is closed and the not-found toast is
        // reused.
        if (ShareDialog.canShow(SharePhotoContent.class)) {
            Glide.with(this).asBitmap().load(uri).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    SharePhoto photo = new SharePhoto.Builder()
                        .setBitmap(resource)
                        .build();
                    SharePhotoContent content = new SharePhotoContent.Builder()
                        .addPhoto(photo)
                        .build();
                    shareDialog.show(content);
                    // The count is sent only after the dialog is shown; any type other than
                    // "story" is counted as a quiz share.
                    if (type.equals("story")) {
                        updateStoryShareCount("facebook");
                    } else {
                        updateQuizShareCount("facebook");
                    }
                    ringProgressDialog.dismiss();
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    ringProgressDialog.dismiss();
                }
            });
        } else {
            ringProgressDialog.dismiss();
            showToast(getResources().getString(R.string.facebook_not_found));
        }
    }





    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * pack is the target package, or "" for the generic chooser; share_from is the label sent with
     * the count.
     */
    private void shareOnPlatforms(final String pack, String share_from) {
        TransparentProgressDialog ringProgressDialog = new TransparentProgressDialog(this);
        ringProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ringProgressDialog.show();
        ringProgressDialog.setCancelable(true);
        // The spinner is dismissed as soon as shareOn returns, and the count is then sent under
        // the same story-or-quiz rule as Facebook.
        new ShareOnPlatforms().shareOn(this, imageUri, pack);
        ringProgressDialog.dismiss();
        if (type.equals("story")) {
            updateStoryShareCount(share_from);
        } else {
            updateQuizShareCount(share_from);
        }
    }


    private static final int RC_GALLERY = 1222;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to EasyPermissions, which calls the granted or denied callbacks
        // and the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @AfterPermissionGranted(RC_GALLERY)
    private void checkPermissions() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            isPermissionsGranted = true;
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.gallery_permissions),
                RC_GALLERY, perms);
        }
    }


}
