package app.com.brochill.database.dao;

import androidx.lifecycle.LiveData;

import app.com.brochill.database.model.LanguageItem;

import java.util.List;

/**
 * The active languages as last fetched from the server.
 */
public interface LanguageDao {

    void insertLanguages(List<LanguageItem> languages);

    void deleteLanguages();

    LiveData<List<LanguageItem>> getLanguages();

}
