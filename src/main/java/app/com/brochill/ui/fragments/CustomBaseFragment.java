package app.com.brochill.ui.fragments;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.com.brochill.util.AppController;

/**
 * Base class for these fragments, as CustomBaseActivity is for the activities. Every onCreate logs
 * the concrete class's simple name and records it as an event with AppController.
 */
public class CustomBaseFragment extends Fragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("status", "fragment :" + getClass().getSimpleName());
        AppController.Companion.getInstance().putEvent(getClass().getSimpleName());
    }
}
