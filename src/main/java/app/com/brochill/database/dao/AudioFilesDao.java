package app.com.brochill.database.dao;

import app.com.brochill.database.model.AudioFiles;

import java.util.List;

/**
 * Audio tracks the user trimmed before, keyed by uri.
 */
public interface AudioFilesDao {

    void insertAudioFile(AudioFiles audioFiles);

    List<AudioFiles> getAudioFiles();

    void deleteItem(String uri);

}
