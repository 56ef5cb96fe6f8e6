/*
 * Stores and reads icon records in the icon_entity table through Room, on behalf of the IconDao
 * interface. The insert and the whole-table delete run inside transactions over statements built
 * once in the constructor. Each of the three reads runs one query on the calling thread and copies
 * text columns into IconEntity objects through setters. All four columns are bound and read as
 * strings and may be null. The two single-result reads return null both when no row is found and
 * when the stored value is null.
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

import app.com.brochill.database.model.IconEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class IconDao_Impl implements IconDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<IconEntity> __insertionAdapterOfIconEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteIcon;

  public IconDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfIconEntity = new EntityInsertionAdapter<IconEntity>(__db) {
      @Override
      public String createQuery() {
        // The four placeholders follow the same order as bind below, and none is wrapped in
        // nullif. OR IGNORE drops a row that conflicts with a table constraint and leaves the
        // stored row as it was, without throwing.
        return "INSERT OR IGNORE INTO `icon_entity` (`path`,`created_at`,`image_url_path`,`reference_name`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IconEntity value) {
        // A null field is bound as SQL NULL, since bindString needs a non-null string.
        if (value.getPath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPath());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCreatedAt());
        }
        // getUrl maps to the image_url_path column; the read methods use the same pairing through
        // setUrl.
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getReferenceName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getReferenceName());
        }
      }
    };
    this.__preparedStmtOfDeleteIcon = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from icon_entity";
        return _query;
      }
    };
  }

  @Override
  public void insertIcon(final IconEntity iconEntity) {
    db.assertNotSuspendingTransaction();
    // If insert throws, the success flag is never set, so endTransaction rolls the insert back.
    db.beginTransaction();
    try {
      __insertionAdapterOfIconEntity.insert(iconEntity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int deleteIcon() {
    db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the pooled
    // statement is returned even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteIcon.acquire();
    db.beginTransaction();
    try {
      // The number of rows removed, which is 0 for an already empty table.
      final int _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteIcon.release(_stmt);
    }
  }

  @Override
  public List<IconEntity> getIcons() {
    final String _sql = "select * from icon_entity";
    // Zero argument slots, because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url_path");
      final int _cursorIndexOfReferenceName = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_name");
      // An empty table yields an empty list, not null.
      final List<IconEntity> _result = new ArrayList<IconEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IconEntity _item;
        // Built with the no-argument constructor and filled one field at a time, so any column
        // that is NULL leaves its field null.
        _item = new IconEntity();
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        _item.setPath(_tmpPath);
        final String _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _item.setCreatedAt(_tmpCreatedAt);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpReferenceName;
        if (_cursor.isNull(_cursorIndexOfReferenceName)) {
          _tmpReferenceName = null;
        } else {
          _tmpReferenceName = _cursor.getString(_cursorIndexOfReferenceName);
        }
        _item.setReferenceName(_tmpReferenceName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getDateIconsUpdate() {
    // There is no WHERE or ORDER BY, so when there are several rows SQL does not fix which one
    // comes first. The method returns created_at from whichever row the cursor yields first.
    final String _sql = "select created_at from icon_entity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final String _result;
      // An empty table and a NULL created_at both give null, so a caller cannot tell the two cases
      // apart.
      if(_cursor.moveToFirst()) {
        // Index 0 is used directly because the query selects a single column.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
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
  public IconEntity getIconsByRef(final String ref_name) {
    // A null ref_name is bound as NULL. Because NULL = NULL is not true in SQL, it matches no row,
    // and the method returns null.
    final String _sql = "select * from icon_entity where reference_name=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ref_name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ref_name);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url_path");
      final int _cursorIndexOfReferenceName = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_name");
      final IconEntity _result;
      // Only the first matching row is mapped. Any further rows with the same reference_name are
      // ignored, and no match returns null.
      if(_cursor.moveToFirst()) {
        _result = new IconEntity();
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        _result.setPath(_tmpPath);
        final String _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _result.setCreatedAt(_tmpCreatedAt);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _result.setUrl(_tmpUrl);
        final String _tmpReferenceName;
        if (_cursor.isNull(_cursorIndexOfReferenceName)) {
          _tmpReferenceName = null;
        } else {
          _tmpReferenceName = _cursor.getString(_cursorIndexOfReferenceName);
        }
        _result.setReferenceName(_tmpReferenceName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled statement are both freed even if reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, because every column here is plain text.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
