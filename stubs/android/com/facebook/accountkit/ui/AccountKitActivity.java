// Stand-in for Facebook Account Kit (phone login)'s login screen (com.facebook.accountkit.ui.AccountKitActivity), a plain stand-in: there is no
// Account Kit service (and no SMS check) here. It asks for a phone number and returns, under
// AccountKitLoginResult.RESULT_KEY, an access token naming that number (see AccessToken) or, when a code was asked
// for, an authorization code; leaving it returns a cancelled result. Needs an <activity> entry in the manifest.
package com.facebook.accountkit.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.PhoneNumber;

import java.security.SecureRandom;

public class AccountKitActivity extends Activity {
    public static final String ACCOUNT_KIT_ACTIVITY_CONFIGURATION = "AccountKitActivity.AccountKitConfiguration";

    public enum ResponseType {
        CODE, TOKEN
    }

    private EditText countryCode, number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText("Log in with your phone number");
        countryCode = new EditText(this);
        countryCode.setHint("Country code");
        countryCode.setInputType(InputType.TYPE_CLASS_PHONE);
        number = new EditText(this);
        number.setHint("Phone number");
        number.setInputType(InputType.TYPE_CLASS_PHONE);
        Button next = new Button(this);
        next.setText("Next");
        next.setOnClickListener(v -> logIn());
        column.addView(title);
        column.addView(countryCode);
        column.addView(number);
        column.addView(next);
        setContentView(column, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void logIn() {
        String cc = countryCode.getText().toString().replaceAll("[^0-9]", "");
        String digits = number.getText().toString().replaceAll("[^0-9]", "");
        if (cc.isEmpty()) {
            countryCode.setError("Enter your country code");
            return;
        }
        if (digits.isEmpty()) {
            number.setError("Enter your phone number");
            return;
        }
        PhoneNumber phone = new PhoneNumber(cc, digits);
        byte[] random = new byte[12];
        new SecureRandom().nextBytes(random);
        StringBuilder hex = new StringBuilder();
        for (byte b : random) hex.append(String.format("%02x", b));
        AccountKitConfiguration config = getIntent().getParcelableExtra(ACCOUNT_KIT_ACTIVITY_CONFIGURATION);
        AccountKitLoginResult result;
        // In CODE mode this stub still records the account, so getCurrentAccount succeeds. Account
        // Kit instead leaves the client with no access token in that mode and gives a code that a
        // server swaps for one.
        if (config != null && config.responseType == ResponseType.CODE) {
            AccountKit.setCurrent(null, phone);
            // The code is random hex that no server issued, so nothing can exchange it for a
            // token.
            result = new AccountKitLoginResult(null, hex.toString(), false);
        } else {
            AccessToken token = new AccessToken("accountkit:" + phone + ":" + hex, phone.toString());
            AccountKit.setCurrent(token, phone);
            result = new AccountKitLoginResult(token, null, false);
        }
        setResult(RESULT_OK, new Intent().putExtra(AccountKitLoginResult.RESULT_KEY, result));
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED, new Intent().putExtra(AccountKitLoginResult.RESULT_KEY,
                new AccountKitLoginResult(null, null, true)));
        finish();
    }
}
