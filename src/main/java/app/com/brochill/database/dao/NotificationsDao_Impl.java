/*
 * Keeps notification counter rows in the notifications_count table and reads them back through
 * Room. insertNotifiCount writes or replaces a row by id, updateNotifications sets count on an
 * existing row, and deleteNofications empties the table. The two load methods read only the first
 * row, one synchronously and one as LiveData that re-reads after any write to the table. The
 * update and delete statements are compiled once and shared across calls.
 */
package app.com.brochill.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.com.brochill.database.model.NotificationCount;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access to the notifications_count counter rows, keyed by an id the caller supplies.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationsDao_Impl implements NotificationsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NotificationCount> __insertionAdapterOfNotificationCount;

  // Reused for every update; values are bound before the transaction starts, and the statement is
  // released afterwards so another call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateNotifications;

  private final SharedSQLiteStatement __preparedStmtOfDeleteNofications;

  public NotificationsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationCount = new EntityInsertionAdapter<NotificationCount>(__db) {
      @Override
      public String createQuery() {
        // Writing a row with an id already stored replaces it, which is how the count is raised.
        return "INSERT OR REPLACE INTO `notifications_count` (`id`,`count`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationCount value) {
        // Both values are ints and are always bound; an id of 0 is stored as key 0 and is not
        // turned into a new id.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCount());
      }
    };
    this.__preparedStmtOfUpdateNotifications = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update notifications_count set count=? where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNofications = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from notifications_count";
        return _query;
      }
    };
  }

  @Override
  public void insertNotifiCount(final NotificationCount notificationCount) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationCount.insert(notificationCount);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * An id with no row changes nothing.
   */
  @Override
  public void updateNotifications(final int count, final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNotifications.acquire();
    // Count fills placeholder 1 and id fills placeholder 2, matching set count=? where id=?; for
    // example, updateNotifications(5, 1) sets count to 5 on row 1.
    _stmt.bindLong(1, count);
    _stmt.bindLong(2, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateNotifications.release(_stmt);
    }
  }

  @Override
  public void deleteNofications() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNofications.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; after this, loadNotificationCount returns null and the LiveData pushes
      // null.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNofications.release(_stmt);
    }
  }

  /**
   * Reads the first row. An empty table gives null.
   */
  @Override
  public NotificationCount loadNotificationCount() {
    // The query has no WHERE or ORDER BY, so when several ids are stored, SQLite decides which row
    // comes first.
    final String _sql = "select * from notifications_count";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final NotificationCount _result;
      // Only the first row is read; any further rows are ignored.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        // getInt reads a NULL column as 0, so these int fields need no null check.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _result = new NotificationCount(_tmpId,_tmpCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // This one-shot query releases its statement at once, unlike the LiveData version, which
      // keeps its statement for later runs.
      _statement.release();
    }
  }

  /**
   * The first row, pushed again whenever notifications_count is written. null while the table is empty.
   */
  @Override
  public LiveData<NotificationCount> loadNotificationsCount() {
    final String _sql = "select * from notifications_count";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observers get a new value after each write to notifications_count through Room, including
    // the insert, update and delete in this class.
    return __db.getInvalidationTracker().createLiveData(new String[]{"notifications_count"}, false, new Callable<NotificationCount>() {
      @Override
      public NotificationCount call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final NotificationCount _result;
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            _result = new NotificationCount(_tmpId,_tmpCount);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is garbage collected, because the same query may run
        // again after each table change.
        _statement.release();
      }
    });
  }

  // Empty because this DAO uses no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
