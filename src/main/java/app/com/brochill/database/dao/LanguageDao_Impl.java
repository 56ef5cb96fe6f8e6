/*
 * Stores and reads the languages table through Room. insertLanguages writes a list of LanguageItem
 * rows by binding fourteen string fields to placeholders, deleteLanguages empties the table, and
 * getLanguages returns a LiveData that re-reads the whole table. All three share one RoomDatabase,
 * and the insertion adapter and delete statement are built once in the constructor and reused on
 * every call. Because getLanguages watches the languages table, each insert or delete made here
 * sends its observers a fresh list. Replacing the whole set needs deleteLanguages before
 * insertLanguages, because the insert only overwrites rows whose id matches and leaves every other
 * row in place.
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

import app.com.brochill.database.model.LanguageItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access to the languages table, keyed by the language id the server gives.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LanguageDao_Impl implements LanguageDao {
  // The database every call runs against; it also owns the invalidation tracker that drives
  // getLanguages.
  private final RoomDatabase __db;

  // Compiles the insert once and binds each item in turn, for the life of this object.
  private final EntityInsertionAdapter<LanguageItem> __insertionAdapterOfLanguageItem;

  // A compiled delete reused across calls; acquire and release bracket each use, and a caller that
  // finds it in use gets a separate statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteLanguages;

  public LanguageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLanguageItem = new EntityInsertionAdapter<LanguageItem>(__db) {
      @Override
      public String createQuery() {
        // A language with an id already stored replaces that row.
        return "INSERT OR REPLACE INTO `languages` (`id`,`name`,`slug`,`iconBs2Id`,`icon2Bs2Id`,`locale`,`status`,`createdAt`,`updatedAt`,`nativeName`,`iconUrl`,`icon2Url`,`fillColor`,`strokeColor`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 14 in the same order as the column list in createQuery; a null
      // getter value is written as SQL NULL, because bindString rejects null.
      @Override
      public void bind(SupportSQLiteStatement stmt, LanguageItem value) {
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
        if (value.getSlug() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSlug());
        }
        if (value.getIconBs2Id() == null) {
          stmt.bindNull(4);
        } else {
          // Placeholders 4 and 5 hold the two icon ids; both are strings, so swapping them here
          // would compile and store each id in the other's column.
          stmt.bindString(4, value.getIconBs2Id());
        }
        if (value.getIcon2Bs2Id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIcon2Bs2Id());
        }
        if (value.getLocale() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLocale());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStatus());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUpdatedAt());
        }
        if (value.getNativeName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNativeName());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIconUrl());
        }
        if (value.getIcon2Url() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getIcon2Url());
        }
        if (value.getFillColor() == null) {
          stmt.bindNull(13);
        } else {
          // Colors are stored as whatever strings the item holds; nothing is parsed or checked
          // here.
          stmt.bindString(13, value.getFillColor());
        }
        if (value.getStrokeColor() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStrokeColor());
        }
      }
    };
    // The delete has no WHERE clause, so it removes every row.
    this.__preparedStmtOfDeleteLanguages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from languages";
        return _query;
      }
    };
  }

  /**
   * The whole list goes in one transaction, so observers see either none or all of it.
   */
  @Override
  public void insertLanguages(final List<LanguageItem> languages) {
    // Throws when called from a coroutine context that inherited a suspending Room transaction,
    // because this blocking call would run outside that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the bound insert once for each list element; an empty list writes nothing but still
      // commits the empty transaction.
      __insertionAdapterOfLanguageItem.insert(languages);
      // Marks the transaction for commit; if insert throws first, this is skipped and
      // endTransaction rolls back every row written so far.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLanguages() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released only after endTransaction, so this call keeps
    // the statement until the delete has finished.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLanguages.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLanguages.release(_stmt);
    }
  }

  /**
   * Runs again off the calling thread whenever languages is written, and pushes each result to the
   * observers.
   */
  @Override
  public LiveData<List<LanguageItem>> getLanguages() {
    // There is no ORDER BY, so the list comes back in whatever order SQLite returns and callers
    // cannot rely on it.
    final String _sql = "select * from languages";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells the invalidation tracker which writes trigger a re-query; false
    // means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"languages"}, false, new Callable<List<LanguageItem>>() {
      @Override
      public List<LanguageItem> call() throws Exception {
        // Each run opens a fresh cursor on the same statement; the cursor is closed in finally,
        // but the statement is kept for the next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so select * works whatever column order the table has; a
          // missing column throws instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfIconBs2Id = CursorUtil.getColumnIndexOrThrow(_cursor, "iconBs2Id");
          final int _cursorIndexOfIcon2Bs2Id = CursorUtil.getColumnIndexOrThrow(_cursor, "icon2Bs2Id");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfNativeName = CursorUtil.getColumnIndexOrThrow(_cursor, "nativeName");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfIcon2Url = CursorUtil.getColumnIndexOrThrow(_cursor, "icon2Url");
          final int _cursorIndexOfFillColor = CursorUtil.getColumnIndexOrThrow(_cursor, "fillColor");
          final int _cursorIndexOfStrokeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "strokeColor");
          // Sized from the row count, so adding rows never grows the list; zero rows gives an
          // empty list, not null.
          final List<LanguageItem> _result = new ArrayList<LanguageItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LanguageItem _item;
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
            final String _tmpSlug;
            if (_cursor.isNull(_cursorIndexOfSlug)) {
              _tmpSlug = null;
            } else {
              _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            }
            final String _tmpIconBs2Id;
            if (_cursor.isNull(_cursorIndexOfIconBs2Id)) {
              _tmpIconBs2Id = null;
            } else {
              _tmpIconBs2Id = _cursor.getString(_cursorIndexOfIconBs2Id);
            }
            final String _tmpIcon2Bs2Id;
            if (_cursor.isNull(_cursorIndexOfIcon2Bs2Id)) {
              _tmpIcon2Bs2Id = null;
            } else {
              _tmpIcon2Bs2Id = _cursor.getString(_cursorIndexOfIcon2Bs2Id);
            }
            final String _tmpLocale;
            if (_cursor.isNull(_cursorIndexOfLocale)) {
              _tmpLocale = null;
            } else {
              _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final String _tmpNativeName;
            if (_cursor.isNull(_cursorIndexOfNativeName)) {
              _tmpNativeName = null;
            } else {
              _tmpNativeName = _cursor.getString(_cursorIndexOfNativeName);
            }
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final String _tmpIcon2Url;
            if (_cursor.isNull(_cursorIndexOfIcon2Url)) {
              _tmpIcon2Url = null;
            } else {
              _tmpIcon2Url = _cursor.getString(_cursorIndexOfIcon2Url);
            }
            final String _tmpFillColor;
            if (_cursor.isNull(_cursorIndexOfFillColor)) {
              _tmpFillColor = null;
            } else {
              _tmpFillColor = _cursor.getString(_cursorIndexOfFillColor);
            }
            final String _tmpStrokeColor;
            if (_cursor.isNull(_cursorIndexOfStrokeColor)) {
              _tmpStrokeColor = null;
            } else {
              _tmpStrokeColor = _cursor.getString(_cursorIndexOfStrokeColor);
            }
            // Arguments must follow the LanguageItem constructor's parameter order; all fourteen
            // are strings, so a swap would compile and put values in the wrong fields.
            _item = new LanguageItem(_tmpId,_tmpName,_tmpSlug,_tmpIconBs2Id,_tmpIcon2Bs2Id,_tmpLocale,_tmpStatus,_tmpCreatedAt,_tmpUpdatedAt,_tmpNativeName,_tmpIconUrl,_tmpIcon2Url,_tmpFillColor,_tmpStrokeColor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query cannot be released after one run because the LiveData may run it again after
      // each change, so it returns to Room's pool only when this callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Empty because this DAO uses no type converter, so no converter instance has to be supplied.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
