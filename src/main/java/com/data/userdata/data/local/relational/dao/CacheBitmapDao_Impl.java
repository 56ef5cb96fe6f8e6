/*
 * Stores, reads and removes one cached image per url. upsertBitmap inserts a row or replaces the
 * existing one inside a transaction, deleteBitmap reuses one shared DELETE statement, and
 * getBitmap reads the image back. Each public method is a suspend call that hands a Callable to
 * CoroutinesRoom.execute, so the database work runs away from the caller's thread. One Converter
 * instance turns the Bitmap into a byte array on the way in and turns the bytes back into a Bitmap
 * on the way out. The write adapters and the read path share that instance.
 */
package com.data.userdata.data.local.relational.dao;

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

import com.data.userdata.data.local.relational.Converter;
import com.data.userdata.data.model.CacheImageData;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO over the CacheImageData table, keyed by url. Bitmaps are stored as PNG blobs through
 * Converter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CacheBitmapDao_Impl implements CacheBitmapDao {
  private final RoomDatabase __db;

  private final Converter __converter = new Converter();

  // A compiled DELETE that is reused across calls. acquire hands out the cached statement and
  // release gives it back, so every acquire must be paired with a release in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBitmap;

  // Tries the INSERT first and runs the UPDATE instead when the url already exists. Saving the
  // same url twice therefore replaces the stored image rather than failing.
  private final EntityUpsertionAdapter<CacheImageData> __upsertionAdapterOfCacheImageData;

  public CacheBitmapDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteBitmap = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM CacheImageData WHERE url = ?";
        return _query;
      }
    };
    this.__upsertionAdapterOfCacheImageData = new EntityUpsertionAdapter<CacheImageData>(new EntityInsertionAdapter<CacheImageData>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT INTO `CacheImageData` (`url`,`bitmap`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement statement, CacheImageData entity) {
        // These bind indexes must match the placeholders in the INSERT: slot 1 is the url and slot
        // 2 is the image blob.
        statement.bindString(1, entity.getUrl());
        final byte[] _tmp = __converter.fromBitmap(entity.getBitmap());
        statement.bindBlob(2, _tmp);
      }
    }, new EntityDeletionOrUpdateAdapter<CacheImageData>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE `CacheImageData` SET `url` = ?,`bitmap` = ? WHERE `url` = ?";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement statement, CacheImageData entity) {
        statement.bindString(1, entity.getUrl());
        final byte[] _tmp = __converter.fromBitmap(entity.getBitmap());
        statement.bindBlob(2, _tmp);
        // Slot 3 feeds the WHERE clause. Because the same url goes into slots 1 and 3, the key
        // stays the same and only the bitmap changes.
        statement.bindString(3, entity.getUrl());
      }
    });
  }

  @Override
  public Object upsertBitmap(final CacheImageData data, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If upsert throws, setTransactionSuccessful is never reached, so the endTransaction in
        // finally rolls back and the table is left unchanged.
        __db.beginTransaction();
        try {
          __upsertionAdapterOfCacheImageData.upsert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteBitmap(final String url, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The url is bound before the transaction opens. The outer finally returns the shared
        // statement even when the delete throws. A url with no row deletes nothing and returns
        // normally.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBitmap.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, url);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteBitmap.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Returns null when no row has this url.
   */
  @Override
  public Object getBitmap(final String url, final Continuation<? super Bitmap> $completion) {
    final String _sql = "SELECT bitmap FROM CacheImageData WHERE url = ?";
    // A pooled query with one bind slot. It is released in the callable's finally block, after the
    // cursor has been closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, url);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Bitmap>() {
      @Override
      @Nullable
      public Bitmap call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Bitmap _result;
          // Only the first row is read. Its blob in column 0 is decoded by Converter.toBitmap.
          if (_cursor.moveToFirst()) {
            final byte[] _tmp;
            _tmp = _cursor.getBlob(0);
            _result = __converter.toBitmap(_tmp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list because this class builds its own Converter with new, so no converter
  // has to be handed to the database.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
