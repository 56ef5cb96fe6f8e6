package app.com.brochill.ui.fragments.camera_image_upload.models;

/**
 * One gallery folder (album): its name, how many images it holds and the path of the image shown
 * for it.
 */
public class GelleryFolder {
    private final String name;
    private final int size;
    private final String thumbnail;

    public GelleryFolder(String name, int size, String thumbnail) {
        this.name = name;
        this.size = size;
        this.thumbnail = thumbnail;
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return size;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
