package app.com.brochill.database.dao;

import app.com.brochill.database.model.QuizAssets;

import java.util.List;

/**
 * Image assets of a quiz, looked up by quiz id.
 */
public interface QuizAssetsDao {

    void inserTextAnno(List<QuizAssets> incomingAssets);

    List<QuizAssets> getQuizTextAnno(String quizId);

}
