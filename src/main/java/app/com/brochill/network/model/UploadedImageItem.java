/*
 * Gson model of one uploaded image, holding its id, file name, relative path and URL domain as
 * strings read straight from the JSON. It has no setters and joins no parts into a URL itself. Any
 * key missing from the reply reads back as null.
 */
package app.com.brochill.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadedImageItem {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("filename")
    @Expose
    private String filename;

    @SerializedName("relativePath")
    @Expose
    private String relativePath;

    @SerializedName("urlDomain")
    @Expose
    private String urlDomain;

    public String getId() {
        return id;
    }

    public String getFilename() {
        return filename;
    }

    public String getRelativePath() {
        return relativePath;
    }

    public String getUrlDomain() {
        return urlDomain;
    }
}
