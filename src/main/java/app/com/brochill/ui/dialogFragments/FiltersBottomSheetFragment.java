/*
 * Bottom sheet that only inflates the filters layout; it adds no listeners, arguments or state of
 * its own.
 */
package app.com.brochill.ui.dialogFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.com.brochill.R;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class FiltersBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * No arguments are set, so each instance shows the same layout.
     */
    public static FiltersBottomSheetFragment newInstance() {
        return new FiltersBottomSheetFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_filters_bottom_sheet, container, false);
    }
}
