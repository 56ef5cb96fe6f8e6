/*
 * Shows one gallery album as a grid and lets the user pick a single image or select several in
 * numbered order. tempImage mixes marker strings with GalleryImageData: it starts with one loading
 * entry, and updateImageList replaces that with a camera entry followed by the images, and each
 * entry sets its row's view type. A long press turns on selection mode, where taps toggle images
 * in imagesList up to imageCount. Each selected image stores its 1-based order as its image count,
 * and drecreseCount renumbers these when one is removed. Results and limit warnings go out through
 * ImageSelectionListioner.
 */
package app.com.brochill.ui.fragments.camera_image_upload.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;
import app.com.brochill.ui.fragments.camera_image_upload.models.GalleryImageData;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageByAlbumAdapter extends RecyclerView.Adapter<ImageByAlbumAdapter.MainViewHolder> {

    public Context activity;
    /**
     * Adapter positions index this list; once images are loaded, position 0 is the camera entry.
     */
    public ArrayList<Object> tempImage = new ArrayList<>();
    /**
     * Raised by each long press; while it is still 0, binding a row in selection mode auto-selects
     * that row once.
     */
    public int count = 0;
    /**
     * Selected image paths in the order they were picked; its size gives the number shown on the
     * next selected image.
     */
    private final List<String> imagesList = new ArrayList<>();
    private final ImageSelectionListioner imageSelectionListioner;
    /**
     * Highest position ever selected; the renumbering loops stop here because no selected image
     * lies further down.
     */
    private int biggestPostion = 0;
    /**
     * Largest number of images that may be selected at once.
     */
    private final int imageCount;

    /**
     * True while multi-select mode is on; when false, a tap picks a single image.
     */
    private Boolean isChecked = false;

    public ImageByAlbumAdapter(Context mActivity, ImageSelectionListioner imageSelectionListioner, int imageCount) {
        activity = mActivity;
        this.imageCount = imageCount;
        this.imageSelectionListioner = imageSelectionListioner;
        tempImage.add("loading");
    }

    public void updateImageList(ArrayList<GalleryImageData> allImages) {
        tempImage.clear();
        // The camera entry goes first, so images start at position 1.
        tempImage.add("camera");
        tempImage.addAll(allImages);
        notifyDataSetChanged();
        Log.d("status", "allImages :  " + tempImage.size());

    }

    public Boolean getChecked() {
        return isChecked;
    }

    public List<String> getImagesList() {
        return imagesList;
    }

    public void setIsChecked(Boolean isChecked) {
        this.isChecked = isChecked;
        // Rebinds every row so the badges show or hide to match the new mode.
        notifyDataSetChanged();
    }

    /**
     * Deselects an image by its path, for callers that have no position; if no image matches, the
     * position stays 0, the camera slot.
     */
    public void removeSelectedImageListCount(String imagePath) {
        int getPosition = 0;

        for (int i = 0; i < tempImage.size(); i++) {
            if (tempImage.get(i) instanceof GalleryImageData) {
                if (((GalleryImageData) tempImage.get(i)).imagePath.equals(imagePath)) {
                    getPosition = i;
                    break;
                }
            }
        }

        imagesList.remove(imagePath);

        // Renumbers the remaining selections before rebinding all rows.
        drecreseCount(getPosition);
        notifyDataSetChanged();
    }

    /**
     * For a non-image entry this returns a new empty GalleryImageData, so reading or setting a
     * count on the camera or loading slot leaves the list unchanged.
     */
    public GalleryImageData getItem(int position) {
        if (tempImage.get(position) instanceof GalleryImageData)
            return (GalleryImageData) tempImage.get(position);
        return new GalleryImageData();
    }

    @Override
    public int getItemCount() {
        return tempImage.size();
    }

    public int getItemViewType(int position) {
        // The loading string maps to 2, any other string (the camera entry) to 1, and a
        // GalleryImageData to 0.
        return (tempImage.get(position) instanceof String && tempImage.get(position).equals("loading")) ? 2 : (tempImage.get(position) instanceof String) ? 1 : 0;
    }

    public MainViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (i) {
            case 1:
                return new CameraHolder(LayoutInflater.from(activity).inflate(R.layout.camera_icon_layout, viewGroup, false));
            case 2:
                return new HolderLoadingView(LayoutInflater.from(activity).inflate(R.layout.loading_images, viewGroup, false));
            default:
                return new HolderView(LayoutInflater.from(activity).inflate(R.layout.items_by_folder, viewGroup, false));
        }
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public void onBindViewHolder(MainViewHolder mainViewHolder, final int position) {
        Log.d("TAG", position + "onBindViewHolder: " + mainViewHolder.getItemViewType() + (mainViewHolder instanceof CameraHolder ? "Camera" : "HolderView"));
        if (mainViewHolder instanceof CameraHolder) {

            ((CameraHolder) mainViewHolder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    imageSelectionListioner.onCameraClicked();
                }
            });
        } else if (mainViewHolder instanceof HolderView) {
            Log.d("TAG", "HolderView: ");
            HolderView mHolder = (HolderView) mainViewHolder;
            Glide.with(activity)
                    .load(getItem(position).imagePath)
                    .into(mHolder.imageView1);


            // The badge shows the stored selection number and is then hidden again outside
            // selection mode.
            if (getItem(position).getImageCount() > 0) {
                Log.e("jdoe", "HolderView: " + getItem(position).getImageCount());
                mHolder.tv_count.setText("" + (getItem(position).getImageCount()));
                mHolder.cv_count.setVisibility(View.VISIBLE);
            } else {
                mHolder.cv_count.setVisibility(View.GONE);
            }

            if (!isChecked) {
                mHolder.cv_count.setVisibility(View.GONE);
            }
            // If setIsChecked switches selection mode on before any long press, the first image
            // row bound afterwards is selected, and only once, because count then becomes 1.
            if (isChecked && count == 0) {
                count++;
                imagesList.add(getItem(position).imagePath);
                getItem(position).setImageCount(imagesList.size());
                mHolder.tv_count.setText("" + (imagesList.size()));
                mHolder.cv_count.setVisibility(View.VISIBLE);
                imageSelectionListioner.onImageSelected(imagesList, getItem(position).imagePath);
            }

            mHolder.imageView1.setOnLongClickListener(new View.OnLongClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public boolean onLongClick(View view) {
                    // Uses the holder's current position rather than the bound one, since rows may
                    // have been removed after binding.
                    int position = mHolder.getAdapterPosition();
                    isChecked = true;
                    count++;
                    if (biggestPostion < position) {
                        biggestPostion = position;
                    }
                    // An image whose file no longer exists is dropped from the grid instead of
                    // being selected.
                    File file = new File(getItem(position).imagePath);
                    if (file.exists() && file.isFile()) {
                        // A long press on an image that is already selected only switches
                        // selection mode on.
                        if (!imagesList.contains(getItem(position).imagePath)) {
                            // At the limit the image is not added and the listener is given the
                            // limit instead: with imageCount 5, the sixth pick is refused.
                            if (imagesList.size() < imageCount) {
                                imagesList.add(getItem(position).imagePath);
                                getItem(position).setImageCount(imagesList.size());
                                mHolder.tv_count.setText("" + (imagesList.size()));
                                mHolder.cv_count.setVisibility(View.VISIBLE);

                                imageSelectionListioner.onImageSelected(imagesList, getItem(position).imagePath);
                            } else {
                                imageSelectionListioner.onCountToast(imageCount);
                            }
                        }
                    } else {
                        tempImage.remove(position);
                        notifyItemRemoved(position);
                    }
                    return true;
                }

            });

            mHolder.imageView1.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onClick(View view) {
                    int position = mHolder.getAdapterPosition();
                    File file = new File(getItem(position).imagePath);
                    if (file.exists() && file.isFile()) {
                        // In selection mode a tap toggles the image; outside it, the tap reports
                        // just this one image.
                        if (isChecked) {

                            if (biggestPostion < position) {
                                biggestPostion = position;
                            }
                            if (!imagesList.contains(getItem(position).imagePath)) {
                                if (imagesList.size() < imageCount) {
                                    imagesList.add(getItem(position).imagePath);
                                    getItem(position).setImageCount(imagesList.size());
                                    mHolder.tv_count.setText("" + (imagesList.size()));
                                    mHolder.cv_count.setVisibility(View.VISIBLE);

                                } else {
                                    imageSelectionListioner.onCountToast(imageCount);
                                }
                            } else {
                                // Removing clears this badge, renumbers the later selections and
                                // rebinds all rows so their badges update.
                                imagesList.remove(getItem(position).imagePath);
                                mHolder.tv_count.setText("");
                                mHolder.cv_count.setVisibility(View.GONE);
                                drecreseCount(position);
                                notifyDataSetChanged();
                            }

                            // Reported after an add, after a removal, and also when the limit
                            // refused the image.
                            imageSelectionListioner.onImageSelected(imagesList, getItem(position).imagePath);
                        } else {
                            imageSelectionListioner.onImageSelected(getItem(position).imagePath);

                        }
                    } else {
                        tempImage.remove(position);
                        notifyItemRemoved(position);
                    }
                }
            });

        }
    }

    /**
     * Clears the stored selection number of every entry up to the highest selected position.
     */
    private void disableCount() {
        for (int i = 0; i <= biggestPostion; i++) {
            getItem(i).setImageCount(0);
        }
    }

    /**
     * Removes the selection number at postion and moves each higher number down by one: with
     * images numbered 1, 2 and 3, removing number 2 leaves 1 as it is and turns 3 into 2.
     */
    private void drecreseCount(int postion) {
        int postionNumber = getItem(postion).getImageCount();
        getItem(postion).setImageCount(0);

        for (int j = 0; j <= biggestPostion; j++) {
            if (getItem(j).getImageCount() > 0) {
                if (getItem(j).getImageCount() > postionNumber) {
                    int imageCoun = getItem(j).getImageCount() - 1;
                    getItem(j).setImageCount(imageCoun);
                }
            }
        }


    }

    /**
     * The list form of onImageSelected reports the full selection and the path just toggled; the
     * single-path form reports a pick made outside selection mode; onCountToast receives the limit
     * when a pick is refused.
     */
    public interface ImageSelectionListioner {

        void onImageSelected(List<String> imagePath, String currentPath);

        void onImageSelected(String imagePath);

        void onCameraClicked();

        void onCountToast(int promgrId);

    }

    /**
     * Common base so that onCreateViewHolder can return any of the three row holders.
     */
    class MainViewHolder extends RecyclerView.ViewHolder {
        MainViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Image row: the picture, plus the card that holds the count badge and its text.
     */
    private class HolderView extends MainViewHolder {
        ImageView imageView1;
        TextView tv_count;
        CardView cv_count;


        public HolderView(View view) {
            super(view);
            this.imageView1 = (ImageView) view.findViewById(R.id.imageView1);
            this.tv_count = (TextView) view.findViewById(R.id.tv_count);
            this.cv_count = (CardView) view.findViewById(R.id.cv_count);

        }
    }

    private class HolderLoadingView extends MainViewHolder {

        public HolderLoadingView(View view) {
            super(view);
        }

    }

    private class CameraHolder extends MainViewHolder {
        public CameraHolder(View view) {
            super(view);
        }
    }
}
