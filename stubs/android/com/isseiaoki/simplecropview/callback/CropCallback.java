// Stand-in for SimpleCropView's crop result callback (com.isseiaoki.simplecropview.callback.CropCallback); called on
// the main thread.
package com.isseiaoki.simplecropview.callback;

import android.graphics.Bitmap;

public interface CropCallback {
    void onSuccess(Bitmap cropped);

    void onError(Throwable e);
}
