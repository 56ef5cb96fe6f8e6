/*
 * Checks the questionnaire's rules one at a time, below the UI flow. It covers which visit numbers
 * of a screen ask, how local question history merges with the server's metadata, which question
 * the history DAO picks as pending, and what the repository posts. Tests that need the repository
 * build it through repository(), which logs in against the stub server and starts Koin with the
 * data-points module. That is why release() stops Koin and the device after every test. waitUntil
 * drains the main looper between checks because the repository and view model finish their work
 * after the call returns.
 */
package app.com.brochill.datapoints

import android.os.Looper
import android.widget.RadioButton
import androidx.fragment.app.FragmentActivity
import androidx.room.Room
import app.com.brochill.R
import app.com.brochill.StubServer
import app.com.brochill.Touch
import com.data.userdata.data.DataPointsRepository
import com.data.userdata.data.local.relational.DataPointsDb
import com.data.userdata.data.model.Answer
import com.data.userdata.data.model.HelperDataStatus
import com.data.userdata.data.model.IndividualHelperData
import com.data.userdata.data.model.QuestionHistory
import com.data.userdata.data.model.QuestionMetaData
import com.data.userdata.data.model.Resource
import com.data.userdata.databinding.RadioItemViewBinding
import com.data.userdata.di.dataPointsModule
import com.data.userdata.ui.views.customView.viewModel.DataPointsViewModel
import com.data.userdata.ui.views.recycler.model.UserDataInputs
import com.data.userdata.ui.views.recycler.viewHolder.UserDataViewHolder
import com.data.userdata.util.Utils
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date
import app.com.brochill.util.Utils as AppUtils

/** The rules the questionnaire rests on: when a screen visit asks, which question is pending, what is posted. */
@RunWith(RobolectricTestRunner::class)
class DataPointsRulesTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.start()
        }
    }

    @After
    fun release() {
        GlobalContext.stopKoin()
        Device.release()
    }

    @Test
    fun screenVisitsThatAsk() {
        // start 2, offset 3, total 2: the 2nd and the 5th visit of the screen
        assertEquals(listOf(2, 5), (1..12).filter { Utils.isValidInput(2, 3, 2, it) })
    }

    @Test
    fun historyMergeKeepsShownCountUntilReset() {
        val now = Date().time
        // kept was shown 1 s ago and reset 60 s ago, while the remote metadata carries 30_000 ms
        // as its fifth argument. Only reset's age exceeds that, so its shownCount returns to 0
        // while kept keeps 2.
        val local = listOf(
            QuestionHistory("kept", priority = 1, repeatTime = 3, shownCount = 2, shownTime = now - 1_000),
            QuestionHistory("reset", priority = 1, repeatTime = 3, shownCount = 2, shownTime = now - 60_000),
            QuestionHistory("dropped", priority = 1, repeatTime = 3, shownCount = 1, shownTime = now),
        )
        // dropped has no remote entry and is missing from the merge, while new has no local entry
        // and starts at shownCount 0.
        val remote = listOf(
            QuestionMetaData("kept", 5, 4, null, 30_000, null),
            QuestionMetaData("reset", 5, 4, null, 30_000, null),
            QuestionMetaData("new", 2, 3, null, null, null),
        )
        val merged = with(Utils) { local.updatePriorityAndShowCount(remote) }.associateBy { it.questionId }
        assertEquals(setOf("kept", "reset", "new"), merged.keys)
        assertEquals(2, merged.getValue("kept").shownCount)
        // The priority of 5 comes from the remote entry and replaces the local 1.
        assertEquals(5, merged.getValue("kept").priority)
        assertEquals(0, merged.getValue("reset").shownCount)
        assertEquals(0, merged.getValue("new").shownCount)
    }

    @Test
    fun pendingQuestionIsTheLeastShownThatIsDue() = runBlocking {
        // An in-memory Room database, closed at the end, keeps this test apart from the
        // data_points.db that Koin builds.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DataPointsDb::class.java).build()
        val history = db.questionHistoryDao
        val now = Date().time
        history.addQuestions(
            listOf(
                QuestionHistory("fresh", 1, 3),
                // a question shown n times waits n x 10 s
                QuestionHistory("waiting", 1, 3, shownCount = 1, shownTime = now - 5_000),
                QuestionHistory("due", 1, 3, shownCount = 1, shownTime = now - 20_000),
            )
        )
        // fresh, never shown, is picked first. With fresh in the first (excluded) list, due wins:
        // it was shown once 20 s ago, past its 10 s wait, while waiting was shown only 5 s ago.
        assertEquals("fresh", history.getCurrentQuestionIdExcludingFullyAnswered(emptyList(), emptyList()))
        assertEquals("due", history.getCurrentQuestionIdExcludingFullyAnswered(listOf("fresh"), emptyList()))
        // With fresh and due excluded, only waiting is left, and it is not yet due, so nothing is
        // returned.
        assertNull(history.getCurrentQuestionIdExcludingFullyAnswered(listOf("fresh", "due"), emptyList()))
        // Once fresh is marked attempted it is no longer picked first, so due comes back even with
        // nothing excluded.
        history.markQuestionAsAttempted("fresh")
        assertEquals("due", history.getCurrentQuestionIdExcludingFullyAnswered(emptyList(), emptyList()))
        db.close()
    }

    @Test
    fun fullyAnsweredQuestionIsSkipped() = runBlocking {
        // done already has an answer in answersDao and is expected to be skipped. dp1 wins even
        // though it was shown once, because a shownTime of 0 makes it long due.
        val (repository, db) = repository()
        db.questionHistoryDao.addQuestions(
            listOf(QuestionHistory("done", 1, 3), QuestionHistory("dp1", 1, 3, shownCount = 1, shownTime = 0))
        )
        db.answersDao.addAnAnswer(Answer("done_child", listOf("x"), "done", 1))
        repository.getCurrentQuestion()
        // getCurrentQuestion() returns before the parent question is set, so the test polls for
        // it.
        waitUntil { repository.getCurrentParentQuestion() != null }
        assertEquals("dp1", repository.getCurrentParentQuestion()?.parentQuestionId)
    }

    @Test
    fun partlyAnsweredQuestionIsPostedAsNotFullyAnswered() = runBlocking {
        val (repository, db) = repository()
        db.questionHistoryDao.addQuestions(listOf(QuestionHistory("dp2", 1, 3)))
        // There are two answers under dp2. Emptying age leaves the question partly answered, so
        // the post should carry is_fully_answered false, city ["pune"] and an empty age array.
        db.answersDao.addAnAnswer(Answer("city", listOf("pune"), "dp2", 2))
        db.answersDao.addAnAnswer(Answer("age", listOf("30"), "dp2", 2))
        repository.setAnswerToEmptyInLocalDb("age")

        // The post goes out at once, and the stub server appends it to dp_answers, where the
        // checks below read the last entry.
        assertTrue(repository.postUserAnswersToRemote())
        val answers = JSONObject(StubServer.state()).getJSONArray("dp_answers")
        val posted = answers.getJSONObject(answers.length() - 1)
        assertEquals("dp2", posted.getString("question_id"))
        assertFalse(posted.getBoolean("is_fully_answered"))
        assertEquals("pune", posted.getJSONObject("answer_value").getJSONArray("city").getString(0))
        assertEquals(0, posted.getJSONObject("answer_value").getJSONArray("age").length())
    }

    @Test
    fun submitNeedsAnAnswer() {
        // Only the repository half of the pair is needed here; the database is dropped.
        val viewModel = DataPointsViewModel(repository().first)
        assertFalse(viewModel.shouldMoveToNextPage("gender"))
        // updateAnswer stores the answer after the call returns, so the map is polled before the
        // check; an empty list removes the entry again.
        viewModel.updateAnswer("dp1", "gender", listOf("female"))
        waitUntil { viewModel.answersMap.containsKey("gender") }
        assertTrue(viewModel.shouldMoveToNextPage("gender"))
        // an emptied answer takes the answer back
        viewModel.updateAnswer("dp1", "gender", emptyList())
        waitUntil { !viewModel.answersMap.containsKey("gender") }
        assertFalse(viewModel.shouldMoveToNextPage("gender"))
    }

    @Test
    fun radioOptionsSkipAHelperEntryWithoutAnswer() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The app theme is set before inflating so the layout's themed attributes resolve.
        activity.setTheme(R.style.AppTheme)
        val binding = RadioItemViewBinding.inflate(activity.layoutInflater)
        activity.setContentView(binding.root)
        val helper = listOf(
            IndividualHelperData("male", listOf("Male")),
            IndividualHelperData("none", emptyList()),
            IndividualHelperData("female", listOf("Female")),
            IndividualHelperData("other", listOf("Other")),
        )
        val radio = UserDataInputs.Radio(
            true, HelperDataStatus.Required(Resource.Success(helper)), -2, null, null, null, null, null,
            -2, -2, null, null, null, null, null, null
        )
        var stored: List<String>? = null
        // The first lambda supplies the stored answer ["female"], and the second receives the ids
        // chosen on a tap. Idling the looper lets posted view work finish before the group is
        // read.
        UserDataViewHolder.RadioViewHolder(binding).initRadio(activity, radio, { listOf("female") }) { stored = it }
        shadowOf(Looper.getMainLooper()).idle()

        val group = binding.materialRadioGroup
        // The "none" entry has no label and yields no button, so three buttons remain and Other
        // sits at index 2.
        assertEquals(listOf("Male", "Female", "Other"), (0 until group.childCount).map { (group.getChildAt(it) as RadioButton).text.toString() })
        // the stored answer is checked again
        assertEquals("Female", group.findViewById<RadioButton>(group.checkedRadioButtonId).text.toString())
        Touch.tap(group.getChildAt(2))
        // Tapping Other passes its id, "other", to the second lambda, replacing the earlier
        // choice.
        assertEquals(listOf("other"), stored)
    }

    /** The repository as DataPoints builds it from the module's Koin definitions and the app's init data, signed in. */
    private fun repository(): Pair<DataPointsRepository, DataPointsDb> {
        val app = RuntimeEnvironment.getApplication()
        // The device is prepared here rather than in a @Before, so only tests that build the
        // repository prepare it, while release() always releases it.
        Device.prepare()
        val login = DataPointsJobTest.post(StubServer.start() + "/api/oauth/google?auth_code=dp-rules")
        val koin = startKoin {
            androidContext(app)
            modules(dataPointsModule)
        }.koin
        // The app's init data supplies the base URLs and the storage key, which go to the
        // repository's Koin definition as parameters in this order.
        val init = AppUtils.getDataPointsInitData()
        val repository = koin.get<DataPointsRepository> {
            parametersOf(app, init.baseUrlApis, init.baseUrlStorage, init.storageAuthKey)
        }
        // The access and refresh tokens from the stub login go in as a pair, so the repository's
        // calls are made signed in.
        repository.initDataPoints(
            login.getString("access_token") to login.getString("refresh_token"), false, app, init.defaultQuery
        )
        // koin.get() takes DataPointsDb from the pair's declared second type.
        return repository to koin.get()
    }

    private fun waitUntil(done: () -> Boolean) {
        // Runs at most 50 rounds of about 100 ms each. On timeout it returns without failing, and
        // the assertion that follows reports the problem.
        for (i in 0 until 50) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
    }
}
