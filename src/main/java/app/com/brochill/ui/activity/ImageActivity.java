/*
 * Shows one image full screen: the "path" string extra of the starting intent is loaded by Glide
 * into the layout's image view. Back navigation finishes through the transition-aware path.
 */
package app.com.brochill.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.com.brochill.R;
import app.com.brochill.util.Utils;

import com.bumptech.glide.Glide;

public class ImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);

        ImageView imageView = findViewById(R.id.image_activity_image);

        // A missing extra gives null, which is passed to Glide as is.
        String path = getIntent().getStringExtra("path");

        Glide.with(this).load(path).into(imageView);
        Utils.Companion.setBottomNavColors(getWindow(),this);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        supportFinishAfterTransition();
    }
}
