/*
 * Keeps the answers last fetched for each child question, stored as a list of answer ids per
 * childQuestionId. upsertAnswers writes a whole batch in one transaction, and
 * deleteByChildQuestionId removes one key through a shared prepared DELETE. getAnswer reads one
 * row back. The shared Converter turns the id list into text when binding and parses the text back
 * into a list when reading, and both write adapters use it the same way. Every public method is a
 * suspend call run through CoroutinesRoom.execute.
 */
package com.data.userdata.data.local.relational.dao;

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
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.data.userdata.data.local.relational.Converter;
import com.data.userdata.data.model.AnswerRemote;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO over the AnswerRemote table, the answers last fetched from the server, keyed by
 * childQuestionId. answerIds is stored as JSON text through Converter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OldAnswersDao_Impl implements OldAnswersDao {
  private final RoomDatabase __db;

  private final Converter __converter = new Converter();

  // Compiled once and shared between calls, so each acquire must be followed by a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByChildQuestionId;

  // Inserts each row, or runs the UPDATE when the childQuestionId already exists. A batch can
  // therefore mix new keys and keys that are already stored.
  private final EntityUpsertionAdapter<AnswerRemote> __upsertionAdapterOfAnswerRemote;

  public OldAnswersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteByChildQuestionId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM AnswerRemote WHERE childQuestionId = ?";
        return _query;
      }
    };
    this.__upsertionAdapterOfAnswerRemote = new EntityUpsertionAdapter<AnswerRemote>(new EntityInsertionAdapter<AnswerRemote>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT INTO `AnswerRemote` (`childQuestionId`,`answerIds`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement statement, AnswerRemote entity) {
        statement.bindString(1, entity.getChildQuestionId());
        // When the converter returns null, the value is stored as SQL NULL instead of being passed
        // to bindString.
        final String _tmp = __converter.fromKeysToString(entity.getAnswerIds());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
      }
    }, new EntityDeletionOrUpdateAdapter<AnswerRemote>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE `AnswerRemote` SET `childQuestionId` = ?,`answerIds` = ? WHERE `childQuestionId` = ?";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement statement, AnswerRemote entity) {
        statement.bindString(1, entity.getChildQuestionId());
        final String _tmp = __converter.fromKeysToString(entity.getAnswerIds());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        // Slot 3 feeds the WHERE clause, so the row is found by the entity's own key.
        statement.bindString(3, entity.getChildQuestionId());
      }
    });
  }

  @Override
  public Object upsertAnswers(final List<AnswerRemote> oldAnswers,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is upserted inside one transaction, so if any element throws, nothing
          // is committed. An empty list just commits an empty transaction.
          __upsertionAdapterOfAnswerRemote.upsert(oldAnswers);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByChildQuestionId(final String childQuestionId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The key is bound before the transaction opens. The outer finally returns the shared
        // statement even if the delete fails, and a key with no row deletes nothing.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByChildQuestionId.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, childQuestionId);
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
          __preparedStmtOfDeleteByChildQuestionId.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Returns null when no row matches.
   */
  @Override
  public Object getAnswer(final String oldChildQuestionId,
      final Continuation<? super AnswerRemote> $completion) {
    final String _sql = "SELECT * FROM AnswerRemote WHERE childQuestionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, oldChildQuestionId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AnswerRemote>() {
      @Override
      @Nullable
      public AnswerRemote call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name because the query selects *. A missing column
          // throws here, before any row is read.
          final int _cursorIndexOfChildQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "childQuestionId");
          final int _cursorIndexOfAnswerIds = CursorUtil.getColumnIndexOrThrow(_cursor, "answerIds");
          final AnswerRemote _result;
          if (_cursor.moveToFirst()) {
            final String _tmpChildQuestionId;
            _tmpChildQuestionId = _cursor.getString(_cursorIndexOfChildQuestionId);
            final List<String> _tmpAnswerIds;
            final String _tmp;
            // A NULL answerIds cell is passed to the converter as null. If the converter then
            // returns no list, the read fails with IllegalStateException, because AnswerRemote
            // needs a non-null list.
            if (_cursor.isNull(_cursorIndexOfAnswerIds)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAnswerIds);
            }
            final List<String> _tmp_1 = __converter.fromStringToKeys(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
            } else {
              _tmpAnswerIds = _tmp_1;
            }
            // The constructor takes the key first and the id list second.
            _result = new AnswerRemote(_tmpChildQuestionId,_tmpAnswerIds);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled query is released, so the query returns to the
          // pool only after reading is done.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list because this class creates its own Converter, so nothing has to be
  // supplied from outside.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
