package app.com.brochill.database.dao;

import androidx.lifecycle.LiveData;

import app.com.brochill.database.model.WebNotCount;

/**
 * The web tab badge counter.
 */
public interface WebNotifDao {

    void insertWebNotifiCount(WebNotCount webNotCount);

    /**
     * Sets count on the row with the given id.
     */
    void updateWebNotif(int count, int id);

    LiveData<WebNotCount> loadWebNotCount();

}
