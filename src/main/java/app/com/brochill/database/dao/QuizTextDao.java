/*
 * Declares storing a batch of quiz text annotations and fetching one back by its id.
 */
package app.com.brochill.database.dao;

import app.com.brochill.database.model.QuizTextAnnotations;

import java.util.List;

public interface QuizTextDao {

    void inserTextAnno(List<QuizTextAnnotations> anno);

    QuizTextAnnotations getQuizTextAnno(String id);
}
