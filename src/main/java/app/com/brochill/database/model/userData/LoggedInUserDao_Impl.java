/*
 * Implements LoggedInUserDao on Room for the UserData table, with an integer id and a profileInfo
 * text column holding a ProfileData. ProfileDataTypeConverter turns a ProfileData into a string
 * when rows are written and back when they are read. The constructor builds each insert, delete
 * and update adapter and the delete-all statement once against the given RoomDatabase. Every write
 * method then follows the same order: check no suspending transaction is open, begin a
 * transaction, run the adapter, mark it successful, and end it in finally so an exception rolls
 * the work back. getProfileData reads at most one row.
 */
package app.com.brochill.database.model.userData;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.com.brochill.database.model.ProfileData;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LoggedInUserDao_Impl implements LoggedInUserDao {
  // Every adapter and shared statement is bound to this database instance.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LoggedInUser> __insertionAdapterOfLoggedInUser;

  private final EntityInsertionAdapter<LoggedInUser> __insertionAdapterOfLoggedInUser_1;

  // Rows are matched by id alone. The profileInfo value of the passed object plays no part in
  // deletion.
  private final EntityDeletionOrUpdateAdapter<LoggedInUser> __deletionAdapterOfLoggedInUser;

  private final EntityDeletionOrUpdateAdapter<LoggedInUser> __updateAdapterOfLoggedInUser;

  private final SharedSQLiteStatement __preparedStmtOfDeteleProfileData;

  public LoggedInUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLoggedInUser = new EntityInsertionAdapter<LoggedInUser>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new row id. Any other id is
        // inserted as given. With REPLACE, a row with a matching id is replaced, as BaseDao says.
        return "INSERT OR REPLACE INTO `UserData` (`id`,`profileInfo`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoggedInUser value) {
        // With the nullif in the query, an id of 0 becomes a fresh row id. For example, id 0
        // inserts a new row, while id 7 replaces row 7 if it exists.
        stmt.bindLong(1, value.getId());
        final String _tmp;
        _tmp = ProfileDataTypeConverter.fromHomeAddressToString(value.getProfileInfo());
        // A null converted string is bound as SQL NULL instead of being handed to bindString.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__insertionAdapterOfLoggedInUser_1 = new EntityInsertionAdapter<LoggedInUser>(__db) {
      @Override
      public String createQuery() {
        // Same statement and binding as the insert adapter above. insertProfileData uses this
        // adapter.
        return "INSERT OR REPLACE INTO `UserData` (`id`,`profileInfo`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoggedInUser value) {
        stmt.bindLong(1, value.getId());
        final String _tmp;
        _tmp = ProfileDataTypeConverter.fromHomeAddressToString(value.getProfileInfo());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__deletionAdapterOfLoggedInUser = new EntityDeletionOrUpdateAdapter<LoggedInUser>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `UserData` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoggedInUser value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfLoggedInUser = new EntityDeletionOrUpdateAdapter<LoggedInUser>(__db) {
      @Override
      public String createQuery() {
        // The id is bound both as the new value and in WHERE, so an update never moves a row to
        // another id. For example, id 5 runs SET id=5 … WHERE id=5. If no row 5 exists, nothing
        // changes. OR ABORT makes a constraint conflict throw, which rolls back the surrounding
        // transaction.
        return "UPDATE OR ABORT `UserData` SET `id` = ?,`profileInfo` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoggedInUser value) {
        stmt.bindLong(1, value.getId());
        final String _tmp;
        _tmp = ProfileDataTypeConverter.fromHomeAddressToString(value.getProfileInfo());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getId());
      }
    };
    this.__preparedStmtOfDeteleProfileData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes every row in the table.
        final String _query = "delete from userdata";
        return _query;
      }
    };
  }

  @Override
  public void insert(final LoggedInUser obj) {
    // Fails fast if a coroutine-based transaction is open, before any work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLoggedInUser.insert(obj);
      // Without this mark, endTransaction in finally rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final LoggedInUser... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All varargs objects are written inside one transaction, so they all persist or none do.
      __insertionAdapterOfLoggedInUser.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertProfileData(final LoggedInUser profileData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLoggedInUser_1.insert(profileData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LoggedInUser obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deleting an object whose id has no row affects nothing and raises no error.
      __deletionAdapterOfLoggedInUser.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LoggedInUser... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each object is updated by its own id within a single transaction.
      __updateAdapterOfLoggedInUser.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deteleProfileData() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released only after it ends, so
    // the same compiled statement can be reused on later calls.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeteleProfileData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeteleProfileData.release(_stmt);
    }
  }

  @Override
  public LoggedInUser getProfileData() {
    // Has no ORDER BY or LIMIT. With several rows, moveToFirst takes whichever row SQLite returns
    // first and ignores the rest.
    final String _sql = "select * from userdata";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if the result lacks either column, rather than reading a wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProfileInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "profileInfo");
      final LoggedInUser _result;
      if(_cursor.moveToFirst()) {
        _result = new LoggedInUser();
        final int _tmpId;
        // The id is read as an int and stored through setId.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final ProfileData _tmpProfileInfo;
        final String _tmp;
        // A NULL column is passed on to the converter as a null string.
        if (_cursor.isNull(_cursorIndexOfProfileInfo)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfProfileInfo);
        }
        _tmpProfileInfo = ProfileDataTypeConverter.toCountryLangList(_tmp);
        _result.setProfileInfo(_tmpProfileInfo);
      } else {
        // An empty table yields null, so callers must check the result before using it.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees both even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list. The profile conversions above are direct static calls on
  // ProfileDataTypeConverter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
