/*
 * Describes one quiz image asset: pixel height and width, several string ids, a gender string, a
 * URL and the owning quiz id. The two constructors differ only in whether they take the int id.
 */
package app.com.brochill.database.model;

public class QuizAssets {
    /**
     * Not final and has no setter, so under the seven-argument constructor it keeps the default 0
     * for the object's whole life.
     */
    private int id;

    /**
     * Height comes before width, and the five String arguments sit side by side, so swapping any
     * two of them still compiles.
     */
    public QuizAssets(int quizHeight, int quizWidth, String quizImageId, String bs2Id, String imageGender, String bs2Url, String quizId) {
        this.quizHeight = quizHeight;
        this.quizWidth = quizWidth;
        this.quizImageId = quizImageId;
        this.bs2Id = bs2Id;
        this.imageGender = imageGender;
        this.bs2Url = bs2Url;
        this.quizId = quizId;
    }

    public QuizAssets(int id, int quizHeight, int quizWidth, String quizImageId, String bs2Id, String imageGender, String bs2Url, String quizId) {
        this.id = id;
        this.quizHeight = quizHeight;
        this.quizWidth = quizWidth;
        this.quizImageId = quizImageId;
        this.bs2Id = bs2Id;
        this.imageGender = imageGender;
        this.bs2Url = bs2Url;
        this.quizId = quizId;
    }

    /**
     * These final fields are declared after the constructors, yet Java still requires each
     * constructor to assign every one, so a new field here must be set in both.
     */
    private final int quizHeight;
    private final int quizWidth;
    private final String quizImageId;
    private final String bs2Id;
    private final String imageGender;
    private final String bs2Url;
    private final String quizId;
    public int getQuizHeight() {
        return quizHeight;
    }

    public int getQuizWidth() {
        return quizWidth;
    }

    public String getQuizImageId() {
        return quizImageId;
    }

    public String getBs2Id() {
        return bs2Id;
    }

    public String getImageGender() {
        return imageGender;
    }

    public String getBs2Url() {
        return bs2Url;
    }

    public int getId() {
        return id;
    }

    public String getQuizId() {
        return quizId;
    }
}
