/*
 * Declares batch insertion, per-quiz update and deletion, and full listing of video quiz data
 * records.
 */
package app.com.brochill.database.dao;

import app.com.brochill.database.model.VideoQuizData;

import java.util.List;

public interface QuizVideoAssetsDao {

    void insert(List<VideoQuizData> data);

    void update(String quizId, String update);

    void deleteVideoQuizDataWithId(String quizId);

    List<VideoQuizData> getItems();

}
