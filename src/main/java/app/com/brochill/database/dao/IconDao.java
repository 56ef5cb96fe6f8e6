/*
 * Declares icon entity storage: insert, a parameterless delete returning int, a single lookup by
 * reference string, list retrieval, and a String-returning getDateIconsUpdate.
 */
package app.com.brochill.database.dao;

import app.com.brochill.database.model.IconEntity;

import java.util.List;

public interface IconDao {

    void insertIcon(IconEntity iconEntity);

    int deleteIcon();

    IconEntity getIconsByRef(String iconRef);

    String getDateIconsUpdate();

    List<IconEntity> getIcons();

}
