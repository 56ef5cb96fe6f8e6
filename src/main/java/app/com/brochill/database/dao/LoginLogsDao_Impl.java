/*
 * Writes one login_logs row per call through Room: insertLoginLogs binds the created date as a
 * long from Converters, then the platform string and the id, and commits them in a single
 * transaction.
 */
package app.com.brochill.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.com.brochill.database.Converters;
import app.com.brochill.database.model.LoginLogs;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the login_logs table. Each call runs synchronously on the calling thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LoginLogsDao_Impl implements LoginLogsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LoginLogs> __insertionAdapterOfLoginLogs;

  public LoginLogsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLoginLogs = new EntityInsertionAdapter<LoginLogs>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through nullif, so SQLite assigns the next id.
        return "INSERT OR REPLACE INTO `login_logs` (`created_at`,`platform`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoginLogs value) {
        // When the converter returns null, created_at is stored as SQL NULL; otherwise the
        // returned long is stored.
        final Long _tmp = Converters.dateToTimestamp(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
        if (value.getPlatform() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPlatform());
        }
        // The id is a primitive, so it is always bound; under INSERT OR REPLACE, a nonzero id
        // equal to a stored row's id replaces that row.
        stmt.bindLong(3, value.getId());
      }
    };
  }

  @Override
  public void insertLoginLogs(final LoginLogs loginLogs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the row
      // back.
      __insertionAdapterOfLoginLogs.insert(loginLogs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
