package app.com.brochill.database.dao;

import androidx.lifecycle.LiveData;

import app.com.brochill.database.model.dashBoardBottomNav.DashBottomNavEntity;

import java.util.List;

/**
 * Bottom navigation items per language, and the web link and badge flag of one destination.
 */
public interface DashBottomNavDao {

    void insertDashBottomNav(List<DashBottomNavEntity> dashBottomNavEntity);

    int deleteBottomNav();

    List<DashBottomNavEntity> getDashBottomNav();

    List<DashBottomNavEntity> getDashBottomNav(String lang);

    LiveData<List<DashBottomNavEntity>> getDashBottomNavSing(String lang);

    String getDashBottomNavWebLink(String lang, String dest);

    String getDashBotNotVis(String lang, String dest);

}
