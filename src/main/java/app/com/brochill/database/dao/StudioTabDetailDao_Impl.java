/*
 * Stores tab detail rows in studio_tab_detail_entity, each tied to a parent by dash_tab_id.
 * Callers can insert or replace one row, delete every row, or load all rows with a given
 * dash_tab_id either once or as LiveData. All work goes through the RoomDatabase passed to the
 * constructor, which also builds the insert adapter and the delete statement that later calls
 * reuse. Reads map cursor columns by name into StudioTabDetailEntity objects through setters,
 * turning SQL NULL into null for every column except primary_id.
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

import app.com.brochill.database.model.StudioTabDetailEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StudioTabDetailDao_Impl implements StudioTabDetailDao {
  // Shared by every method; all queries, inserts and deletes run against this database.
  private final RoomDatabase __db;

  // Created once in the constructor and reused by every insertStudioTabDetail call.
  private final EntityInsertionAdapter<StudioTabDetailEntity> __insertionAdapterOfStudioTabDetailEntity;

  // A compiled delete that is shared across calls. deleteStudioTabDetail acquires it and must
  // release it so the statement can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteStudioTabDetail;

  public StudioTabDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStudioTabDetailEntity = new EntityInsertionAdapter<StudioTabDetailEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites an existing row that conflicts with the new one. An id of 0
        // becomes NULL through nullif. The ten placeholders match the bind indexes 1 to 10 below
        // in order.
        return "INSERT OR REPLACE INTO `studio_tab_detail_entity` (`primary_id`,`language`,`tab_name`,`tab_name_en`,`collection_api_type`,`collection_api_end_point`,`video_table_end_point`,`get_collection_by_id`,`default_thumbnail_url`,`dash_tab_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudioTabDetailEntity value) {
        // The primitive id fills slot 1 and passes through nullif. Each of the eight text fields
        // after it binds SQL NULL when its getter returns null, so an entity with only a language
        // set stores NULL in slots 3 to 9.
        stmt.bindLong(1, value.getId());
        if (value.getLanguage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLanguage());
        }
        if (value.getTabName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTabName());
        }
        if (value.getTabNameEn() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTabNameEn());
        }
        if (value.getColTabType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getColTabType());
        }
        if (value.getColTabEndPoint() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getColTabEndPoint());
        }
        if (value.getVidTableEndPoint() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVidTableEndPoint());
        }
        if (value.getCollectionDetailEndPoint() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCollectionDetailEndPoint());
        }
        if (value.getDefault_thumbnail_url() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDefault_thumbnail_url());
        }
        if (value.getDashTabID() == null) {
          stmt.bindNull(10);
        } else {
          // dash_tab_id goes in as an integer, the same type the reads bind when they filter by
          // it.
          stmt.bindLong(10, value.getDashTabID());
        }
      }
    };
    this.__preparedStmtOfDeleteStudioTabDetail = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from studio_tab_detail_entity";
        return _query;
      }
    };
  }

  @Override
  public void insertStudioTabDetail(final StudioTabDetailEntity studioDetailEntity) {
    // Fails fast inside a suspending transaction. Otherwise the insert commits only if it
    // completes without throwing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStudioTabDetailEntity.insert(studioDetailEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteStudioTabDetail() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and handed back after endTransaction in finally, so the
    // shared statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStudioTabDetail.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of deleted rows, which is 0 for an empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteStudioTabDetail.release(_stmt);
    }
  }

  @Override
  public List<StudioTabDetailEntity> getStudioTabDetail(final Long id) {
    final String _sql = "select * from studio_tab_detail_entity where dash_tab_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null id the filter becomes dash_tab_id = NULL, which matches nothing in SQL. The
    // result is then an empty list, not the rows that have no parent.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up once by name before the loop. A missing column throws
      // IllegalArgumentException instead of letting a wrong field be read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfTabName = CursorUtil.getColumnIndexOrThrow(_cursor, "tab_name");
      final int _cursorIndexOfTabNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "tab_name_en");
      final int _cursorIndexOfColTabType = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_api_type");
      final int _cursorIndexOfColTabEndPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_api_end_point");
      final int _cursorIndexOfVidTableEndPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "video_table_end_point");
      final int _cursorIndexOfCollectionDetailEndPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "get_collection_by_id");
      final int _cursorIndexOfDefaultThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "default_thumbnail_url");
      final int _cursorIndexOfDashTabID = CursorUtil.getColumnIndexOrThrow(_cursor, "dash_tab_id");
      // Presized from the cursor's row count. When nothing matches the list is empty, never null.
      final List<StudioTabDetailEntity> _result = new ArrayList<StudioTabDetailEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StudioTabDetailEntity _item;
        _item = new StudioTabDetailEntity();
        // getLong cannot give null, so the id is always set to a number.
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setLanguage(_cursor.isNull(_cursorIndexOfLanguage) ? null : _cursor.getString(_cursorIndexOfLanguage));
        _item.setTabName(_cursor.isNull(_cursorIndexOfTabName) ? null : _cursor.getString(_cursorIndexOfTabName));
        _item.setTabNameEn(_cursor.isNull(_cursorIndexOfTabNameEn) ? null : _cursor.getString(_cursorIndexOfTabNameEn));
        _item.setColTabType(_cursor.isNull(_cursorIndexOfColTabType) ? null : _cursor.getString(_cursorIndexOfColTabType));
        _item.setColTabEndPoint(_cursor.isNull(_cursorIndexOfColTabEndPoint) ? null : _cursor.getString(_cursorIndexOfColTabEndPoint));
        _item.setVidTableEndPoint(_cursor.isNull(_cursorIndexOfVidTableEndPoint) ? null : _cursor.getString(_cursorIndexOfVidTableEndPoint));
        // The get_collection_by_id column feeds the collectionDetailEndPoint property. The column
        // name and the property name differ, so a rename on either side must keep this pair in
        // step.
        _item.setCollectionDetailEndPoint(_cursor.isNull(_cursorIndexOfCollectionDetailEndPoint) ? null : _cursor.getString(_cursorIndexOfCollectionDetailEndPoint));
        _item.setDefault_thumbnail_url(_cursor.isNull(_cursorIndexOfDefaultThumbnailUrl) ? null : _cursor.getString(_cursorIndexOfDefaultThumbnailUrl));
        final Long _tmpDashTabID;
        // The NULL check comes first because getLong cannot return null.
        if (_cursor.isNull(_cursorIndexOfDashTabID)) {
          _tmpDashTabID = null;
        } else {
          _tmpDashTabID = _cursor.getLong(_cursorIndexOfDashTabID);
        }
        _item.setDashTabID(_tmpDashTabID);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query object goes back, whether or not mapping
      // threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<StudioTabDetailEntity>> getStudioTabDetaillive(final Long id) {
    final String _sql = "select * from studio_tab_detail_entity where dash_tab_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    // Room reruns call on its background executor each time studio_tab_detail_entity changes while
    // the LiveData is observed, and observers receive a fresh list. The false argument leaves each
    // run outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"studio_tab_detail_entity"}, false, new Callable<List<StudioTabDetailEntity>>() {
      @Override
      protected void finalize() {
        // Release waits until the callable is collected, because every refresh reuses the same
        // bound statement.
        _statement.release();
      }

      @Override
      public List<StudioTabDetailEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfTabName = CursorUtil.getColumnIndexOrThrow(_cursor, "tab_name");
          final int _cursorIndexOfTabNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "tab_name_en");
          final int _cursorIndexOfColTabType = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_api_type");
          final int _cursorIndexOfColTabEndPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_api_end_point");
          final int _cursorIndexOfVidTableEndPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "video_table_end_point");
          final int _cursorIndexOfCollectionDetailEndPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "get_collection_by_id");
          final int _cursorIndexOfDefaultThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "default_thumbnail_url");
          final int _cursorIndexOfDashTabID = CursorUtil.getColumnIndexOrThrow(_cursor, "dash_tab_id");
          // Each refresh builds a new list, so a list already delivered to observers is not
          // changed in place.
          final List<StudioTabDetailEntity> _result = new ArrayList<StudioTabDetailEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StudioTabDetailEntity _item;
            _item = new StudioTabDetailEntity();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setLanguage(_cursor.isNull(_cursorIndexOfLanguage) ? null : _cursor.getString(_cursorIndexOfLanguage));
            _item.setTabName(_cursor.isNull(_cursorIndexOfTabName) ? null : _cursor.getString(_cursorIndexOfTabName));
            _item.setTabNameEn(_cursor.isNull(_cursorIndexOfTabNameEn) ? null : _cursor.getString(_cursorIndexOfTabNameEn));
            _item.setColTabType(_cursor.isNull(_cursorIndexOfColTabType) ? null : _cursor.getString(_cursorIndexOfColTabType));
            _item.setColTabEndPoint(_cursor.isNull(_cursorIndexOfColTabEndPoint) ? null : _cursor.getString(_cursorIndexOfColTabEndPoint));
            _item.setVidTableEndPoint(_cursor.isNull(_cursorIndexOfVidTableEndPoint) ? null : _cursor.getString(_cursorIndexOfVidTableEndPoint));
            _item.setCollectionDetailEndPoint(_cursor.isNull(_cursorIndexOfCollectionDetailEndPoint) ? null : _cursor.getString(_cursorIndexOfCollectionDetailEndPoint));
            _item.setDefault_thumbnail_url(_cursor.isNull(_cursorIndexOfDefaultThumbnailUrl) ? null : _cursor.getString(_cursorIndexOfDefaultThumbnailUrl));
            final Long _tmpDashTabID;
            if (_cursor.isNull(_cursorIndexOfDashTabID)) {
              _tmpDashTabID = null;
            } else {
              _tmpDashTabID = _cursor.getLong(_cursorIndexOfDashTabID);
            }
            _item.setDashTabID(_tmpDashTabID);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; releasing the statement at this point would break the
          // next refresh.
          _cursor.close();
        }
      }
    });
  }

  // Reports an empty list of required type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
