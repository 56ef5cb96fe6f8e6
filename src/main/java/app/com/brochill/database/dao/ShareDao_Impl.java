/*
 * Stores the share platforms, each an id string and a name, in the share table, and lets callers
 * observe them. A full refresh takes deleteSharePlarforms followed by insertSharePlatform; these
 * run as two separate transactions. getSharePlatforms returns LiveData that re-runs its query
 * whenever writes touch the share table.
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

import app.com.brochill.database.model.SharePlatformItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ShareDao_Impl implements ShareDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SharePlatformItem> __insertionAdapterOfSharePlatformItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSharePlarforms;

  public ShareDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSharePlatformItem = new EntityInsertionAdapter<SharePlatformItem>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT throws on a constraint violation, so insertSharePlatform never marks its
        // transaction successful and the whole batch from that call rolls back.
        return "INSERT OR ABORT INTO `share` (`id`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SharePlatformItem value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
    this.__preparedStmtOfDeleteSharePlarforms = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from share";
        return _query;
      }
    };
  }

  @Override
  public void insertSharePlatform(final List<SharePlatformItem> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts every item in the list inside one transaction; an empty list commits with no
      // change.
      __insertionAdapterOfSharePlatformItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSharePlarforms() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSharePlarforms.acquire();
    __db.beginTransaction();
    try {
      // The statement has no WHERE clause, so it removes every row in the share table.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSharePlarforms.release(_stmt);
    }
  }

  @Override
  public LiveData<List<SharePlatformItem>> getSharePlatforms() {
    final String _sql = "select * from share";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The invalidation tracker re-runs call() whenever the LiveData is active and the share table
    // changes; the false argument means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"share"}, false, new Callable<List<SharePlatformItem>>() {
      @Override
      public List<SharePlatformItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // The list is pre-sized from the row count; an empty table yields an empty list, never
          // null.
          final List<SharePlatformItem> _result = new ArrayList<SharePlatformItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SharePlatformItem _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item = new SharePlatformItem(_tmpId,_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when this Callable is garbage-collected, because the
        // LiveData may run the query any number of times.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
