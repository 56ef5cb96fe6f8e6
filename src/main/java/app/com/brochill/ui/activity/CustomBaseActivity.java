/*
 * Base for the app's activities: every subclass's onCreate logs its simple class name and records
 * that name as an event through AppController.
 */
package app.com.brochill.ui.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import app.com.brochill.util.AppController;

public class CustomBaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("status", "activity :" + getClass().getSimpleName());
        AppController.Companion.getInstance().putEvent(getClass().getSimpleName());
    }
}
