/*
 * Immutable quiz header holding a string id, a name and two boolean flags, exposed through
 * getters.
 */
package app.com.brochill.database.model;

public class Quizzes {

    private final String quizId;
    private final String name;
    private final boolean isTransparent;
    private final boolean repearResult;

    /**
     * Parameter order is repearResult then isTransparent, the reverse of the field order, so a
     * call that follows the fields would swap the two flags without a compile error.
     */
    public Quizzes(String quizId, String name,boolean repearResult, boolean isTransparent) {
        this.quizId = quizId;
        this.name = name;
        this.isTransparent = isTransparent;
        this.repearResult = repearResult;
    }

    public String getQuizId() {
        return quizId;
    }

    public String getName() {
        return name;
    }

    public boolean isRepearResult() {
        return repearResult;
    }

    public boolean isTransparent() {
        return isTransparent;
    }


}
