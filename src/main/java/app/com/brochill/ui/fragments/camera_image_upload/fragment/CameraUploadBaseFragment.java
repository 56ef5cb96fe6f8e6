/*
 * Declares the operations an image-editing fragment must provide: frame, filter, emoji, sticker,
 * text, undo, redo, save and share. Code holding this base type can call them without knowing the
 * subclass, and can also read the public imagesModel and isFrameSelected state.
 */
package app.com.brochill.ui.fragments.camera_image_upload.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.image.stories.images.models.ImagesModel;

public abstract class CameraUploadBaseFragment extends Fragment {
  public ImagesModel imagesModel;
  public boolean isFrameSelected = false;

  public abstract void addFrameToFragment(ImagesModel s);

  public abstract void onEmojiClicked();

  public abstract void onStickerClicked();

  public abstract String onImageId();

  public abstract void onTextClicked(Context context);

  public abstract void addFilterToFragment(int position);

  public abstract void onUndoClicked();

  public abstract void onRedoClicked();

  public abstract void onImageSaved();

  public abstract void onImageShare(ImagesModel imagesModel);
}
