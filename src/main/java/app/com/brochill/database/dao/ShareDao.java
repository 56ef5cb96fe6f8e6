/*
 * Declares storage operations for share platform items: bulk insert, deletion, and observable
 * reads.
 */
package app.com.brochill.database.dao;

import androidx.lifecycle.LiveData;

import app.com.brochill.database.model.SharePlatformItem;

import java.util.List;

public interface ShareDao {

    void insertSharePlatform(List<SharePlatformItem> sharePlatformItemList);

    void deleteSharePlarforms();

    /**
     * Wrapped in LiveData for observers.
     */
    LiveData<List<SharePlatformItem>> getSharePlatforms();
}
