/*
 * Besides insert and delete, callers read a tab entity by language once or as observable LiveData,
 * or a Long for a language.
 */
package app.com.brochill.database.dao;

import androidx.lifecycle.LiveData;

import app.com.brochill.database.model.dashViewPager.DashTabEntity;

/**
 * The dashboard tab set, one row per language.
 */
public interface DashTabDao {

    void insertDashTab(DashTabEntity dashTabEntity);

    int deleteDashTab();

    DashTabEntity getDashTabEnt();

    Long getDashTabEntByL(String lang);

    DashTabEntity getDashTabByLan(String lang);

    LiveData<DashTabEntity> getDashTabByLanLive(String lang);

}
