/*
 * Stores and reads quiz text-annotation settings in the quiz_text_annotations table through Room.
 * The constructor builds one insertion adapter, and its column list must line up with the
 * seventeen placeholders that bind fills. inserTextAnno pushes a whole list through that adapter
 * inside one transaction. getQuizTextAnno selects by quiz_id and rebuilds one QuizTextAnnotations
 * from the first matching row. The two methods share only the database and the adapter, so they
 * can be called in any order.
 */
package app.com.brochill.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.com.brochill.database.model.QuizTextAnnotations;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QuizTextDao_Impl implements QuizTextDao {
  // Every transaction, statement and cursor in this class runs against this database.
  private final RoomDatabase __db;

  // Built once per instance and reused for every insert; it keeps the compiled INSERT statement
  // between calls instead of compiling it each time.
  private final EntityInsertionAdapter<QuizTextAnnotations> __insertionAdapterOfQuizTextAnnotations;

  public QuizTextDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuizTextAnnotations = new EntityInsertionAdapter<QuizTextAnnotations>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a row whose key clashes with a stored row overwrite that row
        // instead of failing. The order of this column list fixes the placeholder numbers used in
        // bind below.
        return "INSERT OR REPLACE INTO `quiz_text_annotations` (`quiz_txt_config_id`,`annotation_id`,`text_x`,`text_y`,`text_angle`,`text_size`,`text_color`,`text_font`,`name_type`,`text_case`,`text_prefix`,`text_suffix`,`text_align`,`font_name`,`font_bs2_id`,`font_bs2_url`,`quiz_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuizTextAnnotations value) {
        // Each nullable string getter is checked because bindString rejects null, so a null field
        // is stored as SQL NULL. Placeholders are 1-based: quiz_txt_config_id is 1 and quiz_id is
        // 17.
        if (value.getQuizTxtConfigId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getQuizTxtConfigId());
        }
        if (value.getAnnotationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAnnotationId());
        }
        // Position, angle and size are bound directly as integers with no null check; for example,
        // a textX of 120 is stored as the integer 120 in column 3.
        stmt.bindLong(3, value.getTextX());
        stmt.bindLong(4, value.getTextY());
        stmt.bindLong(5, value.getTextAngle());
        stmt.bindLong(6, value.getTextSize());
        if (value.getTextColor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTextColor());
        }
        if (value.getTextFont() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTextFont());
        }
        if (value.getNameType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNameType());
        }
        if (value.getTextCase() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTextCase());
        }
        if (value.getTextPrefix() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTextPrefix());
        }
        if (value.getTextSuffix() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTextSuffix());
        }
        if (value.getTextAlign() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTextAlign());
        }
        if (value.getFontName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFontName());
        }
        if (value.getFontBs2Id() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFontBs2Id());
        }
        if (value.getFontBs2Url() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getFontBs2Url());
        }
        if (value.getQuizId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getQuizId());
        }
      }
    };
  }

  @Override
  public void inserTextAnno(final List<QuizTextAnnotations> anno) {
    // Refuses to run inside a coroutine-based transaction, because this method uses blocking
    // transaction calls.
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction. If any row fails, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row of this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuizTextAnnotations.insert(anno);
      __db.setTransactionSuccessful();
    } finally {
      // Runs even when insert throws, so the transaction is always closed; the exception still
      // reaches the caller.
      __db.endTransaction();
    }
  }

  @Override
  public QuizTextAnnotations getQuizTextAnno(final String quizId) {
    // Only the first row is used. If several rows share this quiz_id, the query has no ORDER BY,
    // so which row comes back first is not fixed.
    final String _sql = "select * from quiz_text_annotations where quiz_id=?";
    // Borrowed from Room's shared pool of query objects, sized for one argument; it must be
    // released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null quizId binds NULL, and quiz_id = NULL is never true in SQL, so no row matches and the
    // method returns null.
    if (quizId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, quizId);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not first copied into memory; no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before reading rows. A missing column throws
      // here instead of letting the code read the wrong field.
      final int _cursorIndexOfQuizTxtConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_txt_config_id");
      final int _cursorIndexOfAnnotationId = CursorUtil.getColumnIndexOrThrow(_cursor, "annotation_id");
      final int _cursorIndexOfTextX = CursorUtil.getColumnIndexOrThrow(_cursor, "text_x");
      final int _cursorIndexOfTextY = CursorUtil.getColumnIndexOrThrow(_cursor, "text_y");
      final int _cursorIndexOfTextAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "text_angle");
      final int _cursorIndexOfTextSize = CursorUtil.getColumnIndexOrThrow(_cursor, "text_size");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "text_color");
      final int _cursorIndexOfTextFont = CursorUtil.getColumnIndexOrThrow(_cursor, "text_font");
      final int _cursorIndexOfNameType = CursorUtil.getColumnIndexOrThrow(_cursor, "name_type");
      final int _cursorIndexOfTextCase = CursorUtil.getColumnIndexOrThrow(_cursor, "text_case");
      final int _cursorIndexOfTextPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "text_prefix");
      final int _cursorIndexOfTextSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "text_suffix");
      final int _cursorIndexOfTextAlign = CursorUtil.getColumnIndexOrThrow(_cursor, "text_align");
      final int _cursorIndexOfFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "font_name");
      final int _cursorIndexOfFontBs2Id = CursorUtil.getColumnIndexOrThrow(_cursor, "font_bs2_id");
      final int _cursorIndexOfFontBs2Url = CursorUtil.getColumnIndexOrThrow(_cursor, "font_bs2_url");
      final int _cursorIndexOfQuizId = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_id");
      final QuizTextAnnotations _result;
      // With no matching row, _result is set to null, so callers must handle a null return.
      if(_cursor.moveToFirst()) {
        final String _tmpQuizTxtConfigId;
        if (_cursor.isNull(_cursorIndexOfQuizTxtConfigId)) {
          _tmpQuizTxtConfigId = null;
        } else {
          _tmpQuizTxtConfigId = _cursor.getString(_cursorIndexOfQuizTxtConfigId);
        }
        final String _tmpAnnotationId;
        if (_cursor.isNull(_cursorIndexOfAnnotationId)) {
          _tmpAnnotationId = null;
        } else {
          _tmpAnnotationId = _cursor.getString(_cursorIndexOfAnnotationId);
        }
        final int _tmpTextX;
        // The four int columns are read without the NULL check that the string columns get, so the
        // constructor always receives a number for them.
        _tmpTextX = _cursor.getInt(_cursorIndexOfTextX);
        final int _tmpTextY;
        _tmpTextY = _cursor.getInt(_cursorIndexOfTextY);
        final int _tmpTextAngle;
        _tmpTextAngle = _cursor.getInt(_cursorIndexOfTextAngle);
        final int _tmpTextSize;
        _tmpTextSize = _cursor.getInt(_cursorIndexOfTextSize);
        final String _tmpTextColor;
        if (_cursor.isNull(_cursorIndexOfTextColor)) {
          _tmpTextColor = null;
        } else {
          _tmpTextColor = _cursor.getString(_cursorIndexOfTextColor);
        }
        final String _tmpTextFont;
        if (_cursor.isNull(_cursorIndexOfTextFont)) {
          _tmpTextFont = null;
        } else {
          _tmpTextFont = _cursor.getString(_cursorIndexOfTextFont);
        }
        final String _tmpNameType;
        if (_cursor.isNull(_cursorIndexOfNameType)) {
          _tmpNameType = null;
        } else {
          _tmpNameType = _cursor.getString(_cursorIndexOfNameType);
        }
        final String _tmpTextCase;
        if (_cursor.isNull(_cursorIndexOfTextCase)) {
          _tmpTextCase = null;
        } else {
          _tmpTextCase = _cursor.getString(_cursorIndexOfTextCase);
        }
        final String _tmpTextPrefix;
        if (_cursor.isNull(_cursorIndexOfTextPrefix)) {
          _tmpTextPrefix = null;
        } else {
          _tmpTextPrefix = _cursor.getString(_cursorIndexOfTextPrefix);
        }
        final String _tmpTextSuffix;
        if (_cursor.isNull(_cursorIndexOfTextSuffix)) {
          _tmpTextSuffix = null;
        } else {
          _tmpTextSuffix = _cursor.getString(_cursorIndexOfTextSuffix);
        }
        final String _tmpTextAlign;
        if (_cursor.isNull(_cursorIndexOfTextAlign)) {
          _tmpTextAlign = null;
        } else {
          _tmpTextAlign = _cursor.getString(_cursorIndexOfTextAlign);
        }
        final String _tmpFontName;
        if (_cursor.isNull(_cursorIndexOfFontName)) {
          _tmpFontName = null;
        } else {
          _tmpFontName = _cursor.getString(_cursorIndexOfFontName);
        }
        final String _tmpFontBs2Id;
        if (_cursor.isNull(_cursorIndexOfFontBs2Id)) {
          _tmpFontBs2Id = null;
        } else {
          _tmpFontBs2Id = _cursor.getString(_cursorIndexOfFontBs2Id);
        }
        final String _tmpFontBs2Url;
        if (_cursor.isNull(_cursorIndexOfFontBs2Url)) {
          _tmpFontBs2Url = null;
        } else {
          _tmpFontBs2Url = _cursor.getString(_cursorIndexOfFontBs2Url);
        }
        final String _tmpQuizId;
        if (_cursor.isNull(_cursorIndexOfQuizId)) {
          _tmpQuizId = null;
        } else {
          _tmpQuizId = _cursor.getString(_cursorIndexOfQuizId);
        }
        // The arguments follow the same order as the insert column list, from config id through
        // quiz id.
        _result = new QuizTextAnnotations(_tmpQuizTxtConfigId,_tmpAnnotationId,_tmpTextX,_tmpTextY,_tmpTextAngle,_tmpTextSize,_tmpTextColor,_tmpTextFont,_tmpNameType,_tmpTextCase,_tmpTextPrefix,_tmpTextSuffix,_tmpTextAlign,_tmpFontName,_tmpFontBs2Id,_tmpFontBs2Url,_tmpQuizId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query object returned to the pool on every path, including
      // when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Reports the required converter classes, and the list it returns is empty and immutable.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
