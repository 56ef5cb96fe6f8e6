/*
 * Wraps one search query string as a floating search view suggestion so it can be shown in the
 * search list and passed between Android components through a Parcel.
 */
package app.com.brochill.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

public class Suggestions implements SearchSuggestion, Parcelable {
    private String mQuery;
    public Suggestions(String suggestion) {
        mQuery = suggestion;
    }
    /**
     * Reads back exactly what writeToParcel writes; any field added later must be read here in the
     * same order it is written there.
     */
    protected Suggestions(Parcel source) {
        mQuery = source.readString();
    }

    public String getmQuery() {
        return mQuery;
    }
    public void setmQuery(String mQuery) {
        this.mQuery = mQuery;
    }

    @Override
    public String getBody() {
        return mQuery;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mQuery);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls this to rebuild instances from a Parcel; it delegates to the Parcel
     * constructor.
     */
    public static final Creator<Suggestions> CREATOR = new Creator<Suggestions>() {
        @Override
        public Suggestions createFromParcel(Parcel in) {
            return new Suggestions(in);
        }

        @Override
        public Suggestions[] newArray(int size) {
            return new Suggestions[size];
        }
    };
}
