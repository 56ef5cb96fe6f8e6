package app.com.brochill.database.model.userhistory;

import java.util.LinkedList;

/**
 * A guest's recent searches, kept as one row in userHistory. The list is stored as JSON text.
 */
public class UserHistory {
    private int id;
    private String title;
    private LinkedList<String> listOfSearchHistory;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public LinkedList<String> getListOfSearchHistory() {
        return listOfSearchHistory;
    }

    public void setListOfSearchHistory(LinkedList<String> listOfSearchHistory) {
        this.listOfSearchHistory = listOfSearchHistory;
    }
}
