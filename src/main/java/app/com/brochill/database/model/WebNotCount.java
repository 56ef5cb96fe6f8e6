package app.com.brochill.database.model;

/**
 * The web tab badge counter, one row in web_not_count keyed by id.
 */
public class WebNotCount {
    private final int id;
    private final int count;

    public WebNotCount(int id, int count) {
        this.id = id;
        this.count = count;
    }

    public int getId() {
        return id;
    }

    public int getCount() {
        return count;
    }
}
