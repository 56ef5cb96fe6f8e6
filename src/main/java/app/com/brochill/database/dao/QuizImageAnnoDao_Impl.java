/*
 * Reads and writes quiz rows in a Room database and builds one quiz together with its text
 * annotations, image annotations and assets. Writes go through a prepared insert-or-replace
 * adapter and a pooled delete statement, and each runs in its own transaction. getQuizAnno reads
 * the matching quiz row and collects its quiz_id as a key in three maps. It then calls three
 * private loaders, each of which runs one IN query per child table and appends each child row to
 * the list under its quiz_id. The loaders must run after the keys are collected and before the
 * result is built, because the result takes the lists they fill.
 */
package app.com.brochill.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.com.brochill.database.model.QuizAssets;
import app.com.brochill.database.model.QuizImageAnnotations;
import app.com.brochill.database.model.QuizTextAnnotations;
import app.com.brochill.database.model.QuizWithAnnotations;
import app.com.brochill.database.model.Quizzes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QuizImageAnnoDao_Impl implements QuizImageAnnoDao {
  // Database handle used by every method; it opens and ends the transactions and compiles the
  // statements held below.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insertQuiz call.
  private final EntityInsertionAdapter<Quizzes> __insertionAdapterOfQuizzes;

  // Pooled delete statement; each use must acquire it and release it afterwards so the compiled
  // statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteQuiz;

  public QuizImageAnnoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuizzes = new EntityInsertionAdapter<Quizzes>(__db) {
      @Override
      public String createQuery() {
        // If the new row clashes on its key, SQLite deletes the old row and writes the new one.
        // Calling insertQuiz twice with the same quiz_id therefore leaves one row holding the
        // latest values.
        return "INSERT OR REPLACE INTO `quiz` (`quiz_id`,`name`,`repeat_result`,`is_transparent`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Quizzes value) {
        // Parameter positions 1 to 4 follow the column order in the INSERT above. A null id or
        // name is bound as SQL NULL and is never passed to bindString.
        if (value.getQuizId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getQuizId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final int _tmp;
        // Booleans are stored as integers: true becomes 1 and false becomes 0, and getQuizAnno
        // turns them back by testing for non-zero.
        _tmp = value.isRepearResult() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isTransparent() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
      }
    };
    this.__preparedStmtOfDeleteQuiz = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM quiz where quiz_id=?";
        return _query;
      }
    };
  }

  /**
   * If a row already exists with the same primary key, replaces it.
   */
  @Override
  public void insertQuiz(final Quizzes item) {
    // Fails at once if a suspending transaction is open, since the synchronous transaction below
    // must not be mixed with one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuizzes.insert(item);
      // Without this mark endTransaction rolls the insert back, so an exception from insert leaves
      // the table unchanged.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteQuiz(final String quizId) {
    __db.assertNotSuspendingTransaction();
    // Acquired before binding and released in the finally block, even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteQuiz.acquire();
    // A null quizId binds NULL, and quiz_id=NULL is never true in SQL, so such a call deletes no
    // rows.
    if (quizId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, quizId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returned to the pool on every path so that later deleteQuiz calls can reuse it.
      __preparedStmtOfDeleteQuiz.release(_stmt);
    }
  }

  @Override
  public QuizWithAnnotations getQuizAnno(final String quizId) {
    // The query may match several rows, but only the first row is turned into the returned object.
    final String _sql = "SELECT * from quiz where quiz_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (quizId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, quizId);
    }
    __db.assertNotSuspendingTransaction();
    // The parent read and the three child reads share one transaction, so the quiz and its
    // children come from the same database state.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // getColumnIndexOrThrow makes a missing column fail here instead of producing a wrongly
        // filled object later.
        final int _cursorIndexOfQuizId = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfRepearResult = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_result");
        final int _cursorIndexOfTransparent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_transparent");
        // Each map is keyed by quiz_id and holds the list its loader will fill. All three maps
        // receive the same keys.
        final androidx.collection.ArrayMap<String, ArrayList<QuizTextAnnotations>> _collectionQuizTextAnnotations = new androidx.collection.ArrayMap<String, ArrayList<QuizTextAnnotations>>();
        final androidx.collection.ArrayMap<String, ArrayList<QuizImageAnnotations>> _collectionQuizImageAnnotations = new androidx.collection.ArrayMap<String, ArrayList<QuizImageAnnotations>>();
        final androidx.collection.ArrayMap<String, ArrayList<QuizAssets>> _collectionQuizAssets = new androidx.collection.ArrayMap<String, ArrayList<QuizAssets>>();
        while (_cursor.moveToNext()) {
          // Rows with a null quiz_id get no entry, so no children are looked up for them. A key
          // that is seen twice reuses the list already in the map.
          if (!_cursor.isNull(_cursorIndexOfQuizId)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfQuizId);
            ArrayList<QuizTextAnnotations> _tmpRelation = _collectionQuizTextAnnotations.get(_tmpKey);
            if (_tmpRelation == null) {
              _tmpRelation = new ArrayList<QuizTextAnnotations>();
              _collectionQuizTextAnnotations.put(_tmpKey, _tmpRelation);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfQuizId)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfQuizId);
            ArrayList<QuizImageAnnotations> _tmpRelation_1 = _collectionQuizImageAnnotations.get(_tmpKey_1);
            if (_tmpRelation_1 == null) {
              _tmpRelation_1 = new ArrayList<QuizImageAnnotations>();
              _collectionQuizImageAnnotations.put(_tmpKey_1, _tmpRelation_1);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfQuizId)) {
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfQuizId);
            ArrayList<QuizAssets> _tmpRelation_2 = _collectionQuizAssets.get(_tmpKey_2);
            if (_tmpRelation_2 == null) {
              _tmpRelation_2 = new ArrayList<QuizAssets>();
              _collectionQuizAssets.put(_tmpKey_2, _tmpRelation_2);
            }
          }
        }
        // Rewinds this cursor for the second pass below. The loaders open their own cursors and do
        // not move this one.
        _cursor.moveToPosition(-1);
        // These calls add rows to the lists already stored in the maps, so they must run before
        // the lists are read back below.
        __fetchRelationshipquizTextAnnotationsAsappComBrochillDatabaseModelQuizTextAnnotations(_collectionQuizTextAnnotations);
        __fetchRelationshipquizImageAnnotationsAsappComBrochillDatabaseModelQuizImageAnnotations(_collectionQuizImageAnnotations);
        __fetchRelationshipquizAnnoAssetsAsappComBrochillDatabaseModelQuizAssets(_collectionQuizAssets);
        final QuizWithAnnotations _result;
        // Only the first row is used. With no matching row, which includes a null quizId because
        // quiz_id=NULL matches nothing, the method returns null.
        if (_cursor.moveToFirst()) {
          final Quizzes _tmpQuizzes;
          // A Quizzes object is built only if at least one of the four columns is non-null.
          // Otherwise quizzes stays null, while the three list fields are still set.
          if (_cursor.isNull(_cursorIndexOfQuizId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfRepearResult) && _cursor.isNull(_cursorIndexOfTransparent)) {
            _tmpQuizzes = null;
          } else {
            final String _tmpQuizId;
            if (_cursor.isNull(_cursorIndexOfQuizId)) {
              _tmpQuizId = null;
            } else {
              _tmpQuizId = _cursor.getString(_cursorIndexOfQuizId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final boolean _tmpRepearResult;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRepearResult);
            // Any non-zero stored value reads as true: for example, 1 gives true and 0 gives
            // false.
            _tmpRepearResult = _tmp != 0;
            final boolean _tmpTransparent;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfTransparent);
            _tmpTransparent = _tmp_1 != 0;
            _tmpQuizzes = new Quizzes(_tmpQuizId,_tmpName,_tmpRepearResult,_tmpTransparent);
          }
          // Falls back to an empty list when quiz_id is null or has no map entry. This is why none
          // of the three list fields is ever null.
          ArrayList<QuizTextAnnotations> _tmpTextAnnotationsCollection = null;
          if (!_cursor.isNull(_cursorIndexOfQuizId)) {
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfQuizId);
            _tmpTextAnnotationsCollection = _collectionQuizTextAnnotations.get(_tmpKey_3);
          }
          if (_tmpTextAnnotationsCollection == null) {
            _tmpTextAnnotationsCollection = new ArrayList<QuizTextAnnotations>();
          }
          ArrayList<QuizImageAnnotations> _tmpImageAnnotationsCollection = null;
          if (!_cursor.isNull(_cursorIndexOfQuizId)) {
            final String _tmpKey_4 = _cursor.getString(_cursorIndexOfQuizId);
            _tmpImageAnnotationsCollection = _collectionQuizImageAnnotations.get(_tmpKey_4);
          }
          if (_tmpImageAnnotationsCollection == null) {
            _tmpImageAnnotationsCollection = new ArrayList<QuizImageAnnotations>();
          }
          ArrayList<QuizAssets> _tmpAssetsCollection = null;
          if (!_cursor.isNull(_cursorIndexOfQuizId)) {
            final String _tmpKey_5 = _cursor.getString(_cursorIndexOfQuizId);
            _tmpAssetsCollection = _collectionQuizAssets.get(_tmpKey_5);
          }
          if (_tmpAssetsCollection == null) {
            _tmpAssetsCollection = new ArrayList<QuizAssets>();
          }
          // The fields are set directly on a new instance rather than passed to a constructor.
          _result = new QuizWithAnnotations();
          _result.quizzes=_tmpQuizzes;
          _result.textAnnotations=_tmpTextAnnotationsCollection;
          _result.imageAnnotations=_tmpImageAnnotationsCollection;
          _result.quizAssets=_tmpAssetsCollection;
        } else {
          _result = null;
        }
        // Marked successful before returning so the transaction commits. The finally blocks then
        // close the cursor, release the statement and end the transaction, in that order.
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

  // Returns an empty list because no column read or written here needs a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Adds to each list in _map the quiz_text_annotations rows whose quiz_id equals that list's key.
  // An empty map returns at once, and this also ends the recursion below.
  private void __fetchRelationshipquizTextAnnotationsAsappComBrochillDatabaseModelQuizTextAnnotations(
      final androidx.collection.ArrayMap<String, ArrayList<QuizTextAnnotations>> _map) {
    final java.util.Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys to bind in one statement, so the keys are split into batches of at most
    // MAX_BIND_PARAMETER_CNT and each batch is loaded by a recursive call. With a limit of 999,
    // 2000 keys produce calls with 999, 999 and 2 keys.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      androidx.collection.ArrayMap<String, ArrayList<QuizTextAnnotations>> _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<QuizTextAnnotations>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The batch map holds the same list objects as _map, so rows added during the recursive
        // call land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipquizTextAnnotationsAsappComBrochillDatabaseModelQuizTextAnnotations(_tmpInnerMap);
          _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<QuizTextAnnotations>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial batch. When the key count is an exact multiple of the limit,
      // _tmpIndex is 0 here and nothing more is sent.
      if(_tmpIndex > 0) {
        __fetchRelationshipquizTextAnnotationsAsappComBrochillDatabaseModelQuizTextAnnotations(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The column order in this SELECT fixes the cursor indexes 0 to 16 used below, so changing one
    // requires changing the other.
    _stringBuilder.append("SELECT `quiz_txt_config_id`,`annotation_id`,`text_x`,`text_y`,`text_angle`,`text_size`,`text_color`,`text_font`,`name_type`,`text_case`,`text_prefix`,`text_suffix`,`text_align`,`font_name`,`font_bs2_id`,`font_bs2_url`,`quiz_id` FROM `quiz_text_annotations` WHERE `quiz_id` IN (");
    final int _inputSize = __mapKeySet.size();
    // Adds one placeholder per key, separated by commas; for 3 keys the clause reads IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the keys in key-set order, starting at position 1, so each key lines up with one
    // placeholder.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Read forward once and closed in the finally block on every path, including the early return.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "quiz_id");
      // Without a quiz_id column no row can be matched to a list, so nothing is added.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfQuizTxtConfigId = 0;
      final int _cursorIndexOfAnnotationId = 1;
      final int _cursorIndexOfTextX = 2;
      final int _cursorIndexOfTextY = 3;
      final int _cursorIndexOfTextAngle = 4;
      final int _cursorIndexOfTextSize = 5;
      final int _cursorIndexOfTextColor = 6;
      final int _cursorIndexOfTextFont = 7;
      final int _cursorIndexOfNameType = 8;
      final int _cursorIndexOfTextCase = 9;
      final int _cursorIndexOfTextPrefix = 10;
      final int _cursorIndexOfTextSuffix = 11;
      final int _cursorIndexOfTextAlign = 12;
      final int _cursorIndexOfFontName = 13;
      final int _cursorIndexOfFontBs2Id = 14;
      final int _cursorIndexOfFontBs2Url = 15;
      final int _cursorIndexOfQuizId = 16;
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          final ArrayList<QuizTextAnnotations> _tmpRelation = _map.get(_tmpKey);
          // Rows whose quiz_id has no list in the map are skipped.
          if (_tmpRelation != null) {
            final QuizTextAnnotations _item_1;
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
            // Integer columns are read with getInt and have no null check, unlike the string
            // columns around them.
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
            // Arguments are passed in SELECT column order, with quiz_id last.
            _item_1 = new QuizTextAnnotations(_tmpQuizTxtConfigId,_tmpAnnotationId,_tmpTextX,_tmpTextY,_tmpTextAngle,_tmpTextSize,_tmpTextColor,_tmpTextFont,_tmpNameType,_tmpTextCase,_tmpTextPrefix,_tmpTextSuffix,_tmpTextAlign,_tmpFontName,_tmpFontBs2Id,_tmpFontBs2Url,_tmpQuizId);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Follows the same steps as the text loader, for quiz_image_annotations: batching above the bind
  // limit, one IN query per batch, and each row appended to the list under its quiz_id.
  private void __fetchRelationshipquizImageAnnotationsAsappComBrochillDatabaseModelQuizImageAnnotations(
      final androidx.collection.ArrayMap<String, ArrayList<QuizImageAnnotations>> _map) {
    final java.util.Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      androidx.collection.ArrayMap<String, ArrayList<QuizImageAnnotations>> _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<QuizImageAnnotations>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipquizImageAnnotationsAsappComBrochillDatabaseModelQuizImageAnnotations(_tmpInnerMap);
          _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<QuizImageAnnotations>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipquizImageAnnotationsAsappComBrochillDatabaseModelQuizImageAnnotations(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Eleven columns; their positions 0 to 10 are the fixed indexes read below.
    _stringBuilder.append("SELECT `quiz_img_config_id`,`annotation_id`,`shape`,`pic_x`,`pic_y`,`pic_angle`,`pic_width`,`pic_height`,`stroke_color`,`stroke_size`,`quiz_id` FROM `quiz_image_annotations` WHERE `quiz_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "quiz_id");
      // With no quiz_id column no row can be matched, so the lists stay as they are.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfQuizImgConfigId = 0;
      final int _cursorIndexOfAnnotationId = 1;
      final int _cursorIndexOfShape = 2;
      final int _cursorIndexOfPicX = 3;
      final int _cursorIndexOfPicY = 4;
      final int _cursorIndexOfPicAngle = 5;
      final int _cursorIndexOfPicWidth = 6;
      final int _cursorIndexOfPicHeight = 7;
      final int _cursorIndexOfStrokeColor = 8;
      final int _cursorIndexOfStrokeSize = 9;
      final int _cursorIndexOfQuizId = 10;
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          final ArrayList<QuizImageAnnotations> _tmpRelation = _map.get(_tmpKey);
          // Rows for keys not in this map are ignored.
          if (_tmpRelation != null) {
            final QuizImageAnnotations _item_1;
            final String _tmpQuizImgConfigId;
            if (_cursor.isNull(_cursorIndexOfQuizImgConfigId)) {
              _tmpQuizImgConfigId = null;
            } else {
              _tmpQuizImgConfigId = _cursor.getString(_cursorIndexOfQuizImgConfigId);
            }
            final String _tmpAnnotationId;
            if (_cursor.isNull(_cursorIndexOfAnnotationId)) {
              _tmpAnnotationId = null;
            } else {
              _tmpAnnotationId = _cursor.getString(_cursorIndexOfAnnotationId);
            }
            final String _tmpShape;
            if (_cursor.isNull(_cursorIndexOfShape)) {
              _tmpShape = null;
            } else {
              _tmpShape = _cursor.getString(_cursorIndexOfShape);
            }
            final int _tmpPicX;
            _tmpPicX = _cursor.getInt(_cursorIndexOfPicX);
            final int _tmpPicY;
            _tmpPicY = _cursor.getInt(_cursorIndexOfPicY);
            final int _tmpPicAngle;
            _tmpPicAngle = _cursor.getInt(_cursorIndexOfPicAngle);
            final int _tmpPicWidth;
            _tmpPicWidth = _cursor.getInt(_cursorIndexOfPicWidth);
            final int _tmpPicHeight;
            _tmpPicHeight = _cursor.getInt(_cursorIndexOfPicHeight);
            final String _tmpStrokeColor;
            if (_cursor.isNull(_cursorIndexOfStrokeColor)) {
              _tmpStrokeColor = null;
            } else {
              _tmpStrokeColor = _cursor.getString(_cursorIndexOfStrokeColor);
            }
            final int _tmpStrokeSize;
            // stroke_size is read as an int, like the position and size columns, while
            // stroke_color stays a nullable string.
            _tmpStrokeSize = _cursor.getInt(_cursorIndexOfStrokeSize);
            final String _tmpQuizId;
            if (_cursor.isNull(_cursorIndexOfQuizId)) {
              _tmpQuizId = null;
            } else {
              _tmpQuizId = _cursor.getString(_cursorIndexOfQuizId);
            }
            // Arguments are passed in SELECT column order.
            _item_1 = new QuizImageAnnotations(_tmpQuizImgConfigId,_tmpAnnotationId,_tmpShape,_tmpPicX,_tmpPicY,_tmpPicAngle,_tmpPicWidth,_tmpPicHeight,_tmpStrokeColor,_tmpStrokeSize,_tmpQuizId);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Follows the same steps again for quiz_anno_assets, filling the asset list under each quiz_id.
  private void __fetchRelationshipquizAnnoAssetsAsappComBrochillDatabaseModelQuizAssets(
      final androidx.collection.ArrayMap<String, ArrayList<QuizAssets>> _map) {
    final java.util.Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      androidx.collection.ArrayMap<String, ArrayList<QuizAssets>> _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<QuizAssets>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipquizAnnoAssetsAsappComBrochillDatabaseModelQuizAssets(_tmpInnerMap);
          _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<QuizAssets>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipquizAnnoAssetsAsappComBrochillDatabaseModelQuizAssets(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Here quiz_id comes first and id comes last, so the fixed indexes differ from those in the
    // other two loaders.
    _stringBuilder.append("SELECT `quiz_id`,`quiz_height`,`quiz_width`,`quiz_image_id`,`bs2_id`,`image_gender`,`bs2_url`,`id` FROM `quiz_anno_assets` WHERE `quiz_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Looked up by name; with this SELECT it resolves to 0, the same column as
      // _cursorIndexOfQuizId.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "quiz_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfQuizId = 0;
      final int _cursorIndexOfQuizHeight = 1;
      final int _cursorIndexOfQuizWidth = 2;
      final int _cursorIndexOfQuizImageId = 3;
      final int _cursorIndexOfBs2Id = 4;
      final int _cursorIndexOfImageGender = 5;
      final int _cursorIndexOfBs2Url = 6;
      final int _cursorIndexOfId = 7;
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          final ArrayList<QuizAssets> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final QuizAssets _item_1;
            final String _tmpQuizId;
            if (_cursor.isNull(_cursorIndexOfQuizId)) {
              _tmpQuizId = null;
            } else {
              _tmpQuizId = _cursor.getString(_cursorIndexOfQuizId);
            }
            final int _tmpQuizHeight;
            _tmpQuizHeight = _cursor.getInt(_cursorIndexOfQuizHeight);
            final int _tmpQuizWidth;
            _tmpQuizWidth = _cursor.getInt(_cursorIndexOfQuizWidth);
            final String _tmpQuizImageId;
            if (_cursor.isNull(_cursorIndexOfQuizImageId)) {
              _tmpQuizImageId = null;
            } else {
              _tmpQuizImageId = _cursor.getString(_cursorIndexOfQuizImageId);
            }
            final String _tmpBs2Id;
            if (_cursor.isNull(_cursorIndexOfBs2Id)) {
              _tmpBs2Id = null;
            } else {
              _tmpBs2Id = _cursor.getString(_cursorIndexOfBs2Id);
            }
            final String _tmpImageGender;
            if (_cursor.isNull(_cursorIndexOfImageGender)) {
              _tmpImageGender = null;
            } else {
              _tmpImageGender = _cursor.getString(_cursorIndexOfImageGender);
            }
            final String _tmpBs2Url;
            if (_cursor.isNull(_cursorIndexOfBs2Url)) {
              _tmpBs2Url = null;
            } else {
              _tmpBs2Url = _cursor.getString(_cursorIndexOfBs2Url);
            }
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            // The arguments are not in SELECT order: id, read from column 7, is passed first, and
            // quiz_id, read from column 0, is passed last.
            _item_1 = new QuizAssets(_tmpId,_tmpQuizHeight,_tmpQuizWidth,_tmpQuizImageId,_tmpBs2Id,_tmpImageGender,_tmpBs2Url,_tmpQuizId);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
