/*
 * Maps TryLogs objects to and from rows of try_logs. The constructor builds the insertion adapter
 * once, and insertTryLogs reuses it for every insert. getTryLogs reads every row through a cursor.
 * Both methods turn created_at from a Date into a Long and back through Converters, and a null
 * Date is stored as SQL NULL.
 */
package app.com.brochill.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.com.brochill.database.Converters;
import app.com.brochill.database.model.TryLogs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Room DAO for the try_logs table. Each call runs synchronously on the calling thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TryLogsDao_Impl implements TryLogsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TryLogs> __insertionAdapterOfTryLogs;

  public TryLogsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTryLogs = new EntityInsertionAdapter<TryLogs>(__db) {
      @Override
      public String createQuery() {
        // When the id is 0, nullif(?, 0) stores NULL instead of 0. Any other id replaces a row it
        // conflicts with, because of INSERT OR REPLACE.
        return "INSERT OR REPLACE INTO `try_logs` (`created_at`,`type`,`type_id`,`id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TryLogs value) {
        // Bind positions 1 to 4 follow the column order in createQuery, so the two must change
        // together.
        final Long _tmp = Converters.dateToTimestamp(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getTypeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTypeId());
        }
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public void insertTryLogs(final TryLogs item) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped, and endTransaction then rolls the
    // write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTryLogs.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TryLogs> getTryLogs() {
    final String _sql = "select * from try_logs";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The column indexes are looked up once, before the loop. getColumnIndexOrThrow throws if a
      // column is missing from the select * result.
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // The list is sized from the row count, so an empty table gives an empty list.
      final List<TryLogs> _result = new ArrayList<TryLogs>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TryLogs _item;
        final Date _tmpCreatedAt;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = Converters.fromTimestamp(_tmp);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpTypeId;
        if (_cursor.isNull(_cursorIndexOfTypeId)) {
          _tmpTypeId = null;
        } else {
          _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item = new TryLogs(_tmpId,_tmpCreatedAt,_tmpType,_tmpTypeId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released here even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Converters is only called through static methods in this class, so no converter instance has
  // to be supplied.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
