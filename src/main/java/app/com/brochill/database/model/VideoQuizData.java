package app.com.brochill.database.model;

/**
 * The last update time seen for a video quiz, keyed by quiz id in video_quiz_data.
 */
public class VideoQuizData {
    private final String quizId;
    private final String updatedAt;

    public VideoQuizData(String quizId, String updatedAt) {
        this.quizId = quizId;
        this.updatedAt = updatedAt;
    }

    public String getQuizId() {
        return quizId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
