/*
 * Starts Koin with the questionnaire's data module on the Robolectric application and takes the
 * DataPointsDb it provides. It checks that two of that database's DAOs give back what they stored:
 * a cached bitmap is read back and then removed by its URL, and a second answer under the same
 * child question id replaces the first. Koin is started inside the test and stopped after it, so a
 * later test can start it again.
 */
package app.com.brochill.data

import android.graphics.Bitmap
import com.data.userdata.data.local.relational.DataPointsDb
import com.data.userdata.data.model.AnswerRemote
import com.data.userdata.data.model.CacheImageData
import com.data.userdata.di.dataPointsModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The questionnaire's database as its Koin module builds it (data_points.db): the DAOs the job tests don't reach,
 * the image cache and the old answers, read back what they wrote.
 */
@RunWith(RobolectricTestRunner::class)
class DataPointsDbTest {
    @After
    fun release() {
        // Koin's global context holds one started application at a time, and startKoin fails if
        // one is already running; stopping it here lets the next test start a fresh one.
        GlobalContext.stopKoin()
    }

    @Test
    fun imageCacheAndOldAnswersReadBackWhatTheyWrote() = runBlocking {
        val db = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(dataPointsModule)
        }.koin.get<DataPointsDb>()

        val bitmap = Bitmap.createBitmap(5, 2, Bitmap.Config.ARGB_8888)
        db.cacheImageDao.upsertBitmap(CacheImageData("https://example.org/q.png", bitmap))
        // The width of 5 from the 5x2 bitmap shows the stored image decodes back with its own
        // dimensions, not just that a row exists.
        assertEquals(5, db.cacheImageDao.getBitmap("https://example.org/q.png")!!.width)
        db.cacheImageDao.deleteBitmap("https://example.org/q.png")
        assertNull(db.cacheImageDao.getBitmap("https://example.org/q.png"))

        db.oldAnswersDao.upsertAnswers(listOf(AnswerRemote("gender", listOf("male"))))
        // The key "gender" is written twice, and the later check expects only ["female"], so
        // upsert has to replace the row rather than add a second one.
        db.oldAnswersDao.upsertAnswers(listOf(AnswerRemote("gender", listOf("female"))))
        assertEquals(listOf("female"), db.oldAnswersDao.getAnswer("gender")!!.answerIds)
        db.oldAnswersDao.deleteByChildQuestionId("gender")
        assertNull(db.oldAnswersDao.getAnswer("gender"))
    }
}
