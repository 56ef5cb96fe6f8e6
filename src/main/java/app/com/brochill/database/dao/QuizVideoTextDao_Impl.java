/*
 * Stores and reads video_texts rows through Room; each row holds a text in name and a created date
 * kept as a long through Converters. Writes go through insertTitle, deleteItem and clear, each in
 * its own transaction. Reads go through getTitles, getTitle and getTitlesLiveData, which all turn
 * cursor rows into VideoTexts with the shared readTitles helper. The list reads sort newest first
 * by created, and the LiveData read re-queries after any write to video_texts, so all three
 * writers refresh its observers.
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

import app.com.brochill.database.Converters;
import app.com.brochill.database.model.VideoTexts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access to video_texts rows, keyed by the text itself, with created stored as a long through
 * Converters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class QuizVideoTextDao_Impl implements QuizVideoTextDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<VideoTexts> __insertionAdapterOfVideoTexts;

  // A compiled delete by name, shared across calls through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteItem;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public QuizVideoTextDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoTexts = new EntityInsertionAdapter<VideoTexts>(__db) {
      @Override
      public String createQuery() {
        // Saving a text that is already stored replaces its row, so it gets the new created time.
        return "INSERT OR REPLACE INTO `video_texts` (`name`,`created`) VALUES (?,?)";
      }

      // A null created date, or one the converter maps to null, is stored as SQL NULL; such rows
      // sort last under order by created desc.
      @Override
      public void bind(SupportSQLiteStatement stmt, VideoTexts value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        final Long _tmp;
        _tmp = Converters.dateToTimestamp(value.getCreated());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from video_texts where name=?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from video_texts";
        return _query;
      }
    };
  }

  @Override
  public void insertTitle(final List<VideoTexts> titles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is written in turn inside one transaction, so a failure partway through rolls
      // back all of them.
      __insertionAdapterOfVideoTexts.insert(titles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(final String path) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItem.acquire();
    int _argIndex = 1;
    // A null path binds NULL, and name=NULL matches no row in SQL, so nothing is deleted.
    if (path == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, path);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteItem.release(_stmt);
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The delete has no WHERE clause, so every row is removed.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  /**
   * Newest first. An empty table gives an empty list, never null.
   */
  @Override
  public List<VideoTexts> getTitles() {
    final String _sql = "select * from video_texts order by created desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // readTitles starts moving the cursor from before the first row, so it must be given a
      // freshly opened cursor.
      return readTitles(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns null when no row holds this text.
   */
  @Override
  public VideoTexts getTitle(final String assetId) {
    final String _sql = "select * from video_texts where name=?";
    // The query has one placeholder, so it is acquired with one argument slot.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null assetId binds NULL, which name=? never matches, so the method returns null.
    if (assetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, assetId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All matching rows are read, and the first one is returned.
      final List<VideoTexts> _rows = readTitles(_cursor);
      return _rows.isEmpty() ? null : _rows.get(0);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<VideoTexts>> getTitlesLiveData() {
    final String _sql = "select * from video_texts order by created desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"video_texts"}, false, new Callable<List<VideoTexts>>() {
      @Override
      public List<VideoTexts> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each re-run reads the whole table with the same helper as getTitles, so both return
          // the same order and mapping.
          return readTitles(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is garbage collected, since the LiveData may run the
        // query again after every change.
        _statement.release();
      }
    });
  }

  private static List<VideoTexts> readTitles(final Cursor _cursor) {
    // Columns are found by name, so a missing column throws instead of reading the wrong field.
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
    final List<VideoTexts> _result = new ArrayList<VideoTexts>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      final VideoTexts _item;
      final String _tmpName;
      if (_cursor.isNull(_cursorIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = _cursor.getString(_cursorIndexOfName);
      }
      final Date _tmpCreated;
      final Long _tmp;
      // A NULL created column gives a null Long, which is passed to Converters.fromTimestamp
      // unchanged.
      if (_cursor.isNull(_cursorIndexOfCreated)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getLong(_cursorIndexOfCreated);
      }
      _tmpCreated = Converters.fromTimestamp(_tmp);
      _item = new VideoTexts(_tmpName,_tmpCreated);
      _result.add(_item);
    }
    return _result;
  }

  // Empty even though Converters is used, because its methods are called statically and need no
  // instance.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
