/*
 * Implements AudioFilesDao over one RoomDatabase. Inserts and deletes run inside a transaction,
 * and reads map each cursor row back into an AudioFiles. The insert adapter and the delete
 * statement are built once in the constructor and reused. The delete statement is borrowed with
 * acquire and returned with release on each call. Every method first checks that it is not inside
 * a coroutine-based transaction, so each runs as a blocking call.
 */
package app.com.brochill.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.com.brochill.database.Converters;
import app.com.brochill.database.model.AudioFiles;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Room access to audio_files rows, keyed by uri, with created_at stored as a long through
 * Converters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AudioFilesDao_Impl implements AudioFilesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AudioFiles> __insertionAdapterOfAudioFiles;

  private final SharedSQLiteStatement __preparedStmtOfDeleteItem;

  public AudioFilesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAudioFiles = new EntityInsertionAdapter<AudioFiles>(__db) {
      @Override
      public String createQuery() {
        // Trimming the same file again replaces its row with the new start, end and time.
        return "INSERT OR REPLACE INTO `audio_files` (`uri`,`start`,`end`,`created_at`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AudioFiles value) {
        // Bound parameters are 1-based and follow the column list of the insert: uri, start, end,
        // created_at.
        if (value.getUri() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUri());
        }
        stmt.bindDouble(2, value.getStart());
        stmt.bindDouble(3, value.getEnd());
        final Long _tmp;
        // A null from the converter is stored as NULL in created_at.
        _tmp = Converters.dateToTimestamp(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from audio_files where uri=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAudioFile(final AudioFiles audioFiles) {
    __db.assertNotSuspendingTransaction();
    // The insert commits only if setTransactionSuccessful is reached; an exception skips it, and
    // endTransaction then rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAudioFiles.insert(audioFiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(final String uri) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItem.acquire();
    int _argIndex = 1;
    // SQL's uri = NULL matches no row, so deleting with a null uri removes nothing.
    if (uri == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uri);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the shared statement goes back even when the delete throws.
      __preparedStmtOfDeleteItem.release(_stmt);
    }
  }

  /**
   * Most recently used first. An empty table gives an empty list, never null.
   */
  @Override
  public List<AudioFiles> getAudioFiles() {
    final String _sql = "select * from audio_files order by created_at desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, before the loop; a missing column throws rather than
      // reading the wrong index.
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
      final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      // Sized from the row count; with no rows the loop never runs and an empty list is returned.
      final List<AudioFiles> _result = new ArrayList<AudioFiles>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AudioFiles _item;
        final String _tmpUri;
        if (_cursor.isNull(_cursorIndexOfUri)) {
          _tmpUri = null;
        } else {
          _tmpUri = _cursor.getString(_cursorIndexOfUri);
        }
        final double _tmpStart;
        _tmpStart = _cursor.getDouble(_cursorIndexOfStart);
        final double _tmpEnd;
        _tmpEnd = _cursor.getDouble(_cursorIndexOfEnd);
        final Date _tmpCreatedAt;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = Converters.fromTimestamp(_tmp);
        // The constructor takes uri, createdAt, start, end, which is not the order of the table's
        // columns.
        _item = new AudioFiles(_tmpUri,_tmpCreatedAt,_tmpStart,_tmpEnd);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on every path, so the cursor is closed and the query released even when mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
