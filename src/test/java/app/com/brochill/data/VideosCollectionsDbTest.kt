/*
 * Uses the database held by the running AppController and checks three of its DAOs: feed
 * collections grouped by a language-and-URL key and page, native ad layout JSON with its time key,
 * and cached bitmaps. Each check writes, overwrites or deletes, then reads back. A change to a DAO
 * query shows up here as a wrong list, a wrong count or a row that should be gone.
 */
package app.com.brochill.data

import android.graphics.Bitmap
import app.com.brochill.feed.CacheImageData
import app.com.brochill.feed.DynamicNativeAdJson
import app.com.brochill.feed.DynamicNativeTimeKey
import app.com.brochill.feed.VideoCollectionData
import app.com.brochill.util.AppController
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's feed cache database (AppController.db): each of its DAOs reads back what it wrote. */
@RunWith(RobolectricTestRunner::class)
class VideosCollectionsDbTest {
    @Test
    fun everyDaoReadsBackWhatItWrote() = runBlocking {
        val db = AppController.getInstance().db

        // feed rows as CentralizedFeedViewModel caches them: keyed by language and url, page one first
        fun row(cacheId: String, id: String, page: Int, title: String) = Gson().fromJson(
            """{"cache_id":"$cacheId","id":"$id","title":"$title","groupLangAndUrl":"1|feed","currentPage":$page,
               "tags":[],"collections":[{"collection_id":"c1","name":"Row","english_title":"Row","access_type":"free"}]}""", VideoCollectionData::class.java
        )
        // The rows are built with Gson from JSON, so the mapping of names such as cache_id and
        // collection_id onto VideoCollectionData is covered too. Row a is written twice. The
        // page-one query returning only "First again" shows that upsert replaces by cache_id, and
        // that row b, on page 2, is left out.
        db.dao.upsertVideoCollection(listOf(row("a", "1", 1, "First"), row("b", "2", 2, "Second")))
        db.dao.upsertVideoCollection(listOf(row("a", "1", 1, "First again")))
        assertEquals(listOf("First again"), db.dao.getVideoCollectionsForSpecificUrlLangPageOne("1|feed").map { it.title })
        val all = db.dao.getVideoCollectionsForSpecificUrlLang("1|feed")
        // Rows come back a before b, matching their pages, and the nested collection_id survives
        // the round trip as collectionId.
        assertEquals(listOf("a", "b"), all.map { it.cache_id })
        assertEquals("c1", all[0].collections!![0].collectionId)
        // A limit of 1 returns one row even though two are stored under the group.
        assertEquals(1, db.dao.getNVideoCollectionsForSpecificUrlLang(1, "1|feed").size)
        db.dao.deleteVideoCollectionsForSpecificUrlLang("1|feed")
        assertEquals(0, db.dao.getVideoCollectionsForSpecificUrlLang("1|feed").size)

        // native ad layouts (AppController, AdsRepo)
        val ads = db.getNativeAdsLayout()
        ads.upsertJsonData(listOf(DynamicNativeAdJson(5, "layout_a", "{\"v\":1}")))
        // The second write under the same layout name replaces the first, so both the JSON and the
        // time key (6) come from it.
        ads.upsertJsonData(listOf(DynamicNativeAdJson(6, "layout_a", "{\"v\":2}")))
        assertEquals("{\"v\":2}", ads.getAdJsonString("layout_a"))
        assertEquals(listOf(DynamicNativeTimeKey("layout_a", 6)), ads.getTimeKey())

        // cached images (CentralizedFeedViewModel)
        val bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888)
        db.cacheImageDao.upsertBitmap(CacheImageData("https://example.org/a.png", bitmap))
        // Width 4 from the 4x3 bitmap shows the image decodes back as stored, and the null after
        // deleting shows the row is gone.
        assertEquals(4, db.cacheImageDao.getBitmap("https://example.org/a.png")!!.width)
        db.cacheImageDao.deleteBitmap("https://example.org/a.png")
        assertNull(db.cacheImageDao.getBitmap("https://example.org/a.png"))
    }
}
