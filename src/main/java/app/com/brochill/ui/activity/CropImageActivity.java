/*
 * Lets the user crop an image passed as a URI string, choose a crop ratio or rotate it, and
 * returns the crop as a file path. onCreate sets up the toolbar, loads the image into the crop
 * view and wires the ratio buttons. The menu's crop action writes the cropped bitmap to a PNG in
 * the external cache dir and finishes. Both the crop and the up button finish with result code
 * 2000, and the caller tells them apart by the fileUri extra: a path after cropping, an empty
 * string after going back.
 */
package app.com.brochill.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import app.com.brochill.R;
import app.com.brochill.databinding.ActivityCropImageBinding;
import app.com.brochill.util.Utils;

import com.bumptech.glide.Glide;
import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.CropCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropImageActivity extends CustomBaseActivity implements View.OnClickListener {


    /**
     * Result extra key. It holds an absolute file path, or an empty string when the user left
     * without cropping.
     */
    public static final String FILE_URI_KEY = "fileUri";
    private static final String TAG = "CropImageActivity";
    private ActivityCropImageBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_crop_image);
        setSupportActionBar(binding.appToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        getIntents();
        Utils.Companion.setBottomNavColors(getWindow(), this);
        bindListeners();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_crop, menu);
        return true;
    }

    private void bindListeners() {
        binding.button34.setOnClickListener(this);
        binding.button43.setOnClickListener(this);
        binding.buttonFree.setOnClickListener(this);
        binding.buttonSquare.setOnClickListener(this);
    }

    /**
     * Shows the image from the uri extra with Glide, starting in square mode with a crop frame no
     * smaller than 200 dp. A NullPointerException during this setup closes the screen.
     */
    private void getIntents() {
        try {
            String uri = getIntent().getStringExtra("uri");

            Glide.with(this).load(uri).into(binding.cropImageView);
            binding.cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
            binding.cropImageView.setMinFrameSizeInDp(200);
        } catch (NullPointerException e) {
            finish();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent resultIntent = new Intent();
                resultIntent.putExtra(FILE_URI_KEY, "");
                setResult(2000, resultIntent);
                finish();
                break;
            case R.id.menu_crop_image:
                // Cropping runs asynchronously and reports through the callback. On success the
                // bitmap goes to createTempFile. An empty path back from it means the write
                // failed, so the screen stays open for another try.
                binding.cropImageView.crop(binding.cropImageView.getSourceUri()).execute(new CropCallback() {
                    @Override
                    public void onSuccess(Bitmap cropped) {
                        String finalPath = createTempFile(cropped);
                        if (finalPath.isEmpty()) {
                            Toast.makeText(getApplicationContext(), "Failed to crop image..Try again", Toast.LENGTH_LONG).show();
                            return;
                        }

                        Intent intent = new Intent();
                        intent.putExtra(FILE_URI_KEY, finalPath);
                        setResult(2000, intent);
                        CropImageActivity.this.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getApplicationContext(), "Failed to crop image..Try again", Toast.LENGTH_LONG).show();
                    }
                });
                break;
            case R.id.menu_rotate_clockwise:
                try {

                    if (binding.cropImageView != null) {
                        // Each tap turns the image a further 90 degrees clockwise.
                        binding.cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }


        return true;
    }


    /**
     * Names the file temp_ plus the current time in milliseconds, so each crop gets a new file in
     * the external cache dir. PNG is lossless, so the 80 quality hint has no effect. After a
     * successful write the bitmap is recycled and must not be used again. On IOException the
     * method returns an empty string.
     */
    private String createTempFile(Bitmap bitmap) {
        File file=null;
        String fileName = "temp_" + System.currentTimeMillis() + ".png";
          file = new File(getExternalCacheDir(), fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
            out.close();
            bitmap.recycle();

            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }





    @Override
    public void onClick(View v) {
        // Maps each ratio button to its crop mode. The chosen mode applies to the next crop.
        switch (v.getId()) {
            case R.id.button_3_4:
                binding.cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                break;
            case R.id.button_4_3:
                binding. cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                break;
            case R.id.button_free:
                binding.cropImageView.setCropMode(CropImageView.CropMode.FREE);
                break;

            case R.id.button_square:
                binding.cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
                break;
        }


    }
}
