/*
 * Opens a full-screen zoomable view of the image whose URI comes in the "imageUri" extra, loading
 * it with Glide without disk caching so it is fetched again on every open. Back finishes through
 * the shared-element return transition.
 */
package app.com.brochill.ui.activity;

import android.os.Bundle;

import app.com.brochill.R;
import app.com.brochill.ui.customViews.ZoomableImageView;
import app.com.brochill.util.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class TransparentActivity extends CustomBaseActivity{
  ZoomableImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transparent);
        imageView=findViewById(R.id.image_activity_imageview);
        getIntents();
        Utils.Companion.setBottomNavColors(getWindow(), this);
    }

    private void getIntents() {
        String imageUri=getIntent().getStringExtra("imageUri");
        Glide.with(this).load(imageUri)
            .diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after the default back handling so the exit can run the return transition.
        supportFinishAfterTransition();
    }
}
