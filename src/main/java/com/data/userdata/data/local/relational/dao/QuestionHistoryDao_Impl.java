/*
 * Tracks the display history of each question: priority, repeat time, how many times it was shown
 * and when, plus optional minimum time difference and show-till values. addQuestions upserts a
 * batch, markQuestionAsAttempted bumps one question's count and time, and deleteRecordsExceptIds
 * trims the table down to a keep-list. getCurrentQuestionIdExcludingFullyAnswered picks the next
 * question to show, using the counts and times those calls write. The remaining getters return
 * full rows, ids, or questions that have been shown too often. Each public method is a suspend
 * call run through CoroutinesRoom.execute, and no converter is needed because every column holds a
 * string or a number.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.data.userdata.data.model.QuestionHistory;
import com.data.userdata.data.model.ShownCountExceeded;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO over the QuestionHistory table, keyed by questionId: how often and when each question
 * was last shown.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class QuestionHistoryDao_Impl implements QuestionHistoryDao {
  private final RoomDatabase __db;

  // Increments shownCount inside SQL, so the caller never has to read the old count first. The
  // statement is shared and must be released after each use.
  private final SharedSQLiteStatement __preparedStmtOfMarkQuestionAsAttempted;

  // Inserts the row, or runs the UPDATE when the questionId already exists. The UPDATE overwrites
  // every column, including shownCount and shownTime, with the entity's values.
  private final EntityUpsertionAdapter<QuestionHistory> __upsertionAdapterOfQuestionHistory;

  public QuestionHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfMarkQuestionAsAttempted = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "\n"
                + "    UPDATE QuestionHistory \n"
                + "    SET shownCount = shownCount + 1, \n"
                + "        shownTime = ? \n"
                + "    WHERE questionId = ?\n";
        return _query;
      }
    };
    this.__upsertionAdapterOfQuestionHistory = new EntityUpsertionAdapter<QuestionHistory>(new EntityInsertionAdapter<QuestionHistory>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT INTO `QuestionHistory` (`questionId`,`priority`,`repeatTime`,`shownCount`,`shownTime`,`minimumTimeDifference`,`showTill`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement statement, QuestionHistory entity) {
        // Fills slots 1 to 7 in the column order of the INSERT.
        bindQuestionHistory(statement, entity);
      }
    }, new EntityDeletionOrUpdateAdapter<QuestionHistory>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE `QuestionHistory` SET `questionId` = ?,`priority` = ?,`repeatTime` = ?,`shownCount` = ?,`shownTime` = ?,`minimumTimeDifference` = ?,`showTill` = ? WHERE `questionId` = ?";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement statement, QuestionHistory entity) {
        bindQuestionHistory(statement, entity);
        // Slot 8 is the WHERE key, so the row is matched by the entity's own questionId.
        statement.bindString(8, entity.getQuestionId());
      }
    });
  }

  private static void bindQuestionHistory(final SupportSQLiteStatement statement,
      final QuestionHistory entity) {
    statement.bindString(1, entity.getQuestionId());
    // The int fields are widened to long for bindLong. The nullable Long fields below are stored
    // as SQL NULL when they are absent.
    statement.bindLong(2, entity.getPriority());
    statement.bindLong(3, entity.getRepeatTime());
    statement.bindLong(4, entity.getShownCount());
    statement.bindLong(5, entity.getShownTime());
    if (entity.getMinimumTimeDifference() == null) {
      statement.bindNull(6);
    } else {
      statement.bindLong(6, entity.getMinimumTimeDifference());
    }
    if (entity.getShowTill() == null) {
      statement.bindNull(7);
    } else {
      statement.bindLong(7, entity.getShowTill());
    }
  }

  // Binds each value from start upward and returns the next free index. For example, start 1 with
  // three ids binds slots 1, 2 and 3 and returns 4.
  private static int bindStrings(final SupportSQLiteStatement statement, final int start,
      final List<String> values) {
    int _argIndex = start;
    for (String _item : values) {
      statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    return _argIndex;
  }

  @Override
  public Object addQuestions(final List<QuestionHistory> questions,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole batch commits or rolls back together, and an empty list changes nothing.
          __upsertionAdapterOfQuestionHistory.upsert(questions);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * A key with no row updates nothing.
   */
  @Override
  public Object markQuestionAsAttempted(final String questionKey, final long shownTime,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Slot 1 takes the new shownTime and slot 2 the WHERE key, matching the order of the ?
        // marks in the SQL. For example, a row with shownCount 2 ends up with shownCount 3 and the
        // given shownTime.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkQuestionAsAttempted.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, shownTime);
        _argIndex = 2;
        _stmt.bindString(_argIndex, questionKey);
        // The outer finally returns the shared statement even if the update throws.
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
          __preparedStmtOfMarkQuestionAsAttempted.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * An empty list deletes all history.
   */
  @Override
  public Object deleteRecordsExceptIds(final List<String> questions,
      final Continuation<? super Unit> $completion) {
    // Built at call time with one ? per kept id; for [a, b, c] the clause reads not in (?,?,?).
    // The list must keep its size until the callable binds it.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM QuestionHistory WHERE questionId not in (");
    StringUtil.appendPlaceholders(_stringBuilder, questions.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Compiled fresh on every call because the placeholder count changes with the list.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        bindStrings(_stmt, 1, questions);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * The least shown question that is due again: the wait is shownCount times 10 s after shownTime,
   * and questions that failed remotely are always due. Runs in a transaction. Returns null when
   * nothing qualifies.
   */
  @Override
  public Object getCurrentQuestionIdExcludingFullyAnswered(final List<String> fullyAnsweredIds,
      final List<String> failedFromRemoteIds, final long currentTime,
      final Continuation<? super String> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT qh.questionId\n");
    _stringBuilder.append("        FROM QuestionHistory qh\n");
    _stringBuilder.append("        WHERE qh.questionId NOT IN (");
    // Placeholders are laid out as the fully answered ids, then the failed ids twice (once for in
    // and once for NOT IN), then currentTime last. With 2 fully answered ids and 1 failed id,
    // _argCount is 1 + 2 + 1 + 1 = 5, and currentTime binds at slot 5.
    final int _inputSize = fullyAnsweredIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")\n");
    _stringBuilder.append("          AND \n");
    _stringBuilder.append("          (\n");
    _stringBuilder.append("              qh.questionId in(");
    // An empty failed list gives in(), which matches nothing, and NOT IN(), which matches
    // everything, so only the time rule selects rows. An empty fully answered list excludes
    // nothing.
    final int _inputSize_1 = failedFromRemoteIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")\n");
    _stringBuilder.append("              or\n");
    _stringBuilder.append("              (qh.questionId NOT IN(");
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")\n");
    // The due test works in milliseconds. With shownCount 2 and shownTime 100000, the row
    // qualifies once currentTime is above 100000 + 20 * 1000 = 120000. A row that was never shown
    // has shownCount 0 and always qualifies.
    _stringBuilder.append("              and (qh.shownCount =0 or qh.shownTime + (qh.shownCount * 10) * 1000 < ?))\n");
    _stringBuilder.append("          )\n");
    // Ties on shownCount go to the question shown longest ago, and LIMIT 1 keeps only that
    // question.
    _stringBuilder.append("        ORDER BY qh.shownCount ASC, qh.shownTime ASC\n");
    _stringBuilder.append("        LIMIT 1\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize + _inputSize_1 + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The three bind loops must run in the same order in which the placeholder groups were
    // appended above.
    for (String _item : fullyAnsweredIds) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    for (String _item_1 : failedFromRemoteIds) {
      _statement.bindString(_argIndex, _item_1);
      _argIndex++;
    }
    for (String _item_2 : failedFromRemoteIds) {
      _statement.bindString(_argIndex, _item_2);
      _argIndex++;
    }
    _statement.bindLong(_argIndex, currentTime);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The second argument is true, so Room runs the callable on its transaction dispatcher. The
    // callable still opens its own transaction around the query.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<String>() {
      @Override
      @Nullable
      public String call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final String _result;
            if (_cursor.moveToFirst()) {
              // A NULL questionId in the first row also returns null, the same as an empty result.
              if (_cursor.isNull(0)) {
                _result = null;
              } else {
                _result = _cursor.getString(0);
              }
            } else {
              _result = null;
            }
            // The transaction is marked successful only after the row has been read, so an
            // exception while reading rolls it back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getQuestionsHistory(final List<String> questions,
      final Continuation<? super List<QuestionHistory>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Adds one ? per requested id. An empty list gives in () and returns an empty list.
    _stringBuilder.append("SELECT * FROM QuestionHistory WHERE questionId in (");
    final int _inputSize = questions.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : questions) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<QuestionHistory>>() {
      @Override
      @NonNull
      public List<QuestionHistory> call() throws Exception {
        // Rows come back in the order SQLite returns them, not the order of the input. Ids with no
        // row are simply absent, and an id given twice still yields only one row.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfRepeatTime = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatTime");
          final int _cursorIndexOfShownCount = CursorUtil.getColumnIndexOrThrow(_cursor, "shownCount");
          final int _cursorIndexOfShownTime = CursorUtil.getColumnIndexOrThrow(_cursor, "shownTime");
          final int _cursorIndexOfMinimumTimeDifference = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumTimeDifference");
          final int _cursorIndexOfShowTill = CursorUtil.getColumnIndexOrThrow(_cursor, "showTill");
          // Sized by the row count so the list does not have to grow while it is filled.
          final List<QuestionHistory> _result = new ArrayList<QuestionHistory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final QuestionHistory _item_1;
            final String _tmpQuestionId;
            _tmpQuestionId = _cursor.getString(_cursorIndexOfQuestionId);
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final int _tmpRepeatTime;
            _tmpRepeatTime = _cursor.getInt(_cursorIndexOfRepeatTime);
            final int _tmpShownCount;
            _tmpShownCount = _cursor.getInt(_cursorIndexOfShownCount);
            final long _tmpShownTime;
            _tmpShownTime = _cursor.getLong(_cursorIndexOfShownTime);
            final Long _tmpMinimumTimeDifference;
            // minimumTimeDifference and showTill may be NULL and then become null Longs. The other
            // numeric columns are read directly.
            if (_cursor.isNull(_cursorIndexOfMinimumTimeDifference)) {
              _tmpMinimumTimeDifference = null;
            } else {
              _tmpMinimumTimeDifference = _cursor.getLong(_cursorIndexOfMinimumTimeDifference);
            }
            final Long _tmpShowTill;
            if (_cursor.isNull(_cursorIndexOfShowTill)) {
              _tmpShowTill = null;
            } else {
              _tmpShowTill = _cursor.getLong(_cursorIndexOfShowTill);
            }
            _item_1 = new QuestionHistory(_tmpQuestionId,_tmpPriority,_tmpRepeatTime,_tmpShownCount,_tmpShownTime,_tmpMinimumTimeDifference,_tmpShowTill);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllQuestionIds(final Continuation<? super List<String>> $completion) {
    final String _sql = "SELECT questionId FROM QuestionHistory";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      @NonNull
      public List<String> call() throws Exception {
        // Reads column 0, the only column selected. An empty table gives an empty list.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Questions shown 3 times or more.
   */
  @Override
  public Object getQuestionIdsExceededShowLimit(
      final Continuation<? super List<ShownCountExceeded>> $completion) {
    final String _sql = "SELECT questionId,shownCount FROM QuestionHistory WHERE shownCount >= 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ShownCountExceeded>>() {
      @Override
      @NonNull
      public List<ShownCountExceeded> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The indexes are fixed by the SELECT order, questionId first and shownCount second,
          // rather than looked up by name.
          final int _cursorIndexOfQuestionId = 0;
          final int _cursorIndexOfShownCount = 1;
          final List<ShownCountExceeded> _result = new ArrayList<ShownCountExceeded>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ShownCountExceeded _item;
            final String _tmpQuestionId;
            _tmpQuestionId = _cursor.getString(_cursorIndexOfQuestionId);
            final int _tmpShownCount;
            _tmpShownCount = _cursor.getInt(_cursorIndexOfShownCount);
            _item = new ShownCountExceeded(_tmpQuestionId,_tmpShownCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list because this DAO uses no type converter, so none has to be supplied to
  // the database.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
