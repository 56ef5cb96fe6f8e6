/*
 * Declares storage for dashboard tab detail entities: insert, a parameterless delete returning
 * int, and lookup by tab id as a plain list or as observable LiveData.
 */
package app.com.brochill.database.dao;

import androidx.lifecycle.LiveData;

import app.com.brochill.database.model.dashViewPager.DashTabDetailEntity;

import java.util.List;

public interface DashTabDetDao {

    void insertDashTabDet(DashTabDetailEntity dashTabDetailEnt);

    int deleteDashTabDet();

    List<DashTabDetailEntity> getDashTabDet(Long dashTabId);

    LiveData<List<DashTabDetailEntity>> getDashTabDetlive(Long dashTabId);

}
