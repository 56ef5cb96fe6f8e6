/*
 * Lets the user build an editable list of text entries. Typed text is appended to a RecyclerView
 * adapter through the add button or the keyboard's Done action, and touch gestures are handled by
 * SimpleItemTouchHelperCallback wired to that same adapter. Previously saved titles are read
 * through the DAO on a background executor and handed to the adapter on the UI thread. Callers
 * read the current entries back with getTexts, which depends on the adapter created in
 * onCreateView.
 */
package app.com.brochill.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;
import app.com.brochill.database.AppDatabase;
import app.com.brochill.database.dao.QuizVideoTextDao;
import app.com.brochill.database.model.VideoTexts;
import app.com.brochill.ui.adapter.TextAdapter;
import app.com.brochill.util.AppExecutors;
import app.com.brochill.util.helpers.SimpleItemTouchHelperCallback;

import java.util.ArrayList;
import java.util.List;

public class MultipleTextsFragment extends Fragment implements  View.OnClickListener {

    private EditText mText;
    private TextAdapter adapter;
    private QuizVideoTextDao quizVideoTextDao;
    public static final String ARG_TEXTS = "texts";

    /**
     * Stores the given list in the arguments Bundle under ARG_TEXTS, so it is kept with the
     * fragment's arguments across recreation.
     */
    public static Fragment newInstance(ArrayList<String> texts) {

        Fragment fragment = new MultipleTextsFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_TEXTS, texts);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_multiple_texts, container, false);
        // The DAO must be set before loadOldTitles runs, because the background task reads this
        // field.
        quizVideoTextDao = AppDatabase.getsInstance(getContext()).quizVideoTextDao();


        mText = rootView.findViewById(R.id.text);
        // Returning true for Done consumes the action after adding the text, while any other
        // action returns false and keeps its default handling.
        mText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                addText();
                return true;
            }
            return false;
        });
        rootView.findViewById(R.id.addText).setOnClickListener(this);
        RecyclerView totalTexts = rootView.findViewById(R.id.totalTexts);
        totalTexts.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        totalTexts.setHasFixedSize(true);

        totalTexts.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));

        adapter =  new TextAdapter();
        totalTexts.setAdapter(adapter);
        ItemTouchHelper.Callback callback =
                new SimpleItemTouchHelperCallback(adapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(totalTexts);

        // load old titles
        loadOldTitles();

        return rootView;
    }

    /**
     * The query runs on the disk executor so it does not block the UI thread. An empty result
     * leaves the adapter untouched. Each row's name is copied into a new list before being posted.
     */
    private void loadOldTitles() {
        AppExecutors.getsInstance().diskIO().execute(() -> {
            List<VideoTexts> textsList = quizVideoTextDao.getTitles();
            if(textsList.size() > 0){
                ArrayList<String> preTexts = new ArrayList<String>();
                for (VideoTexts videoTexts: textsList){
                    preTexts.add(videoTexts.getName());
                }

                // The fragment may be detached by the time the query finishes, so the UI update is
                // skipped when there is no activity.
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> adapter.setData(preTexts));
                }

            }
        });
    }

    /**
     * The adapter is only assigned in onCreateView, so this must not be called before the view
     * exists.
     */
    public List<String> getTexts(){
        return adapter.getTextItems();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addText:
                addText();
                break;

        }
    }

    /**
     * Empty input is ignored, but whitespace-only text is still added because nothing is trimmed.
     * The field is cleared after adding so the next entry starts blank.
     */
    private void addText() {

        if(!mText.getText().toString().isEmpty()){
            adapter.addText(mText.getText().toString());
            mText.setText(null);
        }
    }
}
