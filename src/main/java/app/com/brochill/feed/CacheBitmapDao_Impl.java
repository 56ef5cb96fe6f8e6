/*
 * Stores decoded images in the CacheImageData table, one row per url, with the bitmap kept as a
 * blob through VideosCollectionsConverter. Each DAO method returns the result of
 * CoroutinesRoom.execute and completes through the given Continuation. The two writes,
 * deleteBitmap and upsertBitmap, run their statements inside an explicit transaction, while
 * getBitmap reads a single row under a cancellation signal. The insert and update adapters and the
 * shared delete statement are built once in the constructor and reused for every call on the same
 * database.
 */
package app.com.brochill.feed;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CacheBitmapDao_Impl implements CacheBitmapDao {
  private final RoomDatabase db;

  // One compiled DELETE reused across calls; acquire and release must pair so that the next caller
  // gets the statement back.
  private final SharedSQLiteStatement preparedStmtOfDeleteBitmap;

  private final EntityUpsertionAdapter<CacheImageData> upsertionAdapterOfCacheImageData;

  private final VideosCollectionsConverter videosCollectionsConverter = new VideosCollectionsConverter();

  public CacheBitmapDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.preparedStmtOfDeleteBitmap = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM cacheimagedata WHERE url = ?";
        return _query;
      }
    };
    // Upsert tries the insert first and, when that fails on a unique constraint, runs the update
    // adapter with the same entity.
    this.upsertionAdapterOfCacheImageData = new EntityUpsertionAdapter<CacheImageData>(new EntityInsertionAdapter<CacheImageData>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT INTO `CacheImageData` (`url`,`bitmap`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement statement, CacheImageData entity) {
        if (entity.getUrl() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUrl());
        }
        // A null result from the converter is stored as SQL NULL, so a row can exist with no
        // image.
        final byte[] _tmp = videosCollectionsConverter.fromBitmap(entity.getBitmap());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, _tmp);
        }
      }
    }, new EntityDeletionOrUpdateAdapter<CacheImageData>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE `CacheImageData` SET `url` = ?,`bitmap` = ? WHERE `url` = ?";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement statement, CacheImageData entity) {
        if (entity.getUrl() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUrl());
        }
        final byte[] _tmp = videosCollectionsConverter.fromBitmap(entity.getBitmap());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, _tmp);
        }
        // The url is bound twice, as the new value and as the WHERE key, so an update never
        // changes which row it targets.
        if (entity.getUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUrl());
        }
      }
    });
  }

  @Override
  public Object deleteBitmap(final String url, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = preparedStmtOfDeleteBitmap.acquire();
        int _argIndex = 1;
        // A null url binds NULL, and url = NULL is never true in SQL, so the delete then removes
        // nothing.
        if (url == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, url);
        }
        // Without setTransactionSuccessful, endTransaction rolls back; releasing in finally
        // returns the statement even when the delete throws.
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          preparedStmtOfDeleteBitmap.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object upsertBitmap(final CacheImageData data, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          upsertionAdapterOfCacheImageData.upsert(data);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getBitmap(final String url, final Continuation<? super Bitmap> continuation) {
    // The table name is lower case here, but SQLite matches table names without regard to case, so
    // this is the same CacheImageData table.
    final String _sql = "SELECT bitmap FROM cacheimagedata WHERE url = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    // The signal lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<Bitmap>() {
      @Override
      @Nullable
      public Bitmap call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final Bitmap _result;
          // Only the first row is read; no matching row yields null, and a stored NULL blob is
          // passed to toBitmap as null, so the converter's result decides what the caller gets.
          if (_cursor.moveToFirst()) {
            final byte[] _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getBlob(0);
            }
            _result = videosCollectionsConverter.toBitmap(_tmp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The query object is released inside the callable, so it serves exactly one execution.
          _statement.release();
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
