/*
 * Room DAO over the quiz table: insertQuiz replaces any quiz with a conflicting key, deleteQuiz
 * removes rows by quiz_id, and getQuizAnno loads one quiz by that id as a QuizWithAnnotations.
 */
package app.com.brochill.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.com.brochill.database.model.QuizWithAnnotations;
import app.com.brochill.database.model.Quizzes;

@Dao
public interface QuizImageAnnoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertQuiz(Quizzes quiz);
    @Query("DELETE FROM quiz where quiz_id=:quizId")
    void deleteQuiz(String quizId);
    @Query("SELECT * from quiz where quiz_id=:quizId")
    QuizWithAnnotations getQuizAnno(String quizId);
}
