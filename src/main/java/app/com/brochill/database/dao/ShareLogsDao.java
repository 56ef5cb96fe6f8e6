/*
 * Declares inserting one share log and reading logs back as a plain list.
 */
package app.com.brochill.database.dao;

import app.com.brochill.database.model.ShareLogs;

import java.util.List;

public interface ShareLogsDao {

    void insertShareLogs(ShareLogs shareLogs);

    List<ShareLogs> getShareLogs();
}
