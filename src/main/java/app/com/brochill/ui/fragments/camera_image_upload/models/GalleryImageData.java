/*
 * Mutable holder for one gallery image: path, folder, thumbnail, album, id and a count. Most
 * fields are public and some also have accessors, so both kinds of access read and write the same
 * values.
 */
package app.com.brochill.ui.fragments.camera_image_upload.models;

public class GalleryImageData {

    public String imagePath;
    public String folderName;
    public String imageThumbnail;
    /**
     * Starts as true, and no code in this class sets it to false.
     */
    public boolean isSupported = true;
    public String imageAlbum;
    public long id;
    /**
     * The only private field, so it can be reached only through its getter and setter. It starts
     * at 0.
     */
    private int imageCount = 0;

    public GalleryImageData() {
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImageAlbum() {
        return imageAlbum;
    }

    public void setImageAlbum(String imageAlbum) {
        this.imageAlbum = imageAlbum;
    }

    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
