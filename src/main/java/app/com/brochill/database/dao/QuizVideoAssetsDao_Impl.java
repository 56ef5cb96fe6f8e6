/*
 * Stores quiz_id and updated_at string pairs in video_quiz_data through Room. Inserts go through
 * an INSERT OR REPLACE adapter. The update and delete paths each borrow a reusable prepared
 * statement, bind it, run it in a transaction and hand it back. getItems reads every row, ordered
 * by updated_at ascending. The calls share only the database and these cached statements, so none
 * depends on another being called first.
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

import app.com.brochill.database.model.VideoQuizData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QuizVideoAssetsDao_Impl implements QuizVideoAssetsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<VideoQuizData> __insertionAdapterOfVideoQuizData;

  // Reusable compiled statements: acquire hands out the cached statement when it is free, and each
  // one must be released after use so later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  private final SharedSQLiteStatement __preparedStmtOfDeleteVideoQuizDataWithId;

  public QuizVideoAssetsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoQuizData = new EntityInsertionAdapter<VideoQuizData>(__db) {
      @Override
      public String createQuery() {
        // A row whose key clashes with a stored row replaces it instead of being rejected.
        return "INSERT OR REPLACE INTO `video_quiz_data` (`quiz_id`,`updated_at`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoQuizData value) {
        if (value.getQuizId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getQuizId());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUpdatedAt());
        }
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update video_quiz_data set updated_at=? where quiz_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteVideoQuizDataWithId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete  from video_quiz_data where quiz_id=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<VideoQuizData> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in one transaction, so a failure part-way through rolls back the whole list.
      __insertionAdapterOfVideoQuizData.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final String quizId, final String updateAt) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    // The SQL sets updated_at before its WHERE clause, so updateAt binds to placeholder 1 and
    // quizId to 2, the reverse of the parameter order. Swapping them would write the id into
    // updated_at and match rows by the timestamp.
    if (updateAt == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, updateAt);
    }
    _argIndex = 2;
    if (quizId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, quizId);
    }
    __db.beginTransaction();
    try {
      // Rows with no matching quiz_id are left alone and no error is raised; a null quizId matches
      // nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, whether it succeeded or failed, so the shared
      // statement is never left checked out.
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public void deleteVideoQuizDataWithId(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVideoQuizDataWithId.acquire();
    int _argIndex = 1;
    // A null id binds NULL, which equals no row, so nothing is deleted.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteVideoQuizDataWithId.release(_stmt);
    }
  }

  @Override
  public List<VideoQuizData> getItems() {
    // Rows come back oldest first only if the stored updated_at values sort in time order, because
    // the sort compares the stored values as they are.
    final String _sql = "select * from video_quiz_data order by updated_at asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfQuizId = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_id");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      // The list is sized to the row count up front. An empty table gives an empty list, never
      // null.
      final List<VideoQuizData> _result = new ArrayList<VideoQuizData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoQuizData _item;
        final String _tmpQuizId;
        if (_cursor.isNull(_cursorIndexOfQuizId)) {
          _tmpQuizId = null;
        } else {
          _tmpQuizId = _cursor.getString(_cursorIndexOfQuizId);
        }
        final String _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        _item = new VideoQuizData(_tmpQuizId,_tmpUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
