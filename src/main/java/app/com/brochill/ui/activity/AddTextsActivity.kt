package app.com.brochill.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import app.com.brochill.ui.fragments.MultipleTextsFragment
import app.com.brochill.ui.fragments.SingleTextFragment

/**
 * Asks for the texts of a video template: one text ("texts_count" 1) or a list of them. The texts
 * passed in under "texts" fill the fields; the result is RESULT_OK with the texts under "texts".
 * One text is returned when it is saved, a list when the screen is left.
 */
class AddTextsActivity : CustomBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val texts = intent.getStringArrayListExtra(KEY_TEXTS) ?: ArrayList()
        val single = intent.getIntExtra(KEY_TEXTS_COUNT, 1) <= 1
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(
                android.R.id.content,
                if (single) SingleTextFragment.newInstance(texts.firstOrNull())
                else MultipleTextsFragment.newInstance(texts)
            ).commit()
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                (supportFragmentManager.findFragmentById(android.R.id.content) as? MultipleTextsFragment)
                    ?.let { returnTexts(ArrayList(it.texts)) }
                finish()
            }
        })
    }

    /**
     * Called by SingleTextFragment with the text the user saved.
     */
    fun saveText(text: String) {
        returnTexts(arrayListOf(text))
    }

    private fun returnTexts(texts: ArrayList<String>) {
        setResult(RESULT_OK, Intent().putStringArrayListExtra(KEY_TEXTS, texts))
    }

    companion object {
        const val KEY_TEXTS = "texts"
        const val KEY_TEXTS_COUNT = "texts_count"
    }
}
