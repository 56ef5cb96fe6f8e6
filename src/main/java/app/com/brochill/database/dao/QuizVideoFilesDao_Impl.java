/*
 * Implements the images_local operations of QuizVideoFilesDao; each row is a path string plus a
 * created_at Date that passes through Converters as a Long. Writes run inside transactions,
 * through an insertion adapter, a deletion adapter matched on path, or one of two cached delete
 * statements that are acquired, bound, run and released on each call. Reads map cursor rows back
 * into ImagesUri objects through Converters. getQuizVideoLiveData keeps its query alive and reruns
 * it whenever images_local changes while the LiveData is observed.
 */
package app.com.brochill.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.com.brochill.database.Converters;
import app.com.brochill.database.model.ImagesUri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QuizVideoFilesDao_Impl implements QuizVideoFilesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ImagesUri> __insertionAdapterOfImagesUri;

  // Matches rows by the entity's path only; created_at plays no part in the delete.
  private final EntityDeletionOrUpdateAdapter<ImagesUri> __deletionAdapterOfImagesUri;

  private final SharedSQLiteStatement __preparedStmtOfDeleteImage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteQuizVideoFile;

  public QuizVideoFilesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfImagesUri = new EntityInsertionAdapter<ImagesUri>(__db) {
      @Override
      public String createQuery() {
        // A row whose key clashes with a stored row is replaced instead of rejected.
        return "INSERT OR REPLACE INTO `images_local` (`path`,`created_at`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImagesUri value) {
        if (value.getPath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPath());
        }
        // Converters turns the Date into a Long before binding; when the result is null,
        // created_at is stored as NULL.
        final Long _tmp;
        _tmp = Converters.dateToTimestamp(value.getCreateAt());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
      }
    };
    this.__deletionAdapterOfImagesUri = new EntityDeletionOrUpdateAdapter<ImagesUri>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `images_local` WHERE `path` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImagesUri value) {
        if (value.getPath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPath());
        }
      }
    };
    this.__preparedStmtOfDeleteImage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from images_local where path=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteQuizVideoFile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from images_local where path=?";
        return _query;
      }
    };
  }

  @Override
  public void insertFile(final List<ImagesUri> imagesUriList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole list: either every row is written or, on failure, none
      // is.
      __insertionAdapterOfImagesUri.insert(imagesUriList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllFiles(final ImagesUri imagesUri) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the path-matched DELETE once for this entity, removing only rows whose path equals
      // imagesUri's path.
      __deletionAdapterOfImagesUri.handle(imagesUri);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteImage(final String path) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteImage.acquire();
    int _argIndex = 1;
    // A null path binds NULL, which matches no row, so nothing is deleted.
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
      __preparedStmtOfDeleteImage.release(_stmt);
    }
  }

  @Override
  public void deleteQuizVideoFile(final int path) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteQuizVideoFile.acquire();
    int _argIndex = 1;
    // The int argument is bound as a long integer, not as a string.
    _stmt.bindLong(_argIndex, path);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteQuizVideoFile.release(_stmt);
    }
  }

  @Override
  public ImagesUri getVideoFile(final String imagesUri) {
    final String _sql = "select * from images_local where path=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The imagesUri argument is compared against the path column; a null binds NULL and finds no
    // row.
    if (imagesUri == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imagesUri);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final ImagesUri _result;
      // Only the first row is read; with no match the method returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final Date _tmpCreateAt;
        final Long _tmp;
        // created_at is read into a nullable Long, so a NULL column reaches
        // Converters.fromTimestamp as null rather than as 0.
        if (_cursor.isNull(_cursorIndexOfCreateAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateAt);
        }
        _tmpCreateAt = Converters.fromTimestamp(_tmp);
        _result = new ImagesUri(_tmpPath,_tmpCreateAt);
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
  public List<ImagesUri> getQuizVideoFiles() {
    // Newest first by created_at, while getQuizVideoLiveData uses the opposite order.
    final String _sql = "select * from images_local order by created_at desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final List<ImagesUri> _result = new ArrayList<ImagesUri>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImagesUri _item;
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final Date _tmpCreateAt;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateAt);
        }
        _tmpCreateAt = Converters.fromTimestamp(_tmp);
        _item = new ImagesUri(_tmpPath,_tmpCreateAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<ImagesUri>> getQuizVideoLiveData() {
    final String _sql = "select * from images_local order by created_at asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The invalidation tracker watches images_local and reruns call() when that table changes
    // while the LiveData is active; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"images_local"}, false, new Callable<List<ImagesUri>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<ImagesUri> call() throws Exception {
        // This runs again on each refresh; the cursor is closed after every run while the
        // statement is kept for the next one.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final List<ImagesUri> _result = new ArrayList<ImagesUri>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ImagesUri _item;
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final Date _tmpCreateAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreateAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreateAt);
            }
            _tmpCreateAt = Converters.fromTimestamp(_tmp);
            _item = new ImagesUri(_tmpPath,_tmpCreateAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public int getCount() {
    final String _sql = "select count(*) from images_local";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) yields one row even for an empty table, where getInt(0) reads 0; the 0 fallback
      // covers a cursor with no rows.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports the required converter classes, and the list it returns is empty and immutable.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
