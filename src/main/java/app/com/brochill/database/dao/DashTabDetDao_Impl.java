/*
 * Stores and reads dashboard tab detail rows in the dash_tab_detail_entity table through Room, on
 * behalf of the DashTabDetDao interface. The constructor builds two reusable statements on the
 * shared RoomDatabase: an insert that binds each entity field by position, and a delete that
 * empties the table. Both reads filter on dash_tab_id and turn each cursor row back into a
 * DashTabDetailEntity. One read runs once on the calling thread; the other returns LiveData that
 * reruns the query after the table changes. Booleans are written as 1, 0 or NULL and read back as
 * true for any non-zero value.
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

import app.com.brochill.database.model.dashViewPager.DashTabDetailEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class DashTabDetDao_Impl implements DashTabDetDao {
  /**
   * Shared handle that every method here uses for transactions, queries and invalidation tracking;
   * the constructor also passes it to both statement helpers.
   */
  private final RoomDatabase db;

  /**
   * Built once in the constructor; insertDashTabDet only uses it inside a transaction that it
   * opens itself.
   */
  private final EntityInsertionAdapter<DashTabDetailEntity> __insertionAdapterOfDashTabDetailEntity;

  /**
   * Pooled statement for clearing the table. Each acquire must be paired with a release, as
   * deleteDashTabDet does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDashTabDet;

  public DashTabDetDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfDashTabDetailEntity = new EntityInsertionAdapter<DashTabDetailEntity>(__db) {
      @Override
      public String createQuery() {
        // The fifteen placeholders match the bind positions below one to one, so adding a column
        // means changing the column list, the placeholders and bind together. OR IGNORE drops a
        // row that conflicts with a table constraint instead of throwing. nullif turns a bound id
        // of 0 into NULL, so the statement passes NULL rather than 0 for primary_id, while any
        // other id, such as 7, passes unchanged.
        return "INSERT OR IGNORE INTO `dash_tab_detail_entity` (`primary_id`,`language`,`tab_name`,`tab_name_en`,`collection_api_type`,`collection_api_end_point`,`get_collection_by_id`,`video_table_end_point`,`short_videos_tab`,`images_stories_tab`,`default_thumbnail_url`,`dash_tab_id`,`destination`,`web_url`,`web_tab`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DashTabDetailEntity value) {
        // Bound without the null check the other fields get; this is the position wrapped in
        // nullif above.
        stmt.bindLong(1, value.getId());
        // A null text field is bound as SQL NULL rather than passed to bindString, which needs a
        // non-null string. The same pattern repeats for every nullable text column below.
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
        if (value.getCollectionDetailUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCollectionDetailUrl());
        }
        if (value.getVidTableEndPoint() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getVidTableEndPoint());
        }
        // Boolean fields pass through an Integer so that three states survive: true becomes 1,
        // false becomes 0, and null stays NULL instead of collapsing to false.
        final Integer _tmp;
        if (value.getShorts() == null) {
          _tmp = null;
        } else {
          _tmp = value.getShorts() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        final Integer _tmp_1;
        if (value.getImages_stories_tab() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getImages_stories_tab() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        if (value.getDefaultThumbnailUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDefaultThumbnailUrl());
        }
        // Stored as a long; this is the column that both getDashTabDet and getDashTabDetlive
        // filter on.
        if (value.getDashTabID() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getDashTabID());
        }
        if (value.getDestination() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDestination());
        }
        if (value.getWeb_url() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getWeb_url());
        }
        final Integer _tmp_2;
        if (value.getWeb_tab() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getWeb_tab() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_2);
        }
      }
    };
    // The delete takes no arguments, so one compiled statement can be reused for every call.
    this.__preparedStmtOfDeleteDashTabDet = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from dash_tab_detail_entity";
        return _query;
      }
    };
  }

  @Override
  public void insertDashTabDet(final DashTabDetailEntity dashTabDetailEntity) {
    // Room's guard against running this blocking call inside a suspending coroutine transaction.
    db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
    // back. A row that OR IGNORE silently skips still counts as a successful transaction.
    db.beginTransaction();
    try {
      __insertionAdapterOfDashTabDetailEntity.insert(dashTabDetailEntity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int deleteDashTabDet() {
    db.assertNotSuspendingTransaction();
    // Acquired before the transaction opens and released in the finally block after it ends, so
    // the pooled statement goes back to the pool even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDashTabDet.acquire();
    db.beginTransaction();
    try {
      // The number of rows removed; it is 0 when the table was already empty.
      final int _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteDashTabDet.release(_stmt);
    }
  }

  @Override
  public List<DashTabDetailEntity> getDashTabDet(final Long dashTabId) {
    // A null dashTabId is bound as NULL. Because NULL = NULL is not true in SQL, that call returns
    // an empty list rather than the rows whose dash_tab_id is NULL.
    final String _sql = "select * from dash_tab_detail_entity where dash_tab_id =?";
    // Pooled query object with one argument slot; it is handed back by release in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (dashTabId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, dashTabId);
    }
    db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread with no cancellation signal; the false argument tells
    // DBUtil not to copy the cursor.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Columns are looked up by name, so the column order of select * does not matter. A missing
      // column makes getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfTabName = CursorUtil.getColumnIndexOrThrow(_cursor, "tab_name");
      final int _cursorIndexOfTabNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "tab_name_en");
      final int _cursorIndexOfColTabType = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_api_type");
      final int _cursorIndexOfColTabEndPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_api_end_point");
      final int _cursorIndexOfCollectionDetailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "get_collection_by_id");
      final int _cursorIndexOfVidTableEndPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "video_table_end_point");
      final int _cursorIndexOfShorts = CursorUtil.getColumnIndexOrThrow(_cursor, "short_videos_tab");
      final int _cursorIndexOfImagesStoriesTab = CursorUtil.getColumnIndexOrThrow(_cursor, "images_stories_tab");
      final int _cursorIndexOfDefaultThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "default_thumbnail_url");
      final int _cursorIndexOfDashTabID = CursorUtil.getColumnIndexOrThrow(_cursor, "dash_tab_id");
      final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
      final int _cursorIndexOfWebUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "web_url");
      final int _cursorIndexOfWebTab = CursorUtil.getColumnIndexOrThrow(_cursor, "web_tab");
      // Sized from the row count; a query with no matches yields an empty list, not null.
      final List<DashTabDetailEntity> _result = new ArrayList<DashTabDetailEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DashTabDetailEntity _item;
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        final String _tmpTabName;
        if (_cursor.isNull(_cursorIndexOfTabName)) {
          _tmpTabName = null;
        } else {
          _tmpTabName = _cursor.getString(_cursorIndexOfTabName);
        }
        final String _tmpTabNameEn;
        if (_cursor.isNull(_cursorIndexOfTabNameEn)) {
          _tmpTabNameEn = null;
        } else {
          _tmpTabNameEn = _cursor.getString(_cursorIndexOfTabNameEn);
        }
        final String _tmpColTabType;
        if (_cursor.isNull(_cursorIndexOfColTabType)) {
          _tmpColTabType = null;
        } else {
          _tmpColTabType = _cursor.getString(_cursorIndexOfColTabType);
        }
        final String _tmpColTabEndPoint;
        if (_cursor.isNull(_cursorIndexOfColTabEndPoint)) {
          _tmpColTabEndPoint = null;
        } else {
          _tmpColTabEndPoint = _cursor.getString(_cursorIndexOfColTabEndPoint);
        }
        final String _tmpVidTableEndPoint;
        if (_cursor.isNull(_cursorIndexOfVidTableEndPoint)) {
          _tmpVidTableEndPoint = null;
        } else {
          _tmpVidTableEndPoint = _cursor.getString(_cursorIndexOfVidTableEndPoint);
        }
        final Long _tmpDashTabID;
        if (_cursor.isNull(_cursorIndexOfDashTabID)) {
          _tmpDashTabID = null;
        } else {
          _tmpDashTabID = _cursor.getLong(_cursorIndexOfDashTabID);
        }
        // The constructor takes seven values in its own order, with the endpoint before the video
        // endpoint and the collection type last. Swapping two of the String arguments would still
        // compile but would put values into the wrong fields. The remaining columns are set
        // through setters after construction.
        _item = new DashTabDetailEntity(_tmpLanguage,_tmpTabName,_tmpTabNameEn,_tmpColTabEndPoint,_tmpVidTableEndPoint,_tmpDashTabID,_tmpColTabType);
        // primary_id is read without the null check that the other columns get.
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpCollectionDetailUrl;
        if (_cursor.isNull(_cursorIndexOfCollectionDetailUrl)) {
          _tmpCollectionDetailUrl = null;
        } else {
          _tmpCollectionDetailUrl = _cursor.getString(_cursorIndexOfCollectionDetailUrl);
        }
        _item.setCollectionDetailUrl(_tmpCollectionDetailUrl);
        final Boolean _tmpShorts;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfShorts)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfShorts);
        }
        if (_tmp == null) {
          _tmpShorts = null;
        } else {
          // Any non-zero stored value reads back as true: 1 or 2 give true, 0 gives false, and
          // NULL stays null.
          _tmpShorts = _tmp != 0;
        }
        _item.setShorts(_tmpShorts);
        final Boolean _tmpImages_stories_tab;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfImagesStoriesTab)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfImagesStoriesTab);
        }
        if (_tmp_1 == null) {
          _tmpImages_stories_tab = null;
        } else {
          _tmpImages_stories_tab = _tmp_1 != 0;
        }
        _item.setImages_stories_tab(_tmpImages_stories_tab);
        final String _tmpDefaultThumbnailUrl;
        if (_cursor.isNull(_cursorIndexOfDefaultThumbnailUrl)) {
          _tmpDefaultThumbnailUrl = null;
        } else {
          _tmpDefaultThumbnailUrl = _cursor.getString(_cursorIndexOfDefaultThumbnailUrl);
        }
        _item.setDefaultThumbnailUrl(_tmpDefaultThumbnailUrl);
        final String _tmpDestination;
        if (_cursor.isNull(_cursorIndexOfDestination)) {
          _tmpDestination = null;
        } else {
          _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
        }
        _item.setDestination(_tmpDestination);
        final String _tmpWeb_url;
        if (_cursor.isNull(_cursorIndexOfWebUrl)) {
          _tmpWeb_url = null;
        } else {
          _tmpWeb_url = _cursor.getString(_cursorIndexOfWebUrl);
        }
        _item.setWeb_url(_tmpWeb_url);
        final Boolean _tmpWeb_tab;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfWebTab)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfWebTab);
        }
        if (_tmp_2 == null) {
          _tmpWeb_tab = null;
        } else {
          _tmpWeb_tab = _tmp_2 != 0;
        }
        _item.setWeb_tab(_tmpWeb_tab);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor and the pooled statement are freed even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<DashTabDetailEntity>> getDashTabDetlive(final Long dashTabId) {
    // Same query and the same null behaviour as getDashTabDet, but the argument is bound once here
    // and reused by every rerun of the LiveData.
    final String _sql = "select * from dash_tab_detail_entity where dash_tab_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (dashTabId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, dashTabId);
    }
    // The LiveData watches only dash_tab_detail_entity. After a write to that table is detected,
    // the callable below runs again and delivers a fresh list. The false flag means the query is
    // not wrapped in a transaction.
    return db.getInvalidationTracker().createLiveData(new String[]{"dash_tab_detail_entity"}, false, new Callable<List<DashTabDetailEntity>>() {
      @Override
      public List<DashTabDetailEntity> call() throws Exception {
        // Each rerun opens a new cursor and closes it in finally but reuses the same bound
        // statement, which is why the statement is not released here.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfTabName = CursorUtil.getColumnIndexOrThrow(_cursor, "tab_name");
          final int _cursorIndexOfTabNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "tab_name_en");
          final int _cursorIndexOfColTabType = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_api_type");
          final int _cursorIndexOfColTabEndPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_api_end_point");
          final int _cursorIndexOfCollectionDetailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "get_collection_by_id");
          final int _cursorIndexOfVidTableEndPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "video_table_end_point");
          final int _cursorIndexOfShorts = CursorUtil.getColumnIndexOrThrow(_cursor, "short_videos_tab");
          final int _cursorIndexOfImagesStoriesTab = CursorUtil.getColumnIndexOrThrow(_cursor, "images_stories_tab");
          final int _cursorIndexOfDefaultThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "default_thumbnail_url");
          final int _cursorIndexOfDashTabID = CursorUtil.getColumnIndexOrThrow(_cursor, "dash_tab_id");
          final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
          final int _cursorIndexOfWebUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "web_url");
          final int _cursorIndexOfWebTab = CursorUtil.getColumnIndexOrThrow(_cursor, "web_tab");
          final List<DashTabDetailEntity> _result = new ArrayList<DashTabDetailEntity>(_cursor.getCount());
          // Row mapping is identical to getDashTabDet, including the constructor argument order
          // and the boolean conversion, so a change to one copy must be made in the other.
          while(_cursor.moveToNext()) {
            final DashTabDetailEntity _item;
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            final String _tmpTabName;
            if (_cursor.isNull(_cursorIndexOfTabName)) {
              _tmpTabName = null;
            } else {
              _tmpTabName = _cursor.getString(_cursorIndexOfTabName);
            }
            final String _tmpTabNameEn;
            if (_cursor.isNull(_cursorIndexOfTabNameEn)) {
              _tmpTabNameEn = null;
            } else {
              _tmpTabNameEn = _cursor.getString(_cursorIndexOfTabNameEn);
            }
            final String _tmpColTabType;
            if (_cursor.isNull(_cursorIndexOfColTabType)) {
              _tmpColTabType = null;
            } else {
              _tmpColTabType = _cursor.getString(_cursorIndexOfColTabType);
            }
            final String _tmpColTabEndPoint;
            if (_cursor.isNull(_cursorIndexOfColTabEndPoint)) {
              _tmpColTabEndPoint = null;
            } else {
              _tmpColTabEndPoint = _cursor.getString(_cursorIndexOfColTabEndPoint);
            }
            final String _tmpVidTableEndPoint;
            if (_cursor.isNull(_cursorIndexOfVidTableEndPoint)) {
              _tmpVidTableEndPoint = null;
            } else {
              _tmpVidTableEndPoint = _cursor.getString(_cursorIndexOfVidTableEndPoint);
            }
            final Long _tmpDashTabID;
            if (_cursor.isNull(_cursorIndexOfDashTabID)) {
              _tmpDashTabID = null;
            } else {
              _tmpDashTabID = _cursor.getLong(_cursorIndexOfDashTabID);
            }
            _item = new DashTabDetailEntity(_tmpLanguage,_tmpTabName,_tmpTabNameEn,_tmpColTabEndPoint,_tmpVidTableEndPoint,_tmpDashTabID,_tmpColTabType);
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            final String _tmpCollectionDetailUrl;
            if (_cursor.isNull(_cursorIndexOfCollectionDetailUrl)) {
              _tmpCollectionDetailUrl = null;
            } else {
              _tmpCollectionDetailUrl = _cursor.getString(_cursorIndexOfCollectionDetailUrl);
            }
            _item.setCollectionDetailUrl(_tmpCollectionDetailUrl);
            final Boolean _tmpShorts;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfShorts)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfShorts);
            }
            if (_tmp == null) {
              _tmpShorts = null;
            } else {
              _tmpShorts = _tmp != 0;
            }
            _item.setShorts(_tmpShorts);
            final Boolean _tmpImages_stories_tab;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfImagesStoriesTab)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfImagesStoriesTab);
            }
            if (_tmp_1 == null) {
              _tmpImages_stories_tab = null;
            } else {
              _tmpImages_stories_tab = _tmp_1 != 0;
            }
            _item.setImages_stories_tab(_tmpImages_stories_tab);
            final String _tmpDefaultThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfDefaultThumbnailUrl)) {
              _tmpDefaultThumbnailUrl = null;
            } else {
              _tmpDefaultThumbnailUrl = _cursor.getString(_cursorIndexOfDefaultThumbnailUrl);
            }
            _item.setDefaultThumbnailUrl(_tmpDefaultThumbnailUrl);
            final String _tmpDestination;
            if (_cursor.isNull(_cursorIndexOfDestination)) {
              _tmpDestination = null;
            } else {
              _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
            }
            _item.setDestination(_tmpDestination);
            final String _tmpWeb_url;
            if (_cursor.isNull(_cursorIndexOfWebUrl)) {
              _tmpWeb_url = null;
            } else {
              _tmpWeb_url = _cursor.getString(_cursorIndexOfWebUrl);
            }
            _item.setWeb_url(_tmpWeb_url);
            final Boolean _tmpWeb_tab;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfWebTab)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfWebTab);
            }
            if (_tmp_2 == null) {
              _tmpWeb_tab = null;
            } else {
              _tmpWeb_tab = _tmp_2 != 0;
            }
            _item.setWeb_tab(_tmpWeb_tab);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when this callable is garbage collected, because every
        // rerun needs it.
        _statement.release();
      }
    });
  }

  /**
   * No type converters are needed, because the boolean columns are converted inline above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
