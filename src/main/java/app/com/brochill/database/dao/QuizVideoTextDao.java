/*
 * Declares video text storage: batch insertion, lookup by asset id, deletion by path, clearing and
 * listing.
 */
package app.com.brochill.database.dao;

import androidx.lifecycle.LiveData;

import app.com.brochill.database.model.VideoTexts;

import java.util.List;

public interface QuizVideoTextDao {

    void insertTitle(List<VideoTexts> titles);

    List<VideoTexts> getTitles();

    VideoTexts getTitle(String assetId);

    void deleteItem(String path);

    /**
     * Gives the same listing as getTitles, wrapped in LiveData for observers.
     */
    LiveData<List<VideoTexts>> getTitlesLiveData();

    void clear();

}
