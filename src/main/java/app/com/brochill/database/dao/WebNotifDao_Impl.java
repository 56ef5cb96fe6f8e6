/*
 * Stores and reads web_not_count counter rows through Room. insertWebNotifiCount seeds a row, and
 * updateWebNotif changes the count of a row that already exists. A row must therefore be inserted
 * before its updates have any effect. loadWebNotCount exposes the first row as LiveData, which is
 * queried again whenever the invalidation tracker reports a write to the table. Each write runs in
 * its own transaction.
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

import app.com.brochill.database.model.WebNotCount;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access to the web_not_count counter rows, keyed by an id the caller supplies.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WebNotifDao_Impl implements WebNotifDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WebNotCount> __insertionAdapterOfWebNotCount;

  // Shared update statement, bound afresh on each call and released afterwards.
  private final SharedSQLiteStatement __preparedStmtOfUpdateWebNotif;

  public WebNotifDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWebNotCount = new EntityInsertionAdapter<WebNotCount>(__db) {
      @Override
      public String createQuery() {
        // The row is only seeded: a second insert with the same id keeps the stored count.
        return "INSERT OR IGNORE INTO `web_not_count` (`id`,`count`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WebNotCount value) {
        // Both ints are bound as longs, so they are stored exactly.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCount());
      }
    };
    this.__preparedStmtOfUpdateWebNotif = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update web_not_count set count=? where id=?";
        return _query;
      }
    };
  }

  @Override
  public void insertWebNotifiCount(final WebNotCount webNotCount) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWebNotCount.insert(webNotCount);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * An id with no row changes nothing.
   */
  @Override
  public void updateWebNotif(final int count, final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWebNotif.acquire();
    // Parameter 1 is count and parameter 2 is id; for example, updateWebNotif(5, 1) sets count to
    // 5 on row 1.
    _stmt.bindLong(1, count);
    _stmt.bindLong(2, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the next call can reuse the pooled statement.
      __preparedStmtOfUpdateWebNotif.release(_stmt);
    }
  }

  /**
   * The first row, pushed again whenever web_not_count is written. null while the table is empty.
   */
  @Override
  public LiveData<WebNotCount> loadWebNotCount() {
    final String _sql = "select * from web_not_count";
    // This query object is kept by the callable for every re-run of the LiveData, so it is not
    // released after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query does not run in a transaction; the callable runs again each time
    // web_not_count is invalidated.
    return __db.getInvalidationTracker().createLiveData(new String[]{"web_not_count"}, false, new Callable<WebNotCount>() {
      @Override
      public WebNotCount call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final WebNotCount _result;
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            // The row is built through the constructor, since WebNotCount has final fields and no
            // setters.
            _result = new WebNotCount(_tmpId,_tmpCount);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is freed only when the callable itself is collected, because every re-query
      // reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // This DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
