package app.com.brochill.database.dao;

import app.com.brochill.database.model.LoginLogs;

/**
 * Records each sign-in with its platform.
 */
public interface LoginLogsDao {

    void insertLoginLogs(LoginLogs loginLogs);

}
