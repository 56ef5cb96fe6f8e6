/*
 * Runs the quiz-report flow from inside a fragment. The report popup leads to
 * getReportSuggestions, either at once when the user is logged in or after clickForLogin's dialog
 * returns "success". From there showReportSuggestionDialog lets the user pick a reason, and
 * reportQuiz sends it. Reasons come only from two cached TinyDB lists, which must hold matching
 * entries at equal indices. The result arrives through the shared CommentRepo LiveData, observed
 * with the fragment's view lifecycle and shown as a toast.
 */
package app.com.brochill.ui.fragments.studiodetail;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import app.com.brochill.R;
import app.com.brochill.helpers.Resource;
import app.com.brochill.network.model.ReportItem;
import app.com.brochill.network.model.quiz_details.VideoDetailResponse;
import app.com.brochill.networkcoremodule.RetrofitCallAPI;
import app.com.brochill.repository.CommentRepo;
import app.com.brochill.ui.adapter.QuizAdapterNew;
import app.com.brochill.ui.fragments.LoginFrag;
import app.com.brochill.util.AuthUtils;
import app.com.brochill.util.TinyDB;
import app.com.brochill.util.Utils;

import java.util.ArrayList;

public class LoginBase extends Fragment implements QuizAdapterNew.AdapterListener {

    /**
     * Holds the open login dialog so its result callback can dismiss it. Each clickForLogin call
     * replaces it.
     */
    LoginFrag loginFragment;

    @Override
    public void clickForLogin(View view, String quizId) {
        loginFragment = LoginFrag.newInstance(new LoginFrag.SocialLoginResult() {
            @Override
            public void onSignin(String loginResponse) {

            }

            @Override
            public void onSigninResult(String s) {
                // The dialog is dismissed whatever the outcome. Only the exact string "success"
                // goes on to the reason dialog; any other result ends the flow.
                if (loginFragment != null)
                    loginFragment.dismiss();
                if (s.equals("success")) {
                    getReportSuggestions(quizId);
                }
            }
        });
        // Uses the child fragment manager, so the login dialog belongs to this fragment.
        FragmentTransaction fmTransaction = getChildFragmentManager().beginTransaction();
        loginFragment.show(fmTransaction, loginFragment.getTag());
    }

    public void reportQuiz(ReportItem suggestion, String quizId) {

        suggestion.getId();
        CommentRepo commentRepo = CommentRepo.getInstance(RetrofitCallAPI.Companion.getInstanceOfAPIClient());
        // Removes the observers this view registered for earlier reports, so one result shows one
        // toast rather than one for each past report.
        commentRepo.getReportEvent().removeObservers(getViewLifecycleOwner());
        // LiveData replays its current value to a new observer. Keeping that value lets onChanged
        // skip it by reference and react only to a new result.
        final Resource<VideoDetailResponse> previousResult = commentRepo.getReportEvent().getValue();
        commentRepo.getReportEvent().observe(getViewLifecycleOwner(), new Observer<Resource<VideoDetailResponse>>() {
            @Override
            public void onChanged(Resource<VideoDetailResponse> commentResponse) {
                if (commentResponse == previousResult) {
                    return;
                }
                if (commentResponse.status == Resource.Status.SUCCESS) {
                    Utils.Companion.flog("reported Successfully");
                    Toast.makeText(requireContext(),"Reported Successfully",Toast.LENGTH_SHORT).show();
                } else {
                    Utils.Companion.flog("reported error");
                    Toast.makeText(requireContext(),commentResponse.message,Toast.LENGTH_SHORT).show();
                }
            }
        });

        // With a null quizId the observer is still registered, but no request is sent.
        if (quizId != null) {
            Utils.Companion.flog("caall report image comment");
            // The content type is always sent as "video".
            commentRepo.reportQuiz(quizId, suggestion, "video");

        }
    }
    @Override
    public void report(View v, String quizId) {
        createReport(v, quizId);
    }

    /**
     * Builds a single-choice dialog whose rows follow the order of response, so a checked row
     * index is also an index into response.
     */
    private void showReportSuggestionDialog(ArrayList<ReportItem> response, String quizId) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(requireContext());
        alertDialog.setTitle("Choose a Reason");

        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(requireContext(), R.layout.resport_suggestion_item);

        for (int i = 0; i < response.size(); i++) {
            arrayAdapter.add(response.get(i).getSuggestionName());
        }

        // Picking a row only refreshes the adapter. The choice is read back when Report is
        // pressed.
        alertDialog.setSingleChoiceItems(arrayAdapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                arrayAdapter.notifyDataSetChanged();
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                return;
            }
        });
        alertDialog.setPositiveButton("Report", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AlertDialog alert = (AlertDialog) dialog;
                // The list starts with nothing checked (-1). In that case a toast asks for a
                // reason and nothing is sent.
                int position = alert.getListView().getCheckedItemPosition();
                if (position != -1) {
                    reportQuiz(response.get(position),quizId);
                } else {
                    Toast.makeText(requireContext(), "Choose a Reason to report", Toast.LENGTH_SHORT).show();
                }

            }
        });
        AlertDialog alert = alertDialog.create();
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                // The buttons are recoloured in onShow because AlertDialog returns its buttons
                // only once the dialog is shown.
                alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.blue_high));
                alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.blue_high));
            }
        });
        // A tap outside the dialog does not close it, so the user must press Cancel or Report.
        alert.setCanceledOnTouchOutside(false);
        if (!alert.isShowing()) {
            alert.show();
        } else {
            alert.dismiss();
        }
    }

    void getReportSuggestions(String quizId) {
        // Entry i of the name list and entry i of the id list form one ReportItem. For example,
        // names [Spam, Abuse] with ids [1, 2] give Spam→1 and Abuse→2. The id list must be at
        // least as long as the name list, or get(i) throws. An empty name list gives a dialog with
        // no rows.
        TinyDB tinyDB = new TinyDB(requireContext());
        ArrayList<String> stringArrayList = tinyDB.getListString("report_suggestion_list");
        ArrayList<String> stringArrayListId = tinyDB.getListString("report_suggestion_list_id");
        ArrayList<ReportItem> reportSuggestionArrayList = new ArrayList<>();
        for (int i = 0; i < stringArrayList.size(); i++) {
            ReportItem reportSuggestion = new ReportItem();
            reportSuggestion.setId(stringArrayListId.get(i));
            reportSuggestion.setSuggestionName(stringArrayList.get(i));
            reportSuggestionArrayList.add(reportSuggestion);
        }
        showReportSuggestionDialog(reportSuggestionArrayList,quizId);
    }

    void createReport(View v, String quizId) {
        try {
            LayoutInflater inflater =
                    (LayoutInflater) requireContext().getApplicationContext()
                            .getSystemService(requireContext().LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams")
            View popupView = inflater.inflate(R.layout.report_popup_window, null);

            TextView report = popupView.findViewById(R.id.report);

            report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Logged-in users go straight to the reasons. Others get the login dialog,
                    // which resumes the flow on success.
                    if (new AuthUtils().isUserLogin()) {
                        Utils.Companion.flog("videoCommentsFragment getReport Suggestions with commentid:$commentId");
                        getReportSuggestions(quizId);
                    } else {
                        clickForLogin(view, quizId);
                    }
                }
            });
            int width = ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;

            // The popup view is measured with no limits before the window is built, so its
            // WRAP_CONTENT size has a value.
            popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // The last argument, true, makes the popup focusable, so it takes input focus while
            // shown.
            final PopupWindow popupWindow = new PopupWindow(popupView, width, height, true);
            popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.popup_menu_bg));
            popupWindow.showAsDropDown(v);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
