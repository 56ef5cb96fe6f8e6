/*
 * Implements DashTabDao on a Room database for the table dash_tab_entity: it inserts rows,
 * skipping ones that conflict, deletes every row, and reads rows back either the first one overall
 * or the first one matching a language. Reads can run once or as LiveData. The constructor builds
 * the insert adapter and the shared delete statement once, and every call reuses them. Each
 * synchronous method opens its own transaction or cursor and closes or releases it in a finally
 * block. All read methods map columns by name, pass three fields to the DashTabEntity constructor
 * and then set the id separately.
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

import app.com.brochill.database.model.dashViewPager.DashTabEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DashTabDao_Impl implements DashTabDao {
    private final RoomDatabase __db;

    // Holds the compiled INSERT statement; insertDashTab binds each entity into it.
    private final EntityInsertionAdapter<DashTabEntity> __insertionAdapterOfDashTabEntity;

    // Delete statement compiled once and shared; deleteDashTab must acquire it and release it on
    // every call.
    private final SharedSQLiteStatement __preparedStmtOfDeleteDashTab;

    public DashTabDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDashTabEntity = new EntityInsertionAdapter<DashTabEntity>(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE skips a row that breaks a table constraint instead of failing, leaving
                // the existing row untouched. nullif(?, 0) turns an id of 0 into NULL, so a new
                // entity with id 0 stores NULL in primary_id rather than the value 0.
                return "INSERT OR IGNORE INTO `dash_tab_entity` (`primary_id`,`tabCount`,`language`,`dash_tab_detail_id`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DashTabEntity value) {
                // Bound as a primitive long, so an id of 0 becomes NULL through nullif and an id
                // of 7 is stored as 7.
                stmt.bindLong(1, value.getId());
                // Each nullable field is tested first so that null becomes SQL NULL. For the Long
                // detail id this also avoids unboxing null into bindLong, which would throw
                // NullPointerException.
                if (value.getTabCount() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTabCount());
                }
                if (value.getLanguage() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLanguage());
                }
                if (value.getDashTabDetId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getDashTabDetId());
                }
            }
        };
        this.__preparedStmtOfDeleteDashTab = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row in the table is removed.
                final String _query = "Delete from dash_tab_entity";
                return _query;
            }
        };
    }

    @Override
    public void insertDashTab(final DashTabEntity dashTabEntity) {
        // Throws if this blocking call is made from inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // setTransactionSuccessful must run before endTransaction, otherwise the insert is rolled
        // back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfDashTabEntity.insert(dashTabEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteDashTab() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it goes back to the shared slot even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDashTab.acquire();
        __db.beginTransaction();
        try {
            // Returns the number of rows removed: 3 on a table holding three rows, 0 on an empty
            // one.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteDashTab.release(_stmt);
        }
    }

    @Override
    public DashTabEntity getDashTabEnt() {
        // Selects all rows but maps only the first. The query has no ORDER BY, so the SQL does not
        // fix which row that is when several exist.
        final String _sql = "select * from dash_tab_entity";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indices are looked up by column name and the lookup throws if a column is absent, so
            // the order of columns in SELECT * does not matter.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
            final int _cursorIndexOfTabCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tabCount");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final int _cursorIndexOfDashTabDetId = CursorUtil.getColumnIndexOrThrow(_cursor, "dash_tab_detail_id");
            // Stays null when the table is empty, so callers receive null rather than an
            // exception.
            DashTabEntity _result = null;
            if(_cursor.moveToFirst()) {
                final String _tmpTabCount;
                if (_cursor.isNull(_cursorIndexOfTabCount)) {
                    _tmpTabCount = null;
                } else {
                    _tmpTabCount = _cursor.getString(_cursorIndexOfTabCount);
                }
                final String _tmpLanguage;
                if (_cursor.isNull(_cursorIndexOfLanguage)) {
                    _tmpLanguage = null;
                } else {
                    _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                }
                final Long _tmpDashTabDetId;
                if (_cursor.isNull(_cursorIndexOfDashTabDetId)) {
                    _tmpDashTabDetId = null;
                } else {
                    _tmpDashTabDetId = _cursor.getLong(_cursorIndexOfDashTabDetId);
                }
                // The constructor takes only three fields, so primary_id is applied afterwards
                // through setId.
                _result = new DashTabEntity(_tmpTabCount,_tmpLanguage,_tmpDashTabDetId);
                _result.setId(_cursor.getLong(_cursorIndexOfId));
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query in finally frees both even if the mapping
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Long getDashTabEntByL(final String lang) {
        // Returns only the key of the first row whose language matches, or null when no row
        // matches.
        final String _sql = "select primary_id from dash_tab_entity where language =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null lang binds NULL, and in SQL "language = NULL" is never true. A null argument
        // therefore matches no row and the method returns null.
        if (lang == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, lang);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final Long _result;
            if(_cursor.moveToFirst()) {
                // Guards the Long result so that a NULL key maps to null instead of a number.
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getLong(0);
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
    public DashTabEntity getDashTabByLan(final String lang) {
        // Same row mapping as getDashTabEnt, limited to rows whose language equals lang. The first
        // match wins.
        final String _sql = "select * from dash_tab_entity where language =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (lang == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, lang);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
            final int _cursorIndexOfTabCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tabCount");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final int _cursorIndexOfDashTabDetId = CursorUtil.getColumnIndexOrThrow(_cursor, "dash_tab_detail_id");
            DashTabEntity _result = null;
            if(_cursor.moveToFirst()) {
                final String _tmpTabCount;
                if (_cursor.isNull(_cursorIndexOfTabCount)) {
                    _tmpTabCount = null;
                } else {
                    _tmpTabCount = _cursor.getString(_cursorIndexOfTabCount);
                }
                final String _tmpLanguage;
                if (_cursor.isNull(_cursorIndexOfLanguage)) {
                    _tmpLanguage = null;
                } else {
                    _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                }
                final Long _tmpDashTabDetId;
                if (_cursor.isNull(_cursorIndexOfDashTabDetId)) {
                    _tmpDashTabDetId = null;
                } else {
                    _tmpDashTabDetId = _cursor.getLong(_cursorIndexOfDashTabDetId);
                }
                _result = new DashTabEntity(_tmpTabCount,_tmpLanguage,_tmpDashTabDetId);
                _result.setId(_cursor.getLong(_cursorIndexOfId));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<DashTabEntity> getDashTabByLanLive(final String lang) {
        // The argument is bound once here, and that same bound statement is reused each time the
        // LiveData re-runs the query.
        final String _sql = "select * from dash_tab_entity where language =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (lang == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, lang);
        }
        // The invalidation tracker watches dash_tab_entity. After a write to that table it runs
        // call() again and emits the new result, which is null when no row matches. The false flag
        // means the query runs outside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[] {"dash_tab_entity"}, false, new Callable<DashTabEntity>() {
            @Override
            public DashTabEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
                    final int _cursorIndexOfTabCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tabCount");
                    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    final int _cursorIndexOfDashTabDetId = CursorUtil.getColumnIndexOrThrow(_cursor, "dash_tab_detail_id");
                    DashTabEntity _result = null;
                    if(_cursor.moveToFirst()) {
                        final String _tmpTabCount;
                        if (_cursor.isNull(_cursorIndexOfTabCount)) {
                            _tmpTabCount = null;
                        } else {
                            _tmpTabCount = _cursor.getString(_cursorIndexOfTabCount);
                        }
                        final String _tmpLanguage;
                        if (_cursor.isNull(_cursorIndexOfLanguage)) {
                            _tmpLanguage = null;
                        } else {
                            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                        }
                        final Long _tmpDashTabDetId;
                        if (_cursor.isNull(_cursorIndexOfDashTabDetId)) {
                            _tmpDashTabDetId = null;
                        } else {
                            _tmpDashTabDetId = _cursor.getLong(_cursorIndexOfDashTabDetId);
                        }
                        _result = new DashTabEntity(_tmpTabCount,_tmpLanguage,_tmpDashTabDetId);
                        _result.setId(_cursor.getLong(_cursorIndexOfId));
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed, because the statement must stay valid for later
                    // re-runs.
                    _cursor.close();
                }
            }

            // The statement is released only when this callable is finalized, since it is kept for
            // the whole life of the LiveData.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Returns an empty list because every mapped column is read as a String or a long directly.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
