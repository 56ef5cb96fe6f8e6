/*
 * Runs the quiz-report flow inside an activity. An anchored popup menu, or an immediate check when
 * there is no anchor view, leads to login if needed and then to the report reasons. The reasons
 * appear in a CustomDialogListView with an extra "others" row for free text. They come from the
 * TinyDB cache when it holds names, and otherwise from ReportSuggestionRepo, whose response also
 * refills the cache. A picked reason goes to CommentRepo.reportQuiz and free text goes to
 * reportQuizOthers. Both observe the shared report LiveData with this activity as owner and show
 * the outcome as a toast.
 */
package app.com.brochill.ui.fragments.studiodetail;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import app.com.brochill.CustomDialogListView;
import app.com.brochill.R;
import app.com.brochill.helpers.Resource;
import app.com.brochill.network.model.ReportItem;
import app.com.brochill.network.model.ReportSuggestionResponse;
import app.com.brochill.network.model.quiz_details.VideoDetailResponse;
import app.com.brochill.networkcoremodule.RetrofitCallAPI;
import app.com.brochill.repository.CommentRepo;
import app.com.brochill.repository.ReportSuggestionRepo;
import app.com.brochill.ui.activity.CustomBaseActivity;
import app.com.brochill.ui.adapter.QuizAdapterNew;
import app.com.brochill.ui.fragments.LoginFrag;
import app.com.brochill.util.AuthUtils;
import app.com.brochill.util.TinyDB;
import app.com.brochill.util.Utils;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class LoginBaseActivity extends CustomBaseActivity implements QuizAdapterNew.AdapterListener {

    /**
     * Holds the open login dialog so the result callback can dismiss it. Each clickForLogin call
     * replaces it.
     */
    LoginFrag loginFragment;

    @Override
    public void clickForLogin(View v, String quizId) {
        loginFragment = LoginFrag.newInstance(new LoginFrag.SocialLoginResult() {
            @Override
            public void onSignin(String loginResponse) {

            }

            @Override
            public void onSigninResult(String s) {
                // The dialog is dismissed whatever the outcome. Only "success" resumes the flow,
                // at getReportSuggestions, which may fetch reasons if the cache is empty.
                if (loginFragment != null)
                    loginFragment.dismiss();
                if (s.equals("success")) {
                    getReportSuggestions(quizId);
                }
            }
        });
        // Uses the activity's support fragment manager.
        FragmentTransaction fmTransaction = getSupportFragmentManager().beginTransaction();
        loginFragment.show(fmTransaction, loginFragment.getTag());
    }

    @Override
    public void report(View view, String quizId) {
        createReport(view, quizId);
    }


    private void reportQuizOthers(String suggestion, String quizId) {
        CommentRepo commentRepo = CommentRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());
        // Removes observers this activity added for earlier reports, so one result shows one
        // toast.
        commentRepo.getReportEvent().removeObservers(this);
        // The LiveData replays its current value to a new observer. Comparing by reference with
        // that value skips the old result.
        final Resource<VideoDetailResponse> previousResult = commentRepo.getReportEvent().getValue();
        commentRepo.getReportEvent().observe(this, new Observer<Resource<VideoDetailResponse>>() {
            @Override
            public void onChanged(Resource<VideoDetailResponse> commentResponse) {
                if (commentResponse == previousResult) {
                    return;
                }
                if (commentResponse.status == Resource.Status.SUCCESS) {
                    Utils.Companion.flog("reported Successfully");
                    Toast.makeText(LoginBaseActivity.this,"Reported Successfully",Toast.LENGTH_SHORT).show();
                } else {
                    Utils.Companion.flog("reported error");
                    Toast.makeText(LoginBaseActivity.this,commentResponse.message,Toast.LENGTH_SHORT).show();
                }
            }
        });

        // With a null quizId the observer stays registered, but no request is made.
        if (quizId != null) {
            Utils.Companion.flog("caall report image comment");
            // Sends the typed text instead of a ReportItem, with the content type fixed as
            // "video".
            commentRepo.reportQuizOthers(suggestion, quizId, "video");

        }
    }

    private void reportQuiz(ReportItem suggestion, String quizId) {

        suggestion.getId();
        CommentRepo commentRepo = CommentRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());
        // Same reason as in reportQuizOthers: old observers for this activity are removed first so
        // each result shows one toast.
        commentRepo.getReportEvent().removeObservers(this);
        // The replayed old value is kept so onChanged can ignore it.
        final Resource<VideoDetailResponse> previousResult = commentRepo.getReportEvent().getValue();
        commentRepo.getReportEvent().observe(this, new Observer<Resource<VideoDetailResponse>>() {
            @Override
            public void onChanged(Resource<VideoDetailResponse> commentResponse) {
                if (commentResponse == previousResult) {
                    return;
                }
                if (commentResponse.status == Resource.Status.SUCCESS) {
                    Utils.Companion.flog("reported Successfully");
                    Toast.makeText(LoginBaseActivity.this,"Reported Successfully",Toast.LENGTH_SHORT).show();
                } else {
                    Utils.Companion.flog("reported error");
                    Toast.makeText(LoginBaseActivity.this,commentResponse.message,Toast.LENGTH_SHORT).show();
                }
            }
        });

        // With a null quizId nothing is sent. Otherwise the chosen item goes out with the content
        // type "video".
        if (quizId != null) {
            Utils.Companion.flog("caall report image comment");
            commentRepo.reportQuiz(quizId, suggestion, "video");

        }
    }

    private void showReportSuggestionDialog(ArrayList<ReportItem> response, String quizId) {
        // The rows are the reason names in order, followed by "others". A row below
        // response.size() maps to response.get(row), and the last row is the free-text entry. For
        // example, [Spam, Abuse] shows Spam, Abuse, others.
        ArrayList<String> reportList = new ArrayList<>();
        for (int i = 0; i < response.size(); i++)
            reportList.add(response.get(i).getSuggestionName());
        reportList.add("others");
        CustomDialogListView addReportDialog = new CustomDialogListView(this, reportList, quizId, null);
        addReportDialog.show();
        // Free-text path: the dialog hands back the text and a quiz id, which go to
        // reportQuizOthers. Returning null satisfies the Kotlin Unit return from Java.
        addReportDialog.setOnclickOthers((suggestion, reportedQuizId) -> {
            reportQuizOthers(suggestion, reportedQuizId);
            return null;
        });

        // Uses the reported position directly as an index into response. The "others" row's
        // position equals response.size(), so that position must not reach this listener or get
        // throws.
        Function2<Integer, String, Unit> reportSuggestionOnClickListener = new Function2<Integer, String, Unit>() {
            @Override
            public Unit invoke(Integer position, String s) {
                reportQuiz(response.get(position), quizId);
                return null;
            }
        };
        addReportDialog.setOnclick(reportSuggestionOnClickListener);
        // A tap outside the dialog does not close it.
        addReportDialog.setCanceledOnTouchOutside(false);
    }

    void getReportSuggestions(String quizId) {
        TinyDB tinyDB = new TinyDB(this);
        // Only the name list decides whether the cache is used. If it is empty, the reasons are
        // fetched from the network instead.
        if (tinyDB.getListString("report_suggestion_list").isEmpty()) {
            getReportSuggestionsApi( quizId);
        } else {
            ArrayList<String> stringArrayList = tinyDB.getListString("report_suggestion_list");
            ArrayList<String> stringArrayListId = tinyDB.getListString("report_suggestion_list_id");
            ArrayList<ReportItem> reportSuggestionArrayList = new ArrayList<>();
            // The two cached lists are paired by index into ReportItems, so the id list must be at
            // least as long as the name list.
            for (int i = 0; i < stringArrayList.size(); i++) {
                ReportItem reportSuggestion = new ReportItem();
                reportSuggestion.setId(stringArrayListId.get(i));
                reportSuggestion.setSuggestionName(stringArrayList.get(i));
                reportSuggestionArrayList.add(reportSuggestion);
            }
            showReportSuggestionDialog(reportSuggestionArrayList, quizId);
        }
    }

    private void getReportSuggestionsApi(String quizId) {
        ReportSuggestionRepo reportSuggestionRepo = ReportSuggestionRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());
        // Starts the fetch and then registers the observer. On registration a new observer
        // receives the LiveData's current value, then any later updates.
        reportSuggestionRepo.getReportSuggestions("quiz");
        reportSuggestionRepo.getSuggestionEvent().removeObservers(this);
        reportSuggestionRepo.getSuggestionEvent().observe(this, new Observer<Resource<ReportSuggestionResponse>>() {
            @Override
            public void onChanged(Resource<ReportSuggestionResponse> reportSuggestionResponseResource) {
                // On success the response becomes ReportItems plus two parallel string lists,
                // filled in the same order. Any other status is only logged, and no dialog
                // appears.
                if (reportSuggestionResponseResource.status == Resource.Status.SUCCESS) {
                    ReportSuggestionResponse reportSuggestionResponse = reportSuggestionResponseResource.data;
                    ArrayList<String> stringArrayList = new ArrayList<>();
                    ArrayList<String> stringArrayListId = new ArrayList<>();
                    ArrayList<ReportItem> reportSuggestionArrayList = new ArrayList<>();
                    for (int i = 0; i < reportSuggestionResponse.getData().size(); i++) {
                        ReportItem reportSuggestion = new ReportItem();
                        reportSuggestion.setId(reportSuggestionResponse.getData().get(i).getId());
                        reportSuggestion.setSuggestionName(reportSuggestionResponse.getData().get(i).getSuggestionName());
                        reportSuggestionArrayList.add(reportSuggestion);

                        stringArrayList.add(reportSuggestionResponse.getData().get(i).getSuggestionName());
                        stringArrayListId.add(reportSuggestionResponse.getData().get(i).getId());
                    }

                    TinyDB tinyDB = new TinyDB(LoginBaseActivity.this);
                    // The dialog is shown from the fresh data first. The lists are then saved so
                    // later calls can read them from the cache instead of fetching.
                    showReportSuggestionDialog(reportSuggestionArrayList, quizId);
                    tinyDB.putListString("report_suggestion_list", stringArrayList);
                    tinyDB.putListString("report_suggestion_list_id", stringArrayListId);

                } else {
                    Utils.Companion.flog("ReportSuggestionsResponse: " + reportSuggestionResponseResource.message);
                }
            }
        });
    }

    void createReport(View v, String quizId) {
        // With an anchor view, a menu offers the report action. Without one, the login check and
        // the reasons run at once.
        if (v != null) {
            //Creating the instance of PopupMenu
            PopupMenu popup = new PopupMenu(this, v);
            popup.inflate(R.menu.report_menu);
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Only the report item is handled. Returning true marks the click as consumed,
                    // and false leaves other items unhandled.
                    if (item.getItemId() == R.id.action_report_others_comment) {
                        if (new AuthUtils().isUserLogin()) {
                            Utils.Companion.flog("videoCommentsFragment getReport Suggestions with commentid:$commentId");
                            getReportSuggestions(quizId);
                        } else {
                            clickForLogin(v, quizId);
                        }
                        return true;
                    }
                    return false;
                }
            });
            //displaying the popup
            popup.show();
        } else {
            if (new AuthUtils().isUserLogin()) {
                Utils.Companion.flog("videoCommentsFragment getReport Suggestions with commentid:$commentId");
                getReportSuggestions(quizId);
            } else {
                // clickForLogin does not use its view argument, so the null v passed here is never
                // read.
                clickForLogin(v, quizId);
            }
        }

    }

}
