/*
 * Data-access contract for saving TryLogs records and reading them back as a list.
 */
package app.com.brochill.database.dao;

import app.com.brochill.database.model.TryLogs;

import java.util.List;

public interface TryLogsDao {

    void insertTryLogs(TryLogs tryLogs);

    List<TryLogs> getTryLogs();
}
