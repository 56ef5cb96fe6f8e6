/*
 * Keeps dynamic native ad layouts in the DynamicNativeAdJson table, each row holding a
 * native_layout_name, the layout's JSON text and an updated_at number, with updates matched by
 * native_layout_name. upsertJsonData writes a whole list in one transaction, getTimeKey reads the
 * name and timestamp of every row, and getAdJsonString fetches the stored JSON for one name. Every
 * method returns through CoroutinesRoom.execute and its Continuation, and the upsertion adapter
 * built in the constructor is reused for each write.
 */
package app.com.brochill.feed;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DynamicNativeAdsDao_Impl implements DynamicNativeAdsDao {
  private final RoomDatabase db;

  private final EntityUpsertionAdapter<DynamicNativeAdJson> upsertionAdapterOfDynamicNativeAdJson;

  public DynamicNativeAdsDao_Impl(RoomDatabase __db) {
    this.db = __db;
    // Each entity is tried as an insert; if that fails on a unique constraint, the update below
    // rewrites the row that has the same native_layout_name.
    this.upsertionAdapterOfDynamicNativeAdJson = new EntityUpsertionAdapter<DynamicNativeAdJson>(new EntityInsertionAdapter<DynamicNativeAdJson>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT INTO `DynamicNativeAdJson` (`updated_at`,`native_layout_name`,`native_layout_data`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement statement, DynamicNativeAdJson entity) {
        // Parameters are 1-based and follow the column order of the INSERT.
        statement.bindLong(1, entity.getUpdated_at());
        if (entity.getNative_layout_name() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNative_layout_name());
        }
        if (entity.getNative_layout_data() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNative_layout_data());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<DynamicNativeAdJson>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE `DynamicNativeAdJson` SET `updated_at` = ?,`native_layout_name` = ?,`native_layout_data` = ? WHERE `native_layout_name` = ?";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement statement, DynamicNativeAdJson entity) {
        statement.bindLong(1, entity.getUpdated_at());
        if (entity.getNative_layout_name() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNative_layout_name());
        }
        if (entity.getNative_layout_data() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNative_layout_data());
        }
        // The name is bound again as the WHERE key, so an update keeps the row's name and replaces
        // only updated_at and the JSON.
        if (entity.getNative_layout_name() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getNative_layout_name());
        }
      }
    });
  }

  @Override
  public Object upsertJsonData(final List<DynamicNativeAdJson> data,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // The list is written inside one transaction: if any element throws,
          // setTransactionSuccessful is skipped and endTransaction rolls back every row of this
          // call. An empty list commits without changes.
          upsertionAdapterOfDynamicNativeAdJson.upsert(data);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getTimeKey(final Continuation<? super List<DynamicNativeTimeKey>> continuation) {
    // There is no WHERE or ORDER BY, so every row is returned in whatever order SQLite yields.
    final String _sql = "SELECT updated_at, native_layout_name  FROM DynamicNativeAdJson";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<DynamicNativeTimeKey>>() {
      @Override
      @NonNull
      public List<DynamicNativeTimeKey> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Presizing with getCount avoids regrowth; an empty table yields an empty list, never
          // null.
          final List<DynamicNativeTimeKey> _result = new ArrayList<DynamicNativeTimeKey>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DynamicNativeTimeKey _item;
            final long _tmpUpdated_at;
            // Column indices follow the SELECT: 0 is updated_at and 1 is native_layout_name.
            _tmpUpdated_at = _cursor.getLong(0);
            final String _tmpNative_layout_name;
            if (_cursor.isNull(1)) {
              _tmpNative_layout_name = null;
            } else {
              _tmpNative_layout_name = _cursor.getString(1);
            }
            // The constructor takes the name first and the timestamp second, the reverse of the
            // column order; a row with updated_at 42 and name "banner" becomes
            // DynamicNativeTimeKey("banner", 42).
            _item = new DynamicNativeTimeKey(_tmpNative_layout_name, _tmpUpdated_at);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAdJsonString(final String layoutName,
      final Continuation<? super String> continuation) {
    final String _sql = "SELECT native_layout_data FROM DynamicNativeAdJson WHERE native_layout_name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null layoutName binds NULL, and native_layout_name = NULL matches no row in SQL, so the
    // result is then null.
    if (layoutName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, layoutName);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<String>() {
      @Override
      @Nullable
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final String _result;
          // Only the first matching row is read; both an absent row and a NULL column produce
          // null.
          if (_cursor.moveToFirst()) {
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
          // The query is released after its single run inside the callable.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Reports that this DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
