/*
 * Groups one Quizzes object with its text annotations, image annotations and assets. The fields
 * are public and have no constructor or initializers, so each stays null until assigned and the
 * getters return null until then.
 */
package app.com.brochill.database.model;

import java.util.List;

public class QuizWithAnnotations {

    public Quizzes quizzes;
    public List<QuizTextAnnotations> textAnnotations;
    public List<QuizImageAnnotations> imageAnnotations;
    public List<QuizAssets> quizAssets;

    public Quizzes getQuizzes() {
        return quizzes;
    }

    public List<QuizTextAnnotations> getTextAnnotations() {
        return textAnnotations;
    }

    public List<QuizImageAnnotations> getImageAnnotations() {
        return imageAnnotations;
    }

    public List<QuizAssets> getQuizAssets() {
        return quizAssets;
    }
}
