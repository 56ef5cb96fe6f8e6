/*
 * Declares the Room operations on the images_local table, matched by path and ordered by
 * created_at. They cover list inserts that replace clashing rows, deletes by entity or by path, a
 * single lookup, listings newest-first and oldest-first (one as LiveData), and a row count.
 */
package app.com.brochill.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.com.brochill.database.model.ImagesUri;

import java.util.List;

@Dao
public interface QuizVideoFilesDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFile(List<ImagesUri> imagesUriList);

    @Delete
    void deleteAllFiles(ImagesUri imagesUri);

    @Query("Delete from images_local where path=:path")
    void deleteImage(String path);

    /**
     * Takes path as an int, so the value is bound as an integer, not as text.
     */
    @Query("delete from images_local where path=:path")
    void deleteQuizVideoFile(int path);

    @Query("select * from images_local where path=:imagesUri")
    ImagesUri getVideoFile(String imagesUri);

    @Query("select * from images_local order by created_at desc")
    List<ImagesUri> getQuizVideoFiles();

    @Query("select * from images_local order by created_at asc")
    LiveData<List<ImagesUri>> getQuizVideoLiveData();

    @Query("select count(*) from images_local")
    int getCount();
}
