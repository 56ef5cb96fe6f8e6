/*
 * Immutable description of one text annotation for a quiz image. It holds two string ids, an
 * integer position, angle and size, and a long run of string settings: colour, font, name type,
 * case, prefix, suffix, alignment, font name, font id and font URL. A final quiz id follows. Every
 * value is set once in the constructor and read back through getters. None of the strings are
 * parsed or checked here, so their format is up to whoever builds the object.
 */
package app.com.brochill.database.model;

public class QuizTextAnnotations {

    private final String quizTxtConfigId;

    private final String annotationId;

    /**
     * The four ints are position, angle and size in constructor order; their units are not fixed
     * by this class.
     */
    private final int textX;
    private final int textY;
    private final int textAngle;
    private final int textSize;
    /**
     * textFont and fontName are separate fields, both kept as given, with no check that they
     * agree.
     */
    private final String textColor;
    private final String textFont;
    private final String nameType;
    private final String textCase;
    private final String textPrefix;
    private final String textSuffix;
    private final String textAlign;
    private final String fontName;
    private final String fontBs2Id;
    private final String fontBs2Url;
    private final String quizId;

    /**
     * The constructor takes seventeen positional arguments: two ids, then four ints, then eleven
     * Strings. Ten of those Strings run from textColor to fontBs2Url with quizId right after, so
     * moving an argument within that run, for example prefix and suffix, still compiles but stores
     * text in the wrong field. Every caller must follow this exact order.
     */
    public QuizTextAnnotations(String quizTxtConfigId, String annotationId, int textX, int textY, int textAngle, int textSize, String textColor, String textFont, String nameType, String textCase, String textPrefix, String textSuffix, String textAlign, String fontName, String fontBs2Id, String fontBs2Url,String quizId) {
        this.quizTxtConfigId = quizTxtConfigId;
        this.annotationId = annotationId;
        this.textX = textX;
        this.textY = textY;
        this.textAngle = textAngle;
        this.textSize = textSize;
        this.textColor = textColor;
        this.textFont = textFont;
        this.nameType = nameType;
        this.textCase = textCase;
        this.textPrefix = textPrefix;
        this.textSuffix = textSuffix;
        this.textAlign = textAlign;
        this.fontName = fontName;
        this.fontBs2Id = fontBs2Id;
        this.fontBs2Url = fontBs2Url;
        this.quizId = quizId;
    }

    public String getQuizTxtConfigId() {
        return quizTxtConfigId;
    }

    public String getAnnotationId() {
        return annotationId;
    }

    public int getTextX() {
        return textX;
    }

    public int getTextY() {
        return textY;
    }

    public int getTextAngle() {
        return textAngle;
    }

    public int getTextSize() {
        return textSize;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTextFont() {
        return textFont;
    }

    public String getNameType() {
        return nameType;
    }

    public String getTextCase() {
        return textCase;
    }

    public String getTextPrefix() {
        return textPrefix;
    }

    public String getTextSuffix() {
        return textSuffix;
    }

    public String getTextAlign() {
        return textAlign;
    }

    public String getFontName() {
        return fontName;
    }

    public String getFontBs2Id() {
        return fontBs2Id;
    }

    public String getFontBs2Url() {
        return fontBs2Url;
    }

    public String getQuizId() {
        return quizId;
    }
}
