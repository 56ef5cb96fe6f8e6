/*
 * Stores quiz asset rows in the quiz_anno_assets table and reads them back for a single quiz id,
 * as a Room DAO implementation over the shared RoomDatabase. Writes go through one insertion
 * adapter that binds each QuizAssets field to a prepared statement, with the whole list inserted
 * inside one transaction. Reads bind the quiz id, then map every cursor row into a new QuizAssets
 * before closing the cursor and releasing the pooled query.
 */
package app.com.brochill.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.com.brochill.database.model.QuizAssets;

import java.util.ArrayList;
import java.util.List;

public final class QuizAssetsDao_Impl implements QuizAssetsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfQuizAssets;

  public QuizAssetsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuizAssets = new EntityInsertionAdapter<QuizAssets>(__db) {
      @Override
      public String createQuery() {
        // Conflicting rows are replaced rather than rejected, and nullif turns a bound id of 0
        // into NULL, so an entity with id 0 is never written with the literal key 0.
        return "INSERT OR REPLACE INTO `quiz_anno_assets`(`quiz_id`,`quiz_height`,`quiz_width`,`quiz_image_id`,`bs2_id`,`image_gender`,`bs2_url`,`id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuizAssets value) {
        if (value.getQuizId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getQuizId());
        }
        // Height and width are bound straight from the getters with no null check.
        stmt.bindLong(2, value.getQuizHeight());
        stmt.bindLong(3, value.getQuizWidth());
        if (value.getQuizImageId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getQuizImageId());
        }
        if (value.getBs2Id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBs2Id());
        }
        if (value.getImageGender() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImageGender());
        }
        if (value.getBs2Url() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBs2Url());
        }
        // This value feeds the nullif placeholder, so 0 here becomes NULL in the table.
        stmt.bindLong(8, value.getId());
      }
    };
  }

  @Override
  public void inserTextAnno(List<QuizAssets> incomingAssets) {
    // The transaction makes a list insert all-or-nothing: if any row throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back every row of the batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuizAssets.insert(incomingAssets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<QuizAssets> getQuizTextAnno(String quizId) {
    final String _sql = "select * from quiz_anno_assets where quiz_id=?";
    // Takes a statement with one argument slot from Room's pool; the finally block hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and since quiz_id = NULL matches nothing in SQL, the result is an
    // empty list.
    if (quizId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, quizId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved once before the loop; a missing column makes
      // getColumnIndexOrThrow throw instead of reading a wrong column.
      final int _cursorIndexOfQuizId = _cursor.getColumnIndexOrThrow("quiz_id");
      final int _cursorIndexOfQuizHeight = _cursor.getColumnIndexOrThrow("quiz_height");
      final int _cursorIndexOfQuizWidth = _cursor.getColumnIndexOrThrow("quiz_width");
      final int _cursorIndexOfQuizImageId = _cursor.getColumnIndexOrThrow("quiz_image_id");
      final int _cursorIndexOfBs2Id = _cursor.getColumnIndexOrThrow("bs2_id");
      final int _cursorIndexOfImageGender = _cursor.getColumnIndexOrThrow("image_gender");
      final int _cursorIndexOfBs2Url = _cursor.getColumnIndexOrThrow("bs2_url");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      // Presized to the row count, so the list does not grow while rows are added.
      final List<QuizAssets> _result = new ArrayList<QuizAssets>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QuizAssets _item;
        final String _tmpQuizId;
        _tmpQuizId = _cursor.getString(_cursorIndexOfQuizId);
        final int _tmpQuizHeight;
        _tmpQuizHeight = _cursor.getInt(_cursorIndexOfQuizHeight);
        final int _tmpQuizWidth;
        _tmpQuizWidth = _cursor.getInt(_cursorIndexOfQuizWidth);
        final String _tmpQuizImageId;
        _tmpQuizImageId = _cursor.getString(_cursorIndexOfQuizImageId);
        final String _tmpBs2Id;
        _tmpBs2Id = _cursor.getString(_cursorIndexOfBs2Id);
        final String _tmpImageGender;
        _tmpImageGender = _cursor.getString(_cursorIndexOfImageGender);
        final String _tmpBs2Url;
        _tmpBs2Url = _cursor.getString(_cursorIndexOfBs2Url);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        // Constructor order differs from column order: id comes first and quizId last, so a swap
        // here would silently mix up fields.
        _item = new QuizAssets(_tmpId,_tmpQuizHeight,_tmpQuizWidth,_tmpQuizImageId,_tmpBs2Id,_tmpImageGender,_tmpBs2Url,_tmpQuizId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping throws, closing the cursor and returning the statement to the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
