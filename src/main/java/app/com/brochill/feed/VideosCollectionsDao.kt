/*
 * Suspend-only data access for video collection rows selected by a combined group, language and
 * URL string; callers delete, upsert and read them inside coroutines.
 */
package app.com.brochill.feed

interface VideosCollectionsDao {
    suspend fun deleteVideoCollectionsForSpecificUrlLang(groupLangAndUrl: String)

    suspend fun getVideoCollectionsForSpecificUrlLangPageOne(groupLangAndUrl: String): List<VideoCollectionData>

    suspend fun getVideoCollectionsForSpecificUrlLang(groupLangAndUrl: String): List<VideoCollectionData>

    suspend fun getNVideoCollectionsForSpecificUrlLang(count: Int, groupLangAndUrl: String): List<VideoCollectionData>


    suspend fun upsertVideoCollection(contact: List<VideoCollectionData>)
}
