/*
 * Writes lists of image annotations to the quiz_image_annotations table through one prepared
 * insert-or-replace adapter built in the constructor. insertImageAnno runs a whole list inside one
 * transaction, so the list is stored in full or, if any insert throws, not at all.
 */
package app.com.brochill.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.com.brochill.database.model.QuizImageAnnotations;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QuizImageDao_Impl implements QuizImageDao {
  private final RoomDatabase __db;

  // Compiled once and reused for every row of every call.
  private final EntityInsertionAdapter<QuizImageAnnotations> __insertionAdapterOfQuizImageAnnotations;

  public QuizImageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuizImageAnnotations = new EntityInsertionAdapter<QuizImageAnnotations>(__db) {
      @Override
      public String createQuery() {
        // A row that clashes on a key is replaced, so re-inserting an annotation with an existing
        // key overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `quiz_image_annotations` (`quiz_img_config_id`,`annotation_id`,`shape`,`pic_x`,`pic_y`,`pic_angle`,`pic_width`,`pic_height`,`stroke_color`,`stroke_size`,`quiz_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuizImageAnnotations value) {
        // Positions 1 to 11 follow the column list above. Nullable strings bind SQL NULL, while
        // the int fields are always bound with bindLong.
        if (value.getQuizImgConfigId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getQuizImgConfigId());
        }
        if (value.getAnnotationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAnnotationId());
        }
        if (value.getShape() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getShape());
        }
        stmt.bindLong(4, value.getPicX());
        stmt.bindLong(5, value.getPicY());
        stmt.bindLong(6, value.getPicAngle());
        stmt.bindLong(7, value.getPicWidth());
        stmt.bindLong(8, value.getPicHeight());
        if (value.getStrokeColor() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStrokeColor());
        }
        stmt.bindLong(10, value.getStrokeSize());
        if (value.getQuizId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getQuizId());
        }
      }
    };
  }

  /**
   * If a row already exists with the same primary key, replaces it.
   */
  @Override
  public void insertImageAnno(final List<QuizImageAnnotations> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts each element in list order. An empty list inserts nothing but still commits the
      // transaction.
      __insertionAdapterOfQuizImageAnnotations.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an empty list because no column here needs a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
