/*
 * Room DAO that inserts a list of QuizImageAnnotations, replacing any stored row whose key
 * conflicts with an incoming one.
 */
package app.com.brochill.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import app.com.brochill.database.model.QuizImageAnnotations;

import java.util.List;

@Dao
public interface QuizImageDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertImageAnno(List<QuizImageAnnotations> quizImageAnnotations);
}
