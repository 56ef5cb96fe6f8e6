/*
 * Stores and reads rows of the dash_bottom_nav_entity table through a Room database, mapping each
 * row to and from a DashBottomNavEntity with sixteen columns. Writes go through an insertion
 * adapter and a shared delete statement. Both are built once in the constructor and reused on
 * every call, and each write runs in its own transaction. Reads come in three forms: blocking
 * lists of all rows or of one language, a LiveData list that re-runs its query whenever the table
 * changes, and single-column lookups by language and destination id. The two boolean flags are
 * stored as 0/1 integers and read back with a non-zero test, and every string column may hold
 * NULL.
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

import app.com.brochill.database.model.dashBoardBottomNav.DashBottomNavEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class DashBottomNavDao_Impl implements DashBottomNavDao {
  /**
   * The database shared by every method here: transactions, queries and change tracking for the
   * LiveData read all go through it.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused for every insert, so the INSERT text is prepared once per adapter rather
   * than once per call.
   */
  private final EntityInsertionAdapter<DashBottomNavEntity> __insertionAdapterOfDashBottomNavEntity;

  /**
   * Reusable DELETE statement; every acquire() must be matched by a release() so the next caller
   * can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBottomNav;

  /**
   * Only creates the two reusable statement holders; no SQL runs here, so the table is first
   * touched by the first insert or delete call.
   */
  public DashBottomNavDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDashBottomNavEntity = new EntityInsertionAdapter<DashBottomNavEntity>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a row that breaks a constraint instead of replacing it, so inserting an
        // id that already exists keeps the old row unchanged. nullif(?, 0) turns an id of 0 into
        // NULL, which lets SQLite assign the key: an entity with id 0 gets a fresh key, while one
        // with id 7 is stored as 7, or ignored if 7 is already there.
        return "INSERT OR IGNORE INTO `dash_bottom_nav_entity` (`primary_id`,`language`,`nav_count`,`image`,`icon`,`icon_prior`,`label`,`label_local`,`destination_id`,`web_view_dynamic_link`,`notification_visiblity`,`collections_api_end_point`,`videos_feed_end_point`,`get_collection_by_id`,`show_new_flag`,`show_ref_flag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DashBottomNavEntity value) {
        // Bind positions 1 to 16 must follow the column order in createQuery exactly. A shifted
        // index would silently write a value into the wrong column.
        stmt.bindLong(1, value.getId());
        // Each nullable String gets an explicit bindNull, because a null cannot be passed to
        // bindString; the same pattern repeats for positions 2 to 14.
        if (value.getLanguage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLanguage());
        }
        if (value.getNavCount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNavCount());
        }
        if (value.getImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImage());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIcon());
        }
        if (value.getIconPrior() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIconPrior());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLabel());
        }
        if (value.getLabelLocal() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLabelLocal());
        }
        if (value.getDestId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDestId());
        }
        if (value.getDynamicLink() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDynamicLink());
        }
        if (value.getNotifVisible() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNotifVisible());
        }
        if (value.getCollectionsApiEndPoint() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCollectionsApiEndPoint());
        }
        if (value.getVideosFeedEndPoint() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getVideosFeedEndPoint());
        }
        if (value.getGetCollectionById() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getGetCollectionById());
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the read methods turn
        // any non-zero value back into true.
        final int _tmp;
        _tmp = value.isShowNewFlag() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isShowRefFlag() ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
      }
    };
    // The statement has no WHERE clause, so running it empties the whole table regardless of
    // language.
    this.__preparedStmtOfDeleteBottomNav = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from dash_bottom_nav_entity";
        return _query;
      }
    };
  }

  @Override
  public void insertDashBottomNav(final List<DashBottomNavEntity> dashBottomNavEntity) {
    // Throws if called from inside a suspending Room transaction, where a blocking call like this
    // one could deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDashBottomNavEntity.insert(dashBottomNavEntity);
      // Marks the commit only after every row is bound and inserted; endTransaction without this
      // mark rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteBottomNav() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction starts. The finally block ends the
    // transaction first and then releases the statement, so the statement is handed back even when
    // the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBottomNav.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBottomNav.release(_stmt);
    }
  }

  @Override
  public List<DashBottomNavEntity> getDashBottomNav() {
    final String _sql = "select * from dash_bottom_nav_entity";
    // Takes a pooled query object with zero bind arguments; it must be released in the finally
    // block so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, so "select *" still works if
      // the table's column order differs from the entity's field order. A missing column throws
      // here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfNavCount = CursorUtil.getColumnIndexOrThrow(_cursor, "nav_count");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfIconPrior = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_prior");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfLabelLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "label_local");
      final int _cursorIndexOfDestId = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_id");
      final int _cursorIndexOfDynamicLink = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_dynamic_link");
      final int _cursorIndexOfNotifVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_visiblity");
      final int _cursorIndexOfCollectionsApiEndPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "collections_api_end_point");
      final int _cursorIndexOfVideosFeedEndPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "videos_feed_end_point");
      final int _cursorIndexOfGetCollectionById = CursorUtil.getColumnIndexOrThrow(_cursor, "get_collection_by_id");
      final int _cursorIndexOfShowNewFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "show_new_flag");
      final int _cursorIndexOfShowRefFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "show_ref_flag");
      // The list is sized from the cursor's row count, so filling it never forces a resize.
      final List<DashBottomNavEntity> _result = new ArrayList<DashBottomNavEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DashBottomNavEntity _item;
        _item = new DashBottomNavEntity();
        final long _tmpId;
        // The id is read as a primitive long with no null check, unlike the string columns below.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpLanguage;
        // isNull is checked first so a SQL NULL reaches the entity as a Java null; the same check
        // repeats for every string column.
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        _item.setLanguage(_tmpLanguage);
        final String _tmpNavCount;
        if (_cursor.isNull(_cursorIndexOfNavCount)) {
          _tmpNavCount = null;
        } else {
          _tmpNavCount = _cursor.getString(_cursorIndexOfNavCount);
        }
        _item.setNavCount(_tmpNavCount);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _item.setImage(_tmpImage);
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _item.setIcon(_tmpIcon);
        final String _tmpIconPrior;
        if (_cursor.isNull(_cursorIndexOfIconPrior)) {
          _tmpIconPrior = null;
        } else {
          _tmpIconPrior = _cursor.getString(_cursorIndexOfIconPrior);
        }
        _item.setIconPrior(_tmpIconPrior);
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        _item.setLabel(_tmpLabel);
        final String _tmpLabelLocal;
        if (_cursor.isNull(_cursorIndexOfLabelLocal)) {
          _tmpLabelLocal = null;
        } else {
          _tmpLabelLocal = _cursor.getString(_cursorIndexOfLabelLocal);
        }
        _item.setLabelLocal(_tmpLabelLocal);
        final String _tmpDestId;
        if (_cursor.isNull(_cursorIndexOfDestId)) {
          _tmpDestId = null;
        } else {
          _tmpDestId = _cursor.getString(_cursorIndexOfDestId);
        }
        _item.setDestId(_tmpDestId);
        final String _tmpDynamicLink;
        if (_cursor.isNull(_cursorIndexOfDynamicLink)) {
          _tmpDynamicLink = null;
        } else {
          _tmpDynamicLink = _cursor.getString(_cursorIndexOfDynamicLink);
        }
        _item.setDynamicLink(_tmpDynamicLink);
        final String _tmpNotifVisible;
        if (_cursor.isNull(_cursorIndexOfNotifVisible)) {
          _tmpNotifVisible = null;
        } else {
          _tmpNotifVisible = _cursor.getString(_cursorIndexOfNotifVisible);
        }
        _item.setNotifVisible(_tmpNotifVisible);
        final String _tmpCollectionsApiEndPoint;
        if (_cursor.isNull(_cursorIndexOfCollectionsApiEndPoint)) {
          _tmpCollectionsApiEndPoint = null;
        } else {
          _tmpCollectionsApiEndPoint = _cursor.getString(_cursorIndexOfCollectionsApiEndPoint);
        }
        _item.setCollectionsApiEndPoint(_tmpCollectionsApiEndPoint);
        final String _tmpVideosFeedEndPoint;
        if (_cursor.isNull(_cursorIndexOfVideosFeedEndPoint)) {
          _tmpVideosFeedEndPoint = null;
        } else {
          _tmpVideosFeedEndPoint = _cursor.getString(_cursorIndexOfVideosFeedEndPoint);
        }
        _item.setVideosFeedEndPoint(_tmpVideosFeedEndPoint);
        final String _tmpGetCollectionById;
        if (_cursor.isNull(_cursorIndexOfGetCollectionById)) {
          _tmpGetCollectionById = null;
        } else {
          _tmpGetCollectionById = _cursor.getString(_cursorIndexOfGetCollectionById);
        }
        _item.setGetCollectionById(_tmpGetCollectionById);
        final boolean _tmpShowNewFlag;
        final int _tmp;
        // Any non-zero stored value maps to true: 1 gives true, 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfShowNewFlag);
        _tmpShowNewFlag = _tmp != 0;
        _item.setShowNewFlag(_tmpShowNewFlag);
        final boolean _tmpShowRefFlag;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShowRefFlag);
        _tmpShowRefFlag = _tmp_1 != 0;
        _item.setShowRefFlag(_tmpShowRefFlag);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping a row throws, so neither the cursor nor the pooled query object is
      // left open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DashBottomNavEntity> getDashBottomNav(final String lang) {
    final String _sql = "select * from dash_bottom_nav_entity where language=?";
    // One bind argument, for the single placeholder in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfNavCount = CursorUtil.getColumnIndexOrThrow(_cursor, "nav_count");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfIconPrior = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_prior");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfLabelLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "label_local");
      final int _cursorIndexOfDestId = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_id");
      final int _cursorIndexOfDynamicLink = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_dynamic_link");
      final int _cursorIndexOfNotifVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_visiblity");
      final int _cursorIndexOfCollectionsApiEndPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "collections_api_end_point");
      final int _cursorIndexOfVideosFeedEndPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "videos_feed_end_point");
      final int _cursorIndexOfGetCollectionById = CursorUtil.getColumnIndexOrThrow(_cursor, "get_collection_by_id");
      final int _cursorIndexOfShowNewFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "show_new_flag");
      final int _cursorIndexOfShowRefFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "show_ref_flag");
      final List<DashBottomNavEntity> _result = new ArrayList<DashBottomNavEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DashBottomNavEntity _item;
        _item = new DashBottomNavEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        _item.setLanguage(_tmpLanguage);
        final String _tmpNavCount;
        if (_cursor.isNull(_cursorIndexOfNavCount)) {
          _tmpNavCount = null;
        } else {
          _tmpNavCount = _cursor.getString(_cursorIndexOfNavCount);
        }
        _item.setNavCount(_tmpNavCount);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _item.setImage(_tmpImage);
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _item.setIcon(_tmpIcon);
        final String _tmpIconPrior;
        if (_cursor.isNull(_cursorIndexOfIconPrior)) {
          _tmpIconPrior = null;
        } else {
          _tmpIconPrior = _cursor.getString(_cursorIndexOfIconPrior);
        }
        _item.setIconPrior(_tmpIconPrior);
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        _item.setLabel(_tmpLabel);
        final String _tmpLabelLocal;
        if (_cursor.isNull(_cursorIndexOfLabelLocal)) {
          _tmpLabelLocal = null;
        } else {
          _tmpLabelLocal = _cursor.getString(_cursorIndexOfLabelLocal);
        }
        _item.setLabelLocal(_tmpLabelLocal);
        final String _tmpDestId;
        if (_cursor.isNull(_cursorIndexOfDestId)) {
          _tmpDestId = null;
        } else {
          _tmpDestId = _cursor.getString(_cursorIndexOfDestId);
        }
        _item.setDestId(_tmpDestId);
        final String _tmpDynamicLink;
        if (_cursor.isNull(_cursorIndexOfDynamicLink)) {
          _tmpDynamicLink = null;
        } else {
          _tmpDynamicLink = _cursor.getString(_cursorIndexOfDynamicLink);
        }
        _item.setDynamicLink(_tmpDynamicLink);
        final String _tmpNotifVisible;
        if (_cursor.isNull(_cursorIndexOfNotifVisible)) {
          _tmpNotifVisible = null;
        } else {
          _tmpNotifVisible = _cursor.getString(_cursorIndexOfNotifVisible);
        }
        _item.setNotifVisible(_tmpNotifVisible);
        final String _tmpCollectionsApiEndPoint;
        if (_cursor.isNull(_cursorIndexOfCollectionsApiEndPoint)) {
          _tmpCollectionsApiEndPoint = null;
        } else {
          _tmpCollectionsApiEndPoint = _cursor.getString(_cursorIndexOfCollectionsApiEndPoint);
        }
        _item.setCollectionsApiEndPoint(_tmpCollectionsApiEndPoint);
        final String _tmpVideosFeedEndPoint;
        if (_cursor.isNull(_cursorIndexOfVideosFeedEndPoint)) {
          _tmpVideosFeedEndPoint = null;
        } else {
          _tmpVideosFeedEndPoint = _cursor.getString(_cursorIndexOfVideosFeedEndPoint);
        }
        _item.setVideosFeedEndPoint(_tmpVideosFeedEndPoint);
        final String _tmpGetCollectionById;
        if (_cursor.isNull(_cursorIndexOfGetCollectionById)) {
          _tmpGetCollectionById = null;
        } else {
          _tmpGetCollectionById = _cursor.getString(_cursorIndexOfGetCollectionById);
        }
        _item.setGetCollectionById(_tmpGetCollectionById);
        final boolean _tmpShowNewFlag;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfShowNewFlag);
        _tmpShowNewFlag = _tmp != 0;
        _item.setShowNewFlag(_tmpShowNewFlag);
        final boolean _tmpShowRefFlag;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShowRefFlag);
        _tmpShowRefFlag = _tmp_1 != 0;
        _item.setShowRefFlag(_tmpShowRefFlag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<DashBottomNavEntity>> getDashBottomNavSing(final String lang) {
    final String _sql = "select * from dash_bottom_nav_entity where language=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    // The table array tells the invalidation tracker which writes should trigger a re-query; false
    // means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"dash_bottom_nav_entity"}, false, new Callable<List<DashBottomNavEntity>>() {
      @Override
      public List<DashBottomNavEntity> call() throws Exception {
        // Each re-run opens a fresh cursor on the same bound statement, so the statement must stay
        // alive between runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfNavCount = CursorUtil.getColumnIndexOrThrow(_cursor, "nav_count");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfIconPrior = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_prior");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfLabelLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "label_local");
          final int _cursorIndexOfDestId = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_id");
          final int _cursorIndexOfDynamicLink = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_dynamic_link");
          final int _cursorIndexOfNotifVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_visiblity");
          final int _cursorIndexOfCollectionsApiEndPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "collections_api_end_point");
          final int _cursorIndexOfVideosFeedEndPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "videos_feed_end_point");
          final int _cursorIndexOfGetCollectionById = CursorUtil.getColumnIndexOrThrow(_cursor, "get_collection_by_id");
          final int _cursorIndexOfShowNewFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "show_new_flag");
          final int _cursorIndexOfShowRefFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "show_ref_flag");
          final List<DashBottomNavEntity> _result = new ArrayList<DashBottomNavEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DashBottomNavEntity _item;
            _item = new DashBottomNavEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            _item.setLanguage(_tmpLanguage);
            final String _tmpNavCount;
            if (_cursor.isNull(_cursorIndexOfNavCount)) {
              _tmpNavCount = null;
            } else {
              _tmpNavCount = _cursor.getString(_cursorIndexOfNavCount);
            }
            _item.setNavCount(_tmpNavCount);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            _item.setImage(_tmpImage);
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            _item.setIcon(_tmpIcon);
            final String _tmpIconPrior;
            if (_cursor.isNull(_cursorIndexOfIconPrior)) {
              _tmpIconPrior = null;
            } else {
              _tmpIconPrior = _cursor.getString(_cursorIndexOfIconPrior);
            }
            _item.setIconPrior(_tmpIconPrior);
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            _item.setLabel(_tmpLabel);
            final String _tmpLabelLocal;
            if (_cursor.isNull(_cursorIndexOfLabelLocal)) {
              _tmpLabelLocal = null;
            } else {
              _tmpLabelLocal = _cursor.getString(_cursorIndexOfLabelLocal);
            }
            _item.setLabelLocal(_tmpLabelLocal);
            final String _tmpDestId;
            if (_cursor.isNull(_cursorIndexOfDestId)) {
              _tmpDestId = null;
            } else {
              _tmpDestId = _cursor.getString(_cursorIndexOfDestId);
            }
            _item.setDestId(_tmpDestId);
            final String _tmpDynamicLink;
            if (_cursor.isNull(_cursorIndexOfDynamicLink)) {
              _tmpDynamicLink = null;
            } else {
              _tmpDynamicLink = _cursor.getString(_cursorIndexOfDynamicLink);
            }
            _item.setDynamicLink(_tmpDynamicLink);
            final String _tmpNotifVisible;
            if (_cursor.isNull(_cursorIndexOfNotifVisible)) {
              _tmpNotifVisible = null;
            } else {
              _tmpNotifVisible = _cursor.getString(_cursorIndexOfNotifVisible);
            }
            _item.setNotifVisible(_tmpNotifVisible);
            final String _tmpCollectionsApiEndPoint;
            if (_cursor.isNull(_cursorIndexOfCollectionsApiEndPoint)) {
              _tmpCollectionsApiEndPoint = null;
            } else {
              _tmpCollectionsApiEndPoint = _cursor.getString(_cursorIndexOfCollectionsApiEndPoint);
            }
            _item.setCollectionsApiEndPoint(_tmpCollectionsApiEndPoint);
            final String _tmpVideosFeedEndPoint;
            if (_cursor.isNull(_cursorIndexOfVideosFeedEndPoint)) {
              _tmpVideosFeedEndPoint = null;
            } else {
              _tmpVideosFeedEndPoint = _cursor.getString(_cursorIndexOfVideosFeedEndPoint);
            }
            _item.setVideosFeedEndPoint(_tmpVideosFeedEndPoint);
            final String _tmpGetCollectionById;
            if (_cursor.isNull(_cursorIndexOfGetCollectionById)) {
              _tmpGetCollectionById = null;
            } else {
              _tmpGetCollectionById = _cursor.getString(_cursorIndexOfGetCollectionById);
            }
            _item.setGetCollectionById(_tmpGetCollectionById);
            final boolean _tmpShowNewFlag;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowNewFlag);
            _tmpShowNewFlag = _tmp != 0;
            _item.setShowNewFlag(_tmpShowNewFlag);
            final boolean _tmpShowRefFlag;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShowRefFlag);
            _tmpShowRefFlag = _tmp_1 != 0;
            _item.setShowRefFlag(_tmpShowRefFlag);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement is kept because later re-runs still need
          // it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is returned only when this callable is garbage collected, which
        // happens after nothing holds the LiveData any more.
        _statement.release();
      }
    });
  }

  @Override
  public String getDashBottomNavWebLink(final String lang, final String dest) {
    final String _sql = "select web_view_dynamic_link from dash_bottom_nav_entity where language=? and destination_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    // The second placeholder, destination_id, is bound with the same null handling as the first. A
    // null dest therefore matches no row and leads to a null result.
    _argIndex = 2;
    if (dest == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dest);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // moveToFirst is false on an empty result, which takes the else branch and gives null.
      if(_cursor.moveToFirst()) {
        // Index 0 is safe because the SELECT names exactly one column.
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
  public String getDashBotNotVis(final String lang, final String dest) {
    final String _sql = "select notification_visiblity from dash_bottom_nav_entity where language=? and destination_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    _argIndex = 2;
    if (dest == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dest);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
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

  /**
   * Returns an empty list because every bound or read value here is a long, a String or a 0/1
   * integer. None of them needs a type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
