package app.com.brochill.database.dao;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the update_app_logs table. The interface declares no queries yet.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UpdateAppLogsDao_Impl implements UpdateAppLogsDao {
  private final RoomDatabase __db;

  public UpdateAppLogsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
