/*
 * Persists parent questions as text columns. Each question carries child question ids, helper ids,
 * an answer map, the child question objects, a UI map keyed by container type, and a container
 * type, all flattened by Converter. updateParentQuestion upserts one question in a transaction,
 * and deleteUnusedParentQuestions removes every row whose id is not in a keep-list.
 * getParentQuestionFromLocal rebuilds one question from its row. The insert and update adapters
 * share bindParentQuestion, so both write the seven columns in the same order, and the reader
 * parses them back with the matching Converter methods. Each public method is a suspend call run
 * through CoroutinesRoom.execute.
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
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.data.userdata.data.local.relational.Converter;
import com.data.userdata.data.model.ChildQuestion;
import com.data.userdata.data.model.ParentQuestion;
import com.data.userdata.data.model.ParentUi;
import com.data.userdata.ui.views.customView.view.ContainerType;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO over the ParentQuestion table, keyed by parentQuestionId. Lists, maps and the container
 * type are stored as text through Converter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ParentQuestionsDao_Impl implements ParentQuestionsDao {
  private final RoomDatabase __db;

  private final Converter __converter = new Converter();

  // Inserts the row, or runs the UPDATE when the parentQuestionId already exists.
  // updateParentQuestion therefore works for both new and existing questions.
  private final EntityUpsertionAdapter<ParentQuestion> __upsertionAdapterOfParentQuestion;

  public ParentQuestionsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__upsertionAdapterOfParentQuestion = new EntityUpsertionAdapter<ParentQuestion>(new EntityInsertionAdapter<ParentQuestion>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT INTO `ParentQuestion` (`parentQuestionId`,`childQuestionIds`,`childHelperQuestionIds`,`answers`,`childQuestions`,`ui`,`containerType`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement statement, ParentQuestion entity) {
        // Fills slots 1 to 7, which line up with the column list of the INSERT.
        bindParentQuestion(statement, entity);
      }
    }, new EntityDeletionOrUpdateAdapter<ParentQuestion>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE `ParentQuestion` SET `parentQuestionId` = ?,`childQuestionIds` = ?,`childHelperQuestionIds` = ?,`answers` = ?,`childQuestions` = ?,`ui` = ?,`containerType` = ? WHERE `parentQuestionId` = ?";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement statement, ParentQuestion entity) {
        // Uses the same seven SET slots as the insert. Slot 8 is the WHERE key, so the id inside
        // the entity chooses the row to change.
        bindParentQuestion(statement, entity);
        statement.bindString(8, entity.getParentQuestionId());
      }
    });
  }

  // Binds the seven columns in table order. Any converted value that comes back null is bound as
  // SQL NULL. The answers text is the exception: it has no null branch and goes straight to
  // bindString.
  private void bindParentQuestion(final SupportSQLiteStatement statement, final ParentQuestion entity) {
    statement.bindString(1, entity.getParentQuestionId());
    final String _tmp = __converter.fromKeysToString(entity.getChildQuestionIds());
    if (_tmp == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, _tmp);
    }
    final String _tmp_1 = __converter.fromKeysToString(entity.getChildHelperQuestionIds());
    if (_tmp_1 == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, _tmp_1);
    }
    final String _tmp_2 = __converter.fromAnswersToString(entity.getAnswers());
    statement.bindString(4, _tmp_2);
    final String _tmp_3 = __converter.fromIndQosToString(entity.getChildQuestions());
    if (_tmp_3 == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, _tmp_3);
    }
    final String _tmp_4 = __converter.fromParentUiToString(entity.getUi());
    if (_tmp_4 == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, _tmp_4);
    }
    final String _tmp_5 = __converter.fromContainerTypeToString(entity.getContainerType());
    if (_tmp_5 == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, _tmp_5);
    }
  }

  @Override
  public Object updateParentQuestion(final ParentQuestion question,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Handles one question per call. If upsert throws, setTransactionSuccessful is skipped
          // and endTransaction rolls the change back.
          __upsertionAdapterOfParentQuestion.upsert(question);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * An empty list removes every parent question.
   */
  @Override
  public Object deleteUnusedParentQuestions(final List<String> questionIds,
      final Continuation<? super Unit> $completion) {
    // The SQL is built when the method is called, with one ? per id. For ids [a, b] it reads NOT
    // IN (?,?), and a and b are bound to slots 1 and 2 later inside the callable. The list must
    // keep its size until the callable runs, or the number of binds will not match the
    // placeholders.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM ParentQuestion WHERE parentQuestionId NOT IN (");
    StringUtil.appendPlaceholders(_stringBuilder, questionIds.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is compiled fresh on every call because the placeholder count changes with
        // the list. It is not a shared statement.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : questionIds) {
          _stmt.bindString(_argIndex, _item);
          _argIndex++;
        }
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
   * Returns null when no row has this id.
   */
  @Override
  public Object getParentQuestionFromLocal(final String questionId,
      final Continuation<? super ParentQuestion> $completion) {
    final String _sql = "SELECT * FROM ParentQuestion where parentQuestionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, questionId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ParentQuestion>() {
      @Override
      @Nullable
      public ParentQuestion call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name because the query selects *. A missing column throws
          // before any row is read.
          final int _cursorIndexOfParentQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentQuestionId");
          final int _cursorIndexOfChildQuestionIds = CursorUtil.getColumnIndexOrThrow(_cursor, "childQuestionIds");
          final int _cursorIndexOfChildHelperQuestionIds = CursorUtil.getColumnIndexOrThrow(_cursor, "childHelperQuestionIds");
          final int _cursorIndexOfAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "answers");
          final int _cursorIndexOfChildQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "childQuestions");
          final int _cursorIndexOfUi = CursorUtil.getColumnIndexOrThrow(_cursor, "ui");
          final int _cursorIndexOfContainerType = CursorUtil.getColumnIndexOrThrow(_cursor, "containerType");
          final ParentQuestion _result;
          if (_cursor.moveToFirst()) {
            final String _tmpParentQuestionId;
            _tmpParentQuestionId = _cursor.getString(_cursorIndexOfParentQuestionId);
            final List<String> _tmpChildQuestionIds;
            // NULL cells are passed to the converter as null. Child ids and child questions must
            // convert to a list, or the read throws IllegalStateException. Helper ids, ui and
            // containerType may stay null.
            final List<String> _tmp = __converter.fromStringToKeys(_cursor.isNull(_cursorIndexOfChildQuestionIds) ? null : _cursor.getString(_cursorIndexOfChildQuestionIds));
            if (_tmp == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
            } else {
              _tmpChildQuestionIds = _tmp;
            }
            final List<String> _tmpChildHelperQuestionIds;
            _tmpChildHelperQuestionIds = __converter.fromStringToKeys(_cursor.isNull(_cursorIndexOfChildHelperQuestionIds) ? null : _cursor.getString(_cursorIndexOfChildHelperQuestionIds));
            final Map<String, List<String>> _tmpAnswers;
            // The answers column is read with getString and no isNull check, which matches how it
            // is written with no null branch.
            _tmpAnswers = __converter.fromStringToAnswers(_cursor.getString(_cursorIndexOfAnswers));
            final List<ChildQuestion> _tmpChildQuestions;
            final List<ChildQuestion> _tmp_1 = __converter.fromStringToIndQos(_cursor.isNull(_cursorIndexOfChildQuestions) ? null : _cursor.getString(_cursorIndexOfChildQuestions));
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.data.userdata.data.model.ChildQuestion>', but it was NULL.");
            } else {
              _tmpChildQuestions = _tmp_1;
            }
            final Map<ContainerType, ParentUi> _tmpUi;
            _tmpUi = __converter.fromStringToParentUi(_cursor.isNull(_cursorIndexOfUi) ? null : _cursor.getString(_cursorIndexOfUi));
            final ContainerType _tmpContainerType;
            _tmpContainerType = __converter.fromStringToContainerType(_cursor.isNull(_cursorIndexOfContainerType) ? null : _cursor.getString(_cursorIndexOfContainerType));
            // The constructor arguments follow the column order of the table.
            _result = new ParentQuestion(_tmpParentQuestionId,_tmpChildQuestionIds,_tmpChildHelperQuestionIds,_tmpAnswers,_tmpChildQuestions,_tmpUi,_tmpContainerType);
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

  // Returns an empty list because the Converter is created inside this class, so none has to be
  // supplied to the database.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
