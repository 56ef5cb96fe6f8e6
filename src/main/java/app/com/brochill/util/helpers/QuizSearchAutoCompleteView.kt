/*
 * Turns typed text into suggestion requests and reports the search state to a listener as plain
 * strings. Each edit first reports "empty" or "loading" from onTextChanged, then afterTextChanged
 * pushes the trimmed, non-blank text into a subject. That subject's pipeline debounces the text,
 * fetches suggestions for the stored language and, on the main thread, fills the adapter and
 * reports "success", "empty" or "no_result_found". The adapter and activity come only from
 * setAdapterForNow; before that call, responses reach the listener alone. The search key and a
 * chosen suggestion both hand a query to the same listener callback that carries the status
 * strings.
 */
package app.com.brochill.util.helpers

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.SuggestionsResponse
import app.com.brochill.networkcoremodule.RetrofitCallAPI
import app.com.brochill.ui.activity.SearchActivity
import app.com.brochill.ui.adapter.SuggestionAdapter
import app.com.brochill.util.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class QuizSearchAutoCompleteView(
    context: Context?, attrs: AttributeSet?
) : AppCompatAutoCompleteTextView(context!!, attrs), TextWatcher,
    AdapterView.OnItemClickListener, SuggestionAdapter.OnItemSelectListener {
    private val predictions: MutableList<String> = ArrayList()
    private var autoCompletePublishSubject: PublishSubject<String> = PublishSubject.create()
    /**
     * Read once at construction, so a later language change in preferences does not reach requests
     * from this instance.
     */
    private val lang: String = AppPreferences.getInstance().getString("language")
    private var searchActivity: SearchActivity? = null
    private var adapter: SuggestionAdapter? = null
    /**
     * One callback carries both status words and real queries, so receivers must tell them apart
     * by value.
     */
    var listener: OnTagSetListener? = null

    init {
        // Runs in init so the pipeline is subscribed before the first text event can be pushed.
        configureAutoComplete()
        this.addTextChangedListener(this)
        onItemClickListener = this
        // Returning false lets the default editor-action handling run as well.
        setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Only a truly empty field is skipped here; whitespace-only text is still passed
                // on as a query.
                if (!text.isNullOrEmpty()) {
                    searchActivity?.hideSearchSuggestion()

                    listener?.onTagChange(text.toString())
                }
            }
            false
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        // Blank text never enters the pipeline, so clearing the field sends no request; for
        // example "  quiz " is sent as "quiz", while "   " sends nothing.
        if (text.toString().trim().isNotEmpty()) {
            onSearchTextChanged(text.toString().trim())
        }
    }

    override fun onTextChanged(
        s: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int
    ) {
        // Because onTextChanged runs before afterTextChanged, "loading" is reported before the
        // text even reaches the debounce.
        if(listener != null) {
            if(s == null || s.isBlank())
                listener?.onTagChange("empty")
            else
                listener?.onTagChange("loading")
        }

        // Keeps the base view's own handling of text changes, such as filtering.
        super.onTextChanged(s, start, lengthBefore, lengthAfter)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    private fun onSearchTextChanged(text: String) {
        autoCompletePublishSubject.onNext(text)
    }

    /**
     * Both references stay nullable; until this is called, adapter updates and hiding the
     * suggestion list are skipped.
     */
    fun setAdapterForNow(suggestionAdapter: SuggestionAdapter, searchActivity: SearchActivity){
        adapter = suggestionAdapter
        this.searchActivity = searchActivity
    }

    private fun configureAutoComplete() {
        // Only text that sits unchanged for 300 ms is queried. switchMap drops the pending
        // response for older text when newer text arrives, so a late reply can't overwrite newer
        // suggestions. retry reports an upstream error to the listener as "no_result_found" (its
        // callers search any other string) and resubscribes.
        autoCompletePublishSubject
            .debounce(300, TimeUnit.MILLISECONDS)
            .switchMap { s: String -> RetrofitCallAPI.getInstanceOfAPIClient()?.getSuggestions(1, s, lang) }
            .retry { e: Throwable ->
                e.printStackTrace()
                // post moves the listener call onto the UI thread, because the retry predicate
                // runs on the background side of the chain.
                post { listener?.onTagChange("no_result_found") }
                true
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ o: Any -> onSuggestionsResponse(o as SuggestionsResponse) },
                { throwable: Throwable -> onSuggestionsError(throwable) })
    }

    /**
     * Runs on the main thread. The field is checked again because it may have been cleared while
     * the request was in flight: suggestions still arrive, but the listener hears "empty" instead
     * of "success".
     */
    private fun onSuggestionsResponse(response: SuggestionsResponse) {
        Utils.log("status: " + response.status)
        if (response.status == "success") {
            val listOfSuggestions =  response.listOfSuggestions

            if (listOfSuggestions != null && listOfSuggestions.isNotEmpty()) {
                adapter?.addSuggestion(listOfSuggestions)

                if(text.toString().trim().isEmpty()){
                    listener?.onTagChange("empty")
                }else{
                    listener?.onTagChange("success")
                }

            } else {
                // A null or empty list is handled the same as a failed status: the listener hears
                // "no_result_found" and old suggestions are removed.
                listener?.onTagChange("no_result_found")
                adapter?.clearSuggestion()
            }
        } else {
            Utils.log("status is " + response.status)
            listener?.onTagChange("no_result_found")
            adapter?.clearSuggestion()
        }
    }

    private fun onSuggestionsError(e: Throwable) {
        e.printStackTrace()
        listener?.onTagChange("error")
        autoCompletePublishSubject = PublishSubject.create()
        Utils.log("Search Error")
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        Utils.log("from auto complete: text: $text")
    }

    interface OnTagSetListener {
        fun onTagChange(query: String)
    }

    fun setTagListener(listener: OnTagSetListener) {
        this.listener = listener
    }

    /**
     * Forwards the tag picked in the adapter as a query.
     */
    override fun OnSuggestionSelectListener(tag: String) {
        listener?.onTagChange(tag)
    }

}
