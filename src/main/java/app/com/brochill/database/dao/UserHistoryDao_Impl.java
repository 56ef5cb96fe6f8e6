/*
 * Backs the UserHistoryDao interface with Room statements over the userHistory table. Each write
 * wraps a single statement in its own transaction, and marks it successful only after the
 * statement returns, so a throwing statement is rolled back by endTransaction. The insert and
 * update adapters bind the same three columns in the same order, with the search list first turned
 * into text by the converter. The read path turns that text back into a list. Every public method
 * first asserts it is not running inside a suspending transaction.
 */
package app.com.brochill.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.com.brochill.database.model.userData.LinkedListStringInfoTypeConverter;
import app.com.brochill.database.model.userhistory.UserHistory;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Room access to the userHistory table. The search list is stored as JSON text through
 * LinkedListStringInfoTypeConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserHistoryDao_Impl implements UserHistoryDao {
  // The database that every adapter and shared statement below is built on; all transactions here
  // begin and end on it.
  private final RoomDatabase __db;

  // Compiled insert that addUserHistory reuses on each call.
  private final EntityInsertionAdapter<UserHistory> __insertionAdapterOfUserHistory;

  // Used only by updateUserHistory, where handle binds the entity and runs the UPDATE.
  private final EntityDeletionOrUpdateAdapter<UserHistory> __updateAdapterOfUserHistory;

  // Pooled table-wide delete; each acquire must be paired with a release so the compiled statement
  // can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteUserHistory;

  public UserHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserHistory = new EntityInsertionAdapter<UserHistory>(__db) {
      @Override
      public String createQuery() {
        // A row with the same id is replaced, so adding the history again overwrites it.
        return "INSERT OR REPLACE INTO `userHistory` (`id`,`title`,`listOfSearchHistory`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserHistory value) {
        // Bind indexes are 1-based and follow the column order in the query above.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        // The converter's output is bound as it is, and a null result is stored as SQL NULL rather
        // than as text.
        final String _tmp;
        _tmp = LinkedListStringInfoTypeConverter.listToString(value.getListOfSearchHistory());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
    this.__updateAdapterOfUserHistory = new EntityDeletionOrUpdateAdapter<UserHistory>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure throw out of handle, so the enclosing transaction is
        // never marked successful.
        return "UPDATE OR ABORT `userHistory` SET `id` = ?,`title` = ?,`listOfSearchHistory` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserHistory value) {
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        final String _tmp;
        _tmp = LinkedListStringInfoTypeConverter.listToString(value.getListOfSearchHistory());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // Parameter 4 fills the WHERE clause with the same id as parameter 1, so the id column is
        // rewritten with its own value.
        stmt.bindLong(4, value.getId());
      }
    };
    this.__preparedStmtOfDeleteUserHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of userHistory is removed.
        final String _query = "delete from userHistory";
        return _query;
      }
    };
  }

  @Override
  public void addUserHistory(final UserHistory userHistory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserHistory.insert(userHistory);
      // If insert throws, this line is skipped and endTransaction rolls the change back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Changes only the row whose id matches. With no such row nothing is written.
   */
  @Override
  public void updateUserHistory(final UserHistory userHistory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUserHistory.handle(userHistory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteUserHistory() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, so it goes back to
    // the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserHistory.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUserHistory.release(_stmt);
    }
  }

  /**
   * Reads the first row only. An empty table gives null.
   */
  @Override
  public UserHistory getUserHistory() {
    final String _sql = "select * from userHistory";
    // The query has no bind arguments, hence 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looking up each column by name throws if the table lacks it, instead of silently reading
      // the wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfListOfSearchHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "listOfSearchHistory");
      final UserHistory _result;
      if(_cursor.moveToFirst()) {
        _result = new UserHistory();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpTitle;
        // title is nullable, so SQL NULL becomes a null title rather than an empty string.
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final LinkedList<String> _tmpListOfSearchHistory;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfListOfSearchHistory)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfListOfSearchHistory);
        }
        // A NULL column reads back as an empty list.
        _tmpListOfSearchHistory = LinkedListStringInfoTypeConverter.stringToListOfObj(_tmp);
        _result.setListOfSearchHistory(_tmpListOfSearchHistory);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the query object are freed on every path, including a throw while mapping
      // the row.
      _cursor.close();
      _statement.release();
    }
  }

  // Callers supply no extra type converters, because the list converter is called statically.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
