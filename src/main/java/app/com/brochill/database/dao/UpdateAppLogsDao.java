package app.com.brochill.database.dao;

/**
 * Access to update_app_logs. No caller reads or writes it yet.
 */
public interface UpdateAppLogsDao {
}
