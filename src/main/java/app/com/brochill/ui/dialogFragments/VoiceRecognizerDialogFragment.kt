package app.com.brochill.ui.dialogFragments

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import app.com.brochill.R
import app.com.brochill.databinding.FragmentVoiceRecognizerDialogBinding
import app.com.brochill.helpers.AnalyticsHelper
import app.com.brochill.util.AppController
import app.com.brochill.util.Utils

import java.util.ArrayList
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class VoiceRecognizerDialogFragment : DialogFragment(), RecognitionListener {
    private var mSpeechRecognizer: SpeechRecognizer? = null
    private lateinit var mSpeechRecognizerIntent: Intent
    private var signal: VoiceRecognizerInterface? = null

    private var binding: FragmentVoiceRecognizerDialogBinding? = null
    private var resultJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_voice_recognizer_dialog,
            container,
            false
        )

        activity?.let {
            val mTracker = AppController.getDefaultTracker()
            val ah = AnalyticsHelper()
            ah.logScreenView(mTracker, this.javaClass.simpleName, "Voice Search")
        }

        mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(context)

        mSpeechRecognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            // Partial results are requested so that onPartialResults can stream text into the
            // label while the user speaks.
            putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
        }

        startListening()

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Cancelling with back or an outside tap reports dismissThis. The result path reports
        // spokenText instead.
        dialog!!.setOnCancelListener {
            resultJob?.cancel()
            signal?.dismissThis()
            Log.e("VoiceFragemnt", "outside clicked")
        }

        // Tapping the retry label restarts recognition and restores the listening layout.
        binding?.stateTV?.setOnClickListener { startListening() }

        return binding?.root
    }

    /**
     * The listener is set again before every start, and the UI is reset to the listening state.
     */
    fun startListening() {
        mSpeechRecognizer?.setRecognitionListener(this)
        mSpeechRecognizer?.startListening(mSpeechRecognizerIntent)
        changeUIStateToListening()
    }

    /**
     * Called when the endpointer is ready for the user to start speaking.
     *
     * @param params parameters set by the recognition service.
     */
    override fun onReadyForSpeech(params: Bundle?) {
        Utils.log("onReadyForSpeech")
    }

    /**
     * The user has started to speak.
     */
    override fun onBeginningOfSpeech() {
        Utils.log("onBeginningOfSpeech")
    }

    /**
     * The sound level in the audio stream has changed.
     *
     * @param rmsdB the new RMS dB value
     */
    override fun onRmsChanged(rmsdB: Float) {
        Utils.log("onRmsChanged")
    }

    /**
     * More sound has been received.
     *
     * @param buffer a buffer containing the captured audio.
     */
    override fun onBufferReceived(buffer: ByteArray?) {
        Utils.log("onBufferReceived")
    }

    /**
     * Called after the user stops speaking.
     */
    override fun onEndOfSpeech() {
        Utils.log("onEndOfSpeech")
    }

    /**
     * A network or recognition error occurred.
     *
     * @param error code is defined in [android.speech.SpeechRecognizer]
     */
    override fun onError(error: Int) {
        // Every error code switches to the retry layout, where the label restarts recognition.
        changeUIStateToRetry()
    }

    /**
     * Called when recognition results are ready.
     *
     * @param results the recognition results. To retrieve the results in [ArrayList] format use [Bundle.getStringArrayList] with [SpeechRecognizer.RESULTS_RECOGNITION] as a parameter.
     */
    override fun onResults(results: Bundle?) {
        // A missing result list returns early, so the dialog stays open showing its last text and
        // the listener is not called.
        val matches: ArrayList<String> = results!!.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION) ?: return
        var text = ""
        // Only the entry at index 0 is kept. An empty list leaves text empty, and that empty text
        // is still forwarded before dismissal.
        matches.forEachIndexed { index, key ->
            if (index == 0) {
                text = key
            }
        }
        // Only a lowercase first character is title-cased, so "play music" is shown as "Play
        // music".
        binding?.listeningTv?.text = text.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        }

        Utils.log("voice result: $text")

        // The one-second delay keeps the final text visible before the listener receives it and
        // the dialog closes. dismissAllowingStateLoss does not throw if state was already saved by
        // then.
        resultJob = CoroutineScope(Dispatchers.Main).launch {
            delay(1000)
            signal?.spokenText(text)
            dismissAllowingStateLoss()
        }
    }

    /**
     * Called when partial recognition results are available.
     *
     * @param partialResults the returned results. To retrieve the results in ArrayList&lt;String&gt; format use [Bundle.getStringArrayList] with [SpeechRecognizer.RESULTS_RECOGNITION] as a parameter
     */
    override fun onPartialResults(partialResults: Bundle?) {
        Utils.log("onPartialResults")
        val resultList: ArrayList<String>? = partialResults?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
        if (resultList == null) {
            Utils.log("No partial results")
        } else {
            Utils.log("Printing partial results: ")
            // Each entry overwrites the label, so the last entry in the list is the one left on
            // screen.
            for (key in resultList) {
                Utils.log(key)
                binding?.listeningTv?.text = key.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }
            }
        }
    }

    /**
     * Called for other recognition events.
     *
     * @param eventType the type of the occurred event
     * @param params a Bundle containing the passed parameters
     */
    override fun onEvent(eventType: Int, params: Bundle?) {
        Utils.log("onEvent")
    }

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @param listener receives the spoken text and dismiss events.
         * @return A new instance of fragment VoiceRecognizerDialogFragment.
         */
        @JvmStatic
        fun newInstance(listener: VoiceRecognizerInterface): VoiceRecognizerDialogFragment {
            // The listener lives only in this field, not in the arguments Bundle. An instance
            // recreated from saved state therefore starts with it null, and its callbacks are
            // skipped.
            return VoiceRecognizerDialogFragment().apply { signal = listener }
        }
    }

    fun changeUIStateToListening() {
        binding?.displayTV?.text = "Speak Now"
        binding?.stateTV?.visibility = GONE
        binding?.listeningTv?.visibility = VISIBLE
        binding?.listeningTv?.text = "Listening..."
        binding?.listeningDots?.visibility = VISIBLE
        binding?.errorImage?.visibility = GONE
        binding?.micImage?.visibility = VISIBLE
    }

    fun changeUIStateToRetry() {
        binding?.displayTV?.text = "Didn't catch that. Try\nSpeaking again"
        binding?.stateTV?.visibility = VISIBLE
        binding?.listeningTv?.visibility = GONE
        binding?.micImage?.visibility = INVISIBLE
        binding?.errorImage?.visibility = VISIBLE
        binding?.listeningDots?.visibility = GONE
    }

    /**
     * destroy() releases the recognizer. Nulling the field turns any later ?. calls on it into
     * no-ops.
     */
    override fun onDestroy() {
        resultJob?.cancel()
        if (mSpeechRecognizer != null) {
            mSpeechRecognizer?.destroy()
            mSpeechRecognizer = null
        }
        super.onDestroy()
    }

    /**
     * This style is used when the dialog window is built.
     */
    override fun getTheme(): Int {
        return R.style.ThemeRoundedDialog
    }
}
