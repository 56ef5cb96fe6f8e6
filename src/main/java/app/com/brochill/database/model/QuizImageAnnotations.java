/*
 * Immutable description of one shape annotation for a quiz image. It combines two string ids, a
 * shape name, integer position, angle, width and height, a stroke colour kept as an unparsed
 * string, an integer stroke size and the quiz id. Every value is set once in the constructor and
 * exposed through a matching getter, with no validation or derived values.
 */
package app.com.brochill.database.model;

public class QuizImageAnnotations {

    private final String quizImgConfigId;

    private final String annotationId;

    private final String shape;
    private final int picX;
    private final int picY;
    private final int picAngle;
    private final int picWidth;
    private final int picHeight;
    private final String strokeColor;
    private final int strokeSize;
    /**
     * QuizWithAnnotations pairs a Quizzes object with lists of these, but nothing in these classes
     * checks that this id matches that quiz.
     */
    private final String quizId;

    /**
     * The five int arguments picX, picY, picAngle, picWidth and picHeight come in one run, so a
     * call that swaps two of them, such as width and height, compiles and silently stores the
     * wrong geometry; quizId comes last, after strokeSize.
     */
    public QuizImageAnnotations(String quizImgConfigId, String annotationId, String shape, int picX, int picY, int picAngle, int picWidth, int picHeight, String strokeColor, int strokeSize,String quizId) {
        this.quizImgConfigId = quizImgConfigId;
        this.annotationId = annotationId;
        this.shape = shape;
        this.picX = picX;
        this.picY = picY;
        this.picAngle = picAngle;
        this.picWidth = picWidth;
        this.picHeight = picHeight;
        this.strokeColor = strokeColor;
        this.strokeSize = strokeSize;
        this.quizId=quizId;
    }

    public String getQuizImgConfigId() {
        return quizImgConfigId;
    }

    public String getAnnotationId() {
        return annotationId;
    }

    public String getShape() {
        return shape;
    }

    public int getPicX() {
        return picX;
    }

    public int getPicY() {
        return picY;
    }

    public int getPicAngle() {
        return picAngle;
    }

    public int getPicWidth() {
        return picWidth;
    }

    public int getPicHeight() {
        return picHeight;
    }

    public String getStrokeColor() {
        return strokeColor;
    }

    public int getStrokeSize() {
        return strokeSize;
    }

    public String getQuizId() {
        return quizId;
    }
}
