/*
 * Gson-mapped holder of one ExitData per language key, exposed both as public fields and through
 * getters and setters.
 */
package app.com.brochill.network.model.common;

import com.google.gson.annotations.SerializedName;

public class ExitDialogModel {
    @SerializedName("english")
    public ExitData english;
    @SerializedName("hindi")
    public ExitData hindi;
    @SerializedName("telugu")
    public ExitData telugu;
    @SerializedName("bengali")
    public ExitData bengali;
    /**
     * The key is spelled "bhojouri" and must match the payload exactly, or the field stays null.
     */
    @SerializedName("bhojouri")
    public ExitData bhojouri;

    public ExitData getEnglish() {
        return english;
    }

    public void setEnglish(ExitData english) {
        this.english = english;
    }

    public ExitData getHindi() {
        return hindi;
    }

    public void setHindi(ExitData hindi) {
        this.hindi = hindi;
    }

    public ExitData getTelugu() {
        return telugu;
    }

    public void setTelugu(ExitData telugu) {
        this.telugu = telugu;
    }

    public ExitData getBengali() {
        return bengali;
    }

    public void setBengali(ExitData bengali) {
        this.bengali = bengali;
    }

    public ExitData getBhojouri() {
        return bhojouri;
    }

    public void setBhojouri(ExitData bhojouri) {
        this.bhojouri = bhojouri;
    }

}
