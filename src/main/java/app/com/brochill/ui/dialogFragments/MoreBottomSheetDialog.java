/*
 * Bottom sheet with save, report and cancel rows that passes save and report taps to a listener
 * and then closes itself. An openFor value of "WEB" relabels the rows as Share and Report. The
 * listener's init receives the view last, after the labels and click handlers are set, so it can
 * still adjust the rows.
 */
package app.com.brochill.ui.dialogFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.com.brochill.R;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class MoreBottomSheetDialog extends BottomSheetDialogFragment {

    TextView saveTextView;
    TextView cancelTextView;
    TextView textReport;
    /**
     * Default empty string keeps the layout's own labels; only an exact "WEB" changes them.
     */
    String openFor = "";
    /**
     * Stays null with the no-argument constructor; taps then just dismiss the sheet.
     */
    MoreBottomSheetDialogListener moreBottomSheetDialogListener;

    /**
     * Used when the framework recreates the fragment, in which case no listener is set and openFor
     * stays empty.
     */
    public MoreBottomSheetDialog() {
    }

    public MoreBottomSheetDialog(MoreBottomSheetDialogListener moreBottomSheetDialogListener) {
        this.moreBottomSheetDialogListener = moreBottomSheetDialogListener;
    }

    public MoreBottomSheetDialog(MoreBottomSheetDialogListener moreBottomSheetDialogListener, String openFor) {
        this.moreBottomSheetDialogListener = moreBottomSheetDialogListener;
        this.openFor = openFor;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the custom theme is in place before the dialog is built.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.more_bottom_sheet_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        saveTextView = view.findViewById(R.id.saveTextView);

        saveTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreBottomSheetDialogListener != null) {
                    moreBottomSheetDialogListener.clickedOnSave();
                }
                dismiss();
            }
        });

        textReport = view.findViewById(R.id.reportTextView);
        if (openFor.equals("WEB")) {
            saveTextView.setText("Share");
            textReport.setText("Report");
        }
        textReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreBottomSheetDialogListener != null) {
                    moreBottomSheetDialogListener.clickedOnReport();
                }
                dismiss();
            }
        });

        cancelTextView = view.findViewById(R.id.cancelTextView);
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Runs after the default labels and listeners are applied, so changes made in init are not
        // overwritten.
        if (moreBottomSheetDialogListener != null) {
            moreBottomSheetDialogListener.init(view);
        }
    }


    public interface MoreBottomSheetDialogListener {
        void clickedOnSave();

        void clickedOnReport();

        void init(View v);
    }

}
