/*
 * Shows the fragment_gender layout through a DialogFragment, so the same view can appear as a
 * floating dialog or be placed inside another screen's container.
 */
package app.com.brochill.ui.dialogFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import app.com.brochill.R;

public class GenderFragment extends DialogFragment {

    /**
     * Passing false returns the view unattached, because the fragment framework adds it to the
     * container itself; attaching it here as well would add it twice.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout to use as dialog or embedded fragment
        return inflater.inflate(R.layout.fragment_gender, container, false);
    }
}
