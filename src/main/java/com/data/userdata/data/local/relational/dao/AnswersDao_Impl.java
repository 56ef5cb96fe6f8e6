/*
 * Each Answer row is one child question, holding its chosen answerIds, its parentQuestionId and
 * childQuestionCount. Every write runs through CoroutinesRoom.execute in its own transaction.
 * Every read goes through queryAnswers, which maps cursor rows back to Answer objects. bindAnswer
 * is the single place an Answer is laid onto column placeholders, and both the ignoring insert and
 * the upsert use it. Methods that take a list build their SQL at call time with one placeholder
 * per element.
 */
package com.data.userdata.data.local.relational.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.data.userdata.data.local.relational.Converter;
import com.data.userdata.data.model.Answer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO over the Answer table, keyed by childQuestionId. answerIds is stored as JSON text
 * through Converter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AnswersDao_Impl implements AnswersDao {
  // Every statement is compiled against this database, and every transaction is opened on it.
  private final RoomDatabase __db;

  // Used only by addAnAnswerIfNotPresentInDb.
  private final EntityInsertionAdapter<Answer> __insertionAdapterOfAnswer;

  // One instance serves both directions: bindAnswer encodes answerIds and queryAnswers decodes
  // them.
  private final Converter __converter = new Converter();

  // Reused across calls to setAnswerToEmptyInLocalDb; each use acquires it and must release it
  // afterwards.
  private final SharedSQLiteStatement __preparedStmtOfSetAnswerToEmptyInLocalDb;

  // Used only by addAnAnswer.
  private final EntityUpsertionAdapter<Answer> __upsertionAdapterOfAnswer;

  public AnswersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAnswer = new EntityInsertionAdapter<Answer>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A row already stored for the child question is kept as it is.
        return "INSERT OR IGNORE INTO `Answer` (`childQuestionId`,`answerIds`,`parentQuestionId`,`childQuestionCount`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement statement, Answer entity) {
        bindAnswer(statement, entity);
      }
    };
    this.__preparedStmtOfSetAnswerToEmptyInLocalDb = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The column gets '' rather than NULL, so a reset row takes the non-null branch when
        // queryAnswers reads it back.
        final String _query = "UPDATE Answer SET answerIds = '' WHERE childQuestionId = ?";
        return _query;
      }
    };
    // Upsert tries the INSERT first and falls back to the UPDATE on a key conflict.
    this.__upsertionAdapterOfAnswer = new EntityUpsertionAdapter<Answer>(new EntityInsertionAdapter<Answer>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Unlike the insert above this has no OR IGNORE, so a duplicate childQuestionId raises the
        // conflict the upsert relies on.
        return "INSERT INTO `Answer` (`childQuestionId`,`answerIds`,`parentQuestionId`,`childQuestionCount`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement statement, Answer entity) {
        bindAnswer(statement, entity);
      }
    }, new EntityDeletionOrUpdateAdapter<Answer>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The key is both set by placeholder 1 and matched by placeholder 5 with the same value,
        // so the row keeps its id and only the other three columns change.
        return "UPDATE `Answer` SET `childQuestionId` = ?,`answerIds` = ?,`parentQuestionId` = ?,`childQuestionCount` = ? WHERE `childQuestionId` = ?";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement statement, Answer entity) {
        bindAnswer(statement, entity);
        // bindAnswer fills placeholders 1 to 4; this adds the WHERE key.
        statement.bindString(5, entity.getChildQuestionId());
      }
    });
  }

  // Placeholders 1 to 4 follow the column order shared by both INSERT statements and the first
  // four UPDATE columns, so a change to any of those column lists must be matched here. Only
  // answerIds can be bound as NULL, when the converter returns null.
  private void bindAnswer(final SupportSQLiteStatement statement, final Answer entity) {
    statement.bindString(1, entity.getChildQuestionId());
    final String _tmp = __converter.fromKeysToString(entity.getAnswerIds());
    if (_tmp == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, _tmp);
    }
    statement.bindString(3, entity.getParentQuestionId());
    statement.bindLong(4, entity.getChildQuestionCount());
  }

  @Override
  public Object addAnAnswer(final Answer answer, final Continuation<? super Unit> $completion) {
    // The write flag runs the callable as a write. The explicit transaction makes the upsert's
    // insert attempt and any following update one atomic step.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfAnswer.upsert(answer);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object addAnAnswerIfNotPresentInDb(final Answer answer,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A second call for the same childQuestionId changes nothing, whereas addAnAnswer would
          // overwrite the stored row.
          __insertionAdapterOfAnswer.insert(answer);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object setAnswerToEmptyInLocalDb(final String childQuestionId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Takes the shared compiled statement; the outer finally gives it back even when the
        // update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetAnswerToEmptyInLocalDb.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, childQuestionId);
        try {
          __db.beginTransaction();
          try {
            // Changes nothing, without error, when no row has that childQuestionId.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfSetAnswerToEmptyInLocalDb.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getAnswersByParentQuestionIds(final List<String> parentQuestionIds,
      final Continuation<? super List<Answer>> $completion) {
    // E.g. ["q1","q2"] builds "SELECT * FROM Answer WHERE parentQuestionId IN (?,?)", with q1
    // bound at 1 and q2 at 2.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Answer WHERE parentQuestionId IN (");
    final int _inputSize = parentQuestionIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The pooled query is sized to the placeholder count, and queryAnswers releases it once the
    // cursor is read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    bindStrings(_statement, 1, parentQuestionIds);
    return queryAnswers(_statement, $completion);
  }

  @Override
  public Object getAnswerForMultipleChild(final List<String> childQuestionIds,
      final Continuation<? super List<Answer>> $completion) {
    // Same shape as the parent query, but matched on the key column, so each id yields at most one
    // row.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Answer WHERE childQuestionId IN (");
    final int _inputSize = childQuestionIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    bindStrings(_statement, 1, childQuestionIds);
    return queryAnswers(_statement, $completion);
  }

  @Override
  public Object getAnswersByParentQuestionId(final String parentQuestionId,
      final Continuation<? super List<Answer>> $completion) {
    // With no ORDER BY here or in the list queries, rows come back in whatever order SQLite
    // yields.
    final String _sql = "SELECT * FROM Answer WHERE parentQuestionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, parentQuestionId);
    return queryAnswers(_statement, $completion);
  }

  @Override
  public Object deleteAnswersNotInNewParent(final String parentQuestionId,
      final List<String> childQuestionIds, final Continuation<? super Unit> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // E.g. parent "p" and children ["c1","c2"] give "... parentQuestionId = ? AND childQuestionId
    // NOT IN (?,?)", deleting every other child of p and leaving other parents untouched. An empty
    // list, which SQLite accepts, deletes all of p's rows.
    _stringBuilder.append("DELETE FROM Answer WHERE parentQuestionId = ? AND childQuestionId NOT IN (");
    StringUtil.appendPlaceholders(_stringBuilder, childQuestionIds.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The SQL text is fixed before the coroutine starts. Because its placeholder count varies, it
    // is compiled anew inside each call and not shared.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        _stmt.bindString(1, parentQuestionId);
        // Children start at 2 because placeholder 1 holds the parent.
        bindStrings(_stmt, 2, childQuestionIds);
        return executeUpdate(_stmt);
      }
    }, $completion);
  }

  @Override
  public Object setAnswersToEmptyInLocalDb(final List<String> childQuestionIds,
      final Continuation<? super Unit> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Same reset as setAnswerToEmptyInLocalDb, for many children in one statement and one
    // transaction.
    _stringBuilder.append("UPDATE Answer SET answerIds = '' WHERE childQuestionId IN (");
    StringUtil.appendPlaceholders(_stringBuilder, childQuestionIds.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        bindStrings(_stmt, 1, childQuestionIds);
        return executeUpdate(_stmt);
      }
    }, $completion);
  }

  @Override
  public Object deleteUnusedAnswers(final List<String> questionIds,
      final Continuation<? super Unit> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Deletes the rows of every parent not listed; e.g. ["p1"] keeps only p1's children.
    _stringBuilder.append("DELETE FROM Answer WHERE parentQuestionId NOT IN (");
    StringUtil.appendPlaceholders(_stringBuilder, questionIds.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        bindStrings(_stmt, 1, questionIds);
        return executeUpdate(_stmt);
      }
    }, $completion);
  }

  /**
   * Binds each string at consecutive positions from start.
   */
  private static void bindStrings(final SupportSQLiteProgram _stmt, final int start,
      final List<String> values) {
    // Callers pass the index of the first placeholder the list fills, so fixed parameters placed
    // before it stay in place.
    int _argIndex = start;
    for (String _item : values) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
  }

  // Runs one already-bound write in its own transaction. The count of changed rows is dropped, and
  // only Unit goes back to the coroutine.
  private Unit executeUpdate(final SupportSQLiteStatement _stmt) {
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      __db.endTransaction();
    }
  }

  private Object queryAnswers(final RoomSQLiteQuery _statement,
      final Continuation<? super List<Answer>> $completion) {
    // Handed to execute so that cancelling the coroutine cancels the running query; the false flag
    // makes this a read with no transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Answer>>() {
      @Override
      @NonNull
      public List<Answer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name once per query, so mapping does not depend on the
          // table's column order, and a missing column throws.
          final int _cursorIndexOfChildQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "childQuestionId");
          final int _cursorIndexOfAnswerIds = CursorUtil.getColumnIndexOrThrow(_cursor, "answerIds");
          final int _cursorIndexOfParentQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentQuestionId");
          final int _cursorIndexOfChildQuestionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "childQuestionCount");
          // When nothing matches, the result is an empty list, not null.
          final List<Answer> _result = new ArrayList<Answer>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Answer _item;
            final String _tmpChildQuestionId;
            _tmpChildQuestionId = _cursor.getString(_cursorIndexOfChildQuestionId);
            final List<String> _tmpAnswerIds;
            final String _tmp;
            // A NULL column reaches the converter as null instead of being read as text.
            if (_cursor.isNull(_cursorIndexOfAnswerIds)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAnswerIds);
            }
            final List<String> _tmp_1 = __converter.fromStringToKeys(_tmp);
            // A null list from the converter aborts the whole read, because Answer takes a
            // non-null list.
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
            } else {
              _tmpAnswerIds = _tmp_1;
            }
            final String _tmpParentQuestionId;
            _tmpParentQuestionId = _cursor.getString(_cursorIndexOfParentQuestionId);
            final int _tmpChildQuestionCount;
            _tmpChildQuestionCount = _cursor.getInt(_cursorIndexOfChildQuestionCount);
            _item = new Answer(_tmpChildQuestionId,_tmpAnswerIds,_tmpParentQuestionId,_tmpChildQuestionCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor and the pooled query are both freed even when mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Converter is built inside this class, so no converter instance has to be supplied to Room from
  // outside.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
