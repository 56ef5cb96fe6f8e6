/*
 * Keeps rows of studio_tab_entity, each holding a tab count, a language and a studio_tab_detail_id
 * link. Callers can insert or replace a row, clear the table, or look up a row or its primary_id
 * by language. Every call uses the RoomDatabase given to the constructor, and the insert adapter
 * and delete statement are built once and reused. Lookups map only the first matching row and
 * return null when nothing matches. One variant returns LiveData that reruns the same query
 * whenever Room reports that the table changed.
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

import app.com.brochill.database.model.StudioTabEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StudioTabDao_Impl implements StudioTabDao {
  // Shared by every method; all reads and writes go to this database.
  private final RoomDatabase __db;

  // Built once in the constructor. Each insert binds one entity to the compiled statement.
  private final EntityInsertionAdapter<StudioTabEntity> __insertionAdapterOfStudioTabEntity;

  // A reusable compiled delete. Each acquire must be paired with a release so the statement can be
  // handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteStudioTab;

  public StudioTabDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStudioTabEntity = new EntityInsertionAdapter<StudioTabEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a conflicting insert replaces the stored row with the new values.
        // An id of 0 is bound as NULL.
        return "INSERT OR REPLACE INTO `studio_tab_entity` (`primary_id`,`tabCount`,`language`,`studio_tab_detail_id`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudioTabEntity value) {
        // Slot 1 takes the id as a primitive long, so it is never bound as NULL here. The three
        // nullable fields bind SQL NULL when their getter returns null.
        stmt.bindLong(1, value.getId());
        if (value.getTabCount() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTabCount());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLanguage());
        }
        if (value.getStudioTabDetId() == null) {
          stmt.bindNull(4);
        } else {
          // studio_tab_detail_id is bound as a number, which matches how the reads fetch it with
          // getLong.
          stmt.bindLong(4, value.getStudioTabDetId());
        }
      }
    };
    this.__preparedStmtOfDeleteStudioTab = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from studio_tab_entity";
        return _query;
      }
    };
  }

  @Override
  public void insertStudioTab(final StudioTabEntity dashTabEntity) {
    // Throws if called inside a suspending transaction. The insert is wrapped in a transaction, so
    // a failure leaves the table unchanged.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStudioTabEntity.insert(dashTabEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteStudioTab() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released only after
    // endTransaction, so it stays held while the delete runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStudioTab.acquire();
    __db.beginTransaction();
    try {
      // Returns how many rows were removed: 3 if the table held three rows, 0 if it was empty.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteStudioTab.release(_stmt);
    }
  }

  @Override
  public StudioTabEntity getStudioTabEnt() {
    final String _sql = "select * from studio_tab_entity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
      final int _cursorIndexOfTabCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tabCount");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfStudioTabDetId = CursorUtil.getColumnIndexOrThrow(_cursor, "studio_tab_detail_id");
      final StudioTabEntity _result;
      // Only the first row is mapped. The query has no WHERE or ORDER BY, so with several rows
      // SQLite decides which one comes first. An empty table gives null.
      if(_cursor.moveToFirst()) {
        _result = new StudioTabEntity();
        // getLong cannot give null, so primary_id is always set to a number.
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setTabCount(_cursor.isNull(_cursorIndexOfTabCount) ? null : _cursor.getString(_cursorIndexOfTabCount));
        _result.setLanguage(_cursor.isNull(_cursorIndexOfLanguage) ? null : _cursor.getString(_cursorIndexOfLanguage));
        final Long _tmpStudioTabDetId;
        if (_cursor.isNull(_cursorIndexOfStudioTabDetId)) {
          _tmpStudioTabDetId = null;
        } else {
          _tmpStudioTabDetId = _cursor.getLong(_cursorIndexOfStudioTabDetId);
        }
        _result.setStudioTabDetId(_tmpStudioTabDetId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long getStudiohTabEntByL(final String lang) {
    final String _sql = "select primary_id from studio_tab_entity where language =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null lang binds SQL NULL. Because language = NULL never matches in SQL, the method then
    // returns null.
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
        // Column 0 is primary_id, the only column selected. The result is null both when no row
        // matches and when the stored value is NULL.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public StudioTabEntity getStudioTabByLan(final String lang) {
    final String _sql = "select * from studio_tab_entity where language=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As above, a null lang finds no row, so the result is null.
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
      final int _cursorIndexOfTabCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tabCount");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfStudioTabDetId = CursorUtil.getColumnIndexOrThrow(_cursor, "studio_tab_detail_id");
      final StudioTabEntity _result;
      // If several rows share the language, only the first one the cursor yields is returned.
      if(_cursor.moveToFirst()) {
        _result = new StudioTabEntity();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setTabCount(_cursor.isNull(_cursorIndexOfTabCount) ? null : _cursor.getString(_cursorIndexOfTabCount));
        _result.setLanguage(_cursor.isNull(_cursorIndexOfLanguage) ? null : _cursor.getString(_cursorIndexOfLanguage));
        final Long _tmpStudioTabDetId;
        if (_cursor.isNull(_cursorIndexOfStudioTabDetId)) {
          _tmpStudioTabDetId = null;
        } else {
          _tmpStudioTabDetId = _cursor.getLong(_cursorIndexOfStudioTabDetId);
        }
        _result.setStudioTabDetId(_tmpStudioTabDetId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<StudioTabEntity> getStudioTabByLanLive(final String lang) {
    final String _sql = "select * from studio_tab_entity where language =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    // Room reruns call on its background executor whenever studio_tab_entity is invalidated while
    // the LiveData is observed. The false argument keeps each run outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"studio_tab_entity"}, false, new Callable<StudioTabEntity>() {
      @Override
      protected void finalize() {
        // The bound statement outlives each call, because call can run many times. It goes back to
        // the pool only when this callable is collected.
        _statement.release();
      }

      @Override
      public StudioTabEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
          final int _cursorIndexOfTabCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tabCount");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfStudioTabDetId = CursorUtil.getColumnIndexOrThrow(_cursor, "studio_tab_detail_id");
          final StudioTabEntity _result;
          if(_cursor.moveToFirst()) {
            _result = new StudioTabEntity();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            _result.setTabCount(_cursor.isNull(_cursorIndexOfTabCount) ? null : _cursor.getString(_cursorIndexOfTabCount));
            _result.setLanguage(_cursor.isNull(_cursorIndexOfLanguage) ? null : _cursor.getString(_cursorIndexOfLanguage));
            final Long _tmpStudioTabDetId;
            if (_cursor.isNull(_cursorIndexOfStudioTabDetId)) {
              _tmpStudioTabDetId = null;
            } else {
              _tmpStudioTabDetId = _cursor.getLong(_cursorIndexOfStudioTabDetId);
            }
            _result.setStudioTabDetId(_tmpStudioTabDetId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement must stay usable for the next
          // refresh.
          _cursor.close();
        }
      }
    });
  }

  // Reports an empty list of required type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
