/*
 * Shows a login screen where the user signs in with Facebook, Google or a phone number. The
 * provider's token is exchanged with the backend through SigninViewModel, and the loaded profile
 * is reported to the host activity. Tapping the Facebook or Google row records the chosen provider
 * and opens a bottom sheet whose login button is enabled only while the terms checkbox is ticked;
 * the phone row starts Account Kit at once. Provider results come back through the Facebook
 * callback or onActivityResult and pass through sendData or mobileSignin into a backend sign-in.
 * On success it stores tokens in AppPreferences, registers the OneSignal id, writes a login log to
 * the local database and calls getProfile, which saves user and studio details and hands the
 * profile to the SocialLoginResult host that onAttach requires.
 */
package app.com.brochill.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import app.com.brochill.R;
import app.com.brochill.database.AppDatabase;
import app.com.brochill.database.dao.LoginLogsDao;
import app.com.brochill.database.model.LoginLogs;
import app.com.brochill.database.model.ProfileData;
import app.com.brochill.di.Injector;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.helpers.LanguagesHelper;
import app.com.brochill.network.model.SigninMobileReq;
import app.com.brochill.ui.activity.SettingsActivity;
import app.com.brochill.ui.activity.UpdateLanguageActivity;
import app.com.brochill.ui.dialogFragments.SocialLogins;
import app.com.brochill.util.AppExecutors;
import app.com.brochill.util.Utils;
import app.com.brochill.viewmodel.viewmodel.SigninViewModel;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.onesignal.OneSignal;

import java.util.Arrays;
import java.util.Date;

/**
 * Acts as its own click listener for the three provider rows and as the checked-change listener
 * for the terms checkbox.
 */
public class ProfileFrag extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private static final String TAG = "SocialLogins";
    /**
     * Request code that onActivityResult matches to route the Google sign-in result; it must stay
     * different from APP_REQUEST_CODE (99).
     */
    private final int RC_SIGN_IN = 100;
    /**
     * Created in onViewCreated and given every activity result at the end of onActivityResult, so
     * the Facebook SDK can deliver the login outcome to the callback registered in facebookLogin.
     */
    private CallbackManager callbackManager;
    private LoginButton fbLoginButton;
    private GoogleSignInOptions googleSignInOptions;
    private GoogleSignInClient googleSignInClient;
    private SignInButton signInButton;
    private SigninViewModel viewModel;
    /**
     * socialBlock holds the provider rows and progressBar the loading view; each sign-in method
     * shows the loading view and hides the rows, then swaps them back on success, empty data or
     * error.
     */
    private LinearLayout socialBlock, progressBar;
    ImageView language;
    ImageView settings;
    SocialLogins addPhotoBottomDialogFragment;
    LinearLayout facebook;
    LinearLayout googlelay;
    LinearLayout mobilelay;
    TextView btnLogin;
    CheckBox checkbox;
    /**
     * Drives the bottom sheet holding the terms checkbox and login button; state 3 is
     * BottomSheetBehavior.STATE_EXPANDED and 4 is STATE_COLLAPSED, and the shadow layout is made
     * visible only when the sheet is expanded.
     */
    BottomSheetBehavior sheetBehavior;
    AccessToken accessToken=null;
    private LoginLogsDao loginLogsDao;
    /**
     * Provider chosen by the last tap on the Facebook or Google row, either "FACEBOOK" or
     * "GOOGLE"; the sheet's login button reads it to decide which flow to start.
     */
    String frnBtnLogin;
    /**
     * Request code for the Account Kit phone login activity, matched in onActivityResult.
     */
    private static final int APP_REQUEST_CODE = 99;
    View view;
    Toolbar toolbar;
    TextView tvTermsPrivacy;
    /**
     * Host callback set in onAttach and cleared in onDetach; getProfile calls it after a
     * successful profile load.
     */
    private SocialLoginResult socialLoginResult;


    /**
     * Throws for any host context that does not implement SocialLoginResult, so the cast below
     * relies on the activity being that context; a ClassCastException there is only logged.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SocialLoginResult){

        }else{
            throw new RuntimeException(context.toString() + " must implement UpdateProfileInterface");
        }

        try {
            socialLoginResult = (SocialLoginResult) getActivity();

        }catch (ClassCastException cce){
            Log.e(TAG, "Fragment"+cce.getMessage());
        }

    }
    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the host reference so the fragment keeps no link to the activity after detaching.
        socialLoginResult = null;
    }

    /**
     * Runs after onCreateView, which has already looked up fbLoginButton; configuring the Facebook
     * button here depends on that order.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        toolbar = view.findViewById(R.id.app_toolbar);
        // The cast throws a NullPointerException when the fragment has no activity; it is printed
        // and the toolbar is then not installed as the action bar.
        try {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        callbackManager = CallbackManager.Factory.create();
        fbLoginButton.setReadPermissions(Arrays.asList("public_profile, email"));
        // Binding the Facebook button to this fragment makes its login result arrive in this
        // fragment's onActivityResult, which forwards it to callbackManager.
        fbLoginButton.setFragment(this);
        String serverClientId = getResources().getString(R.string.server_client_id);

        // Requests the Drive app-data scope, an ID token and a server auth code for the server
        // client id, plus the email; handleSignInResult sends the server auth code, not the ID
        // token, to the backend.
        googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(new Scope("https://www.googleapis.com/auth/drive.appdata"))
                .requestIdToken(getResources().getString(R.string.server_client_id))
                .requestServerAuthCode(serverClientId)
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(getContext(), googleSignInOptions);

        // Must come after callbackManager is created, because the Facebook callback is registered
        // against it.
        facebookLogin(fbLoginButton);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialises the Facebook SDK in onCreate, before onCreateView inflates the Facebook
        // login button.
        FacebookSdk.sdkInitialize(getContext());
        // ViewModel scoped to this fragment and built by the injector's factory; every sign-in and
        // profile request and its live event goes through it.
        viewModel= ViewModelProviders.of(this, Injector.signinViewFactory()).get(SigninViewModel.class);
        loginLogsDao = AppDatabase.getsInstance(getContext()).loginLogsDao();
        setHasOptionsMenu(true);

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.profile_frag, container, false);

        language=view.findViewById(R.id.languageicon);

        // Shows the icon for the locale stored in preferences; tapping it opens
        // UpdateLanguageActivity.
        language.setBackgroundResource(new LanguagesHelper().getIcon(AppPreferences.getInstance().getString("locale")));
        View toolBar = view.findViewById(R.id.include1000);

        TextView toolBarTitle = toolBar.findViewById(R.id.title_toolbar);
        toolBarTitle.setText(getString(R.string.login));
        mobilelay = view.findViewById(R.id.phone_layout);
        mobilelay.setOnClickListener(this);
        signInButton = view.findViewById(R.id.signIn);
        socialBlock = view.findViewById(R.id.social_block);
        fbLoginButton = view.findViewById(R.id.fb_login_button);
        progressBar = view.findViewById(R.id.linear_layout_loading);
        language.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), UpdateLanguageActivity.class));
        });
        settings = view.findViewById(R.id.settings_frag);
        addPhotoBottomDialogFragment = SocialLogins.newInstance();
        settings.setOnClickListener(view -> {
            startActivity(new Intent(getContext(), SettingsActivity.class));
        });
        facebook=view.findViewById(R.id.facebook_layout);
        googlelay=view.findViewById(R.id.google_layout);

        // Each option is hidden only when its stored flag is exactly "0" or "false"; any other
        // value, such as "1" or "true", shows the row.
        if(!AppPreferences.getInstance().getString("showGoogle").equals("0") && !AppPreferences.getInstance().getString("showGoogle").equals("false")) {
            googlelay.setVisibility(View.VISIBLE);
        }
        else {
            googlelay.setVisibility(View.GONE);
        }

        if(!AppPreferences.getInstance().getString("showMobileOption").equals("0") && !AppPreferences.getInstance().getString("showMobileOption").equals("false")) {
            mobilelay.setVisibility(View.VISIBLE);
        }
        else {
            mobilelay.setVisibility(View.GONE);
        }

        facebook.setOnClickListener(this);
        googlelay.setOnClickListener(this);
        sheetBehavior = BottomSheetBehavior.from(view.findViewById(R.id.bottom_sheet));
        checkbox = view.findViewById(R.id.cb_term);
        tvTermsPrivacy = view.findViewById(R.id.tv_terms_privacy);
        btnLogin = view.findViewById(R.id.btn_login_further);
        // Starts disabled; onCheckedChanged then keeps it enabled exactly while the terms checkbox
        // is ticked.
        btnLogin.setEnabled(false);
        checkbox.setOnCheckedChangeListener(this);

        customTextView(tvTermsPrivacy);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any provider value other than FACEBOOK, compared ignoring case, takes the Google
                // branch.
                if (frnBtnLogin.equalsIgnoreCase("FACEBOOK")){
                    // Clicking the Facebook LoginButton starts the Facebook login, whose outcome
                    // reaches the callback registered in facebookLogin.
                    fbLoginButton.performClick();
                }else{
                    // A previously signed-in Google account is signed out before the sign-in
                    // intent is launched; the result returns to onActivityResult under RC_SIGN_IN.
                    GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(getActivity());
                    if (account != null){
                        googleSignInClient.signOut();
                    }
                    signInButton.performClick();
                    Intent signInIntent = googleSignInClient.getSignInIntent();
                    startActivityForResult(signInIntent, RC_SIGN_IN);
                }
                // After starting either flow the sheet collapses, the shadow hides and the
                // checkbox is cleared, which through onCheckedChanged disables the login button
                // again, so the terms must be ticked again for each attempt.
                sheetBehavior.setState(4);
                view.findViewById(R.id.shadow_layout).setVisibility(View.GONE);
                if (checkbox.isChecked()) {
                    checkbox.setChecked(false);
                    checkbox.setSelected(false);
                }
            }
        });
        // Tapping the shadow toggles the sheet: expanding shows the shadow, and collapsing hides
        // it and clears the terms checkbox.
        view.findViewById(R.id.shadow_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sheetBehavior.getState() != 3) {
                    sheetBehavior.setState(3);
                    view.findViewById(R.id.shadow_layout).setVisibility(View.VISIBLE);
                }else {
                    sheetBehavior.setState(4);
                    view.findViewById(R.id.shadow_layout).setVisibility(View.GONE);
                    if (checkbox.isChecked()) {
                        checkbox.setChecked(false);
                        checkbox.setSelected(false);
                    }
                }

            }
        });
        // Handles collapses not made by the click handlers, such as a drag, resetting the shadow
        // and checkbox the same way.
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == 4) {
                    view.findViewById(R.id.shadow_layout).setVisibility(View.GONE);
                    if (checkbox.isChecked()) {
                        checkbox.setChecked(false);
                        checkbox.setSelected(false);
                    }
                }
            }
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        return view;
    }


    /**
     * Builds the agreement text as one spannable: a 20-character prefix, "Terms of Service" at
     * offsets 20 to 36, " and " up to 41, and "Privacy Policy" at 41 to 55. Each link is a
     * ClickableSpan that opens its URL with an ACTION_VIEW intent, and the same ranges are
     * coloured teal.
     */
    private void customTextView(TextView view) {
        SpannableStringBuilder spanTxt = new SpannableStringBuilder("I agree to SampleCo ");
        spanTxt.append("Terms of Service");
        // The range is computed right after appending, so it covers exactly the last 16
        // characters, offsets 20 to 36.
        spanTxt.setSpan(new ClickableSpan(){
            @Override
            public void onClick(@NonNull View widget) {
                String url = "https://app.example/terms-of-service";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        },spanTxt.length() - "Terms of Service".length(), spanTxt.length(),0);
        // The fixed colour offsets only line up while the prefix stays 20 characters and the link
        // texts keep their lengths, so changing any of these strings means updating them.
        spanTxt.append(" and ");
        // colour the "Terms of Service" part
        spanTxt.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.color_teal)),20,36,0);
        spanTxt.append("Privacy Policy");
        spanTxt.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String url = "https://app.example/apps/privacy-policy";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        },spanTxt.length() - "Privacy Policy".length(), spanTxt.length(),0);

        // colour the "Privacy Policy" part
        spanTxt.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.color_teal)),41,55,0);

        // LinkMovementMethod is what passes taps on the ClickableSpans through to their onClick.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(spanTxt, TextView.BufferType.SPANNABLE);
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_profile,menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so each selection is reported as handled whether or not it
        // is the settings item.
        if (item.getItemId()==R.id.profile_setting){
            startActivity(new Intent(getContext(), SettingsActivity.class));
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.facebook_layout:
                // The Facebook and Google rows only choose the provider and toggle the sheet; the
                // login itself starts from btnLogin once the terms are accepted.
                frnBtnLogin = "FACEBOOK";
                if (sheetBehavior.getState() != 3) {
                    sheetBehavior.setState(3);
                    view.findViewById(R.id.shadow_layout).setVisibility(View.VISIBLE);
                }else {
                    sheetBehavior.setState(4);
                    view.findViewById(R.id.shadow_layout).setVisibility(View.GONE);
                }

                break;

            case R.id.google_layout:
                frnBtnLogin = "GOOGLE";
                if (sheetBehavior.getState() != 3) {
                    sheetBehavior.setState(3);
                    view.findViewById(R.id.shadow_layout).setVisibility(View.VISIBLE);
                }else {
                    sheetBehavior.setState(4);
                    view.findViewById(R.id.shadow_layout).setVisibility(View.GONE);
                }
                break;

            case R.id.phone_layout:
                // Any current Account Kit session is logged out before the phone login starts;
                // both branches end in phoneLogin.
                accessToken=AccountKit.getCurrentAccessToken();
                if(accessToken!=null){
                    AccountKit.logOut();
                    phoneLogin();
                }
                else {
                    phoneLogin();
                }

                break;

        }
    }

    /**
     * Launches Account Kit's phone-number login asking for an access token rather than an
     * authorization code; the result arrives in onActivityResult under APP_REQUEST_CODE.
     */
    private void phoneLogin() {
        final Intent intent = new Intent(getActivity(),
                AccountKitActivity.class);
        AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder =
                new AccountKitConfiguration
                        .AccountKitConfigurationBuilder(
                        LoginType.PHONE,
                        AccountKitActivity.ResponseType.TOKEN);
        intent.putExtra(

                AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION,
                configurationBuilder.build());
        startActivityForResult(intent, APP_REQUEST_CODE);

    }

    /**
     * On success the Facebook access token goes to sendData tagged "facebook"; cancel and error
     * only show a toast.
     */
    private void facebookLogin(LoginButton fbLoginButton) {
        fbLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                String token = loginResult.getAccessToken().getToken();
                sendData(token, "facebook");
            }
            @Override
            public void onCancel() {
                showToast(getResources().getString(R.string.cancelled));
            }

            @Override
            public void onError(FacebookException error) {
                showToast(getResources().getString(R.string.login_unsuccess));
            }
        });
    }

    /**
     * Skips null or empty messages and does nothing while the fragment has no context, since a
     * toast needs one.
     */
    private void showToast(String message) {
        if (getContext() != null && message != null && !message.isEmpty())
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Requests the profile and, when it arrives, caches name, email, picture and gender in
     * AppPreferences and sets creator mode. A profile counts as a creator when it has an active
     * studio id and a non-empty studio list; the first studio's thumbnail and id are then saved.
     * ERROR responses and null data change nothing.
     */
    private void getProfile(){
        viewModel.getProfile();

        viewModel.getmProfileLiveEvent().observe(this, profile -> {
            switch (profile.status){
                case SUCCESS:
                    if (profile.data!=null&&profile.data.getData()!=null) {


                        ProfileData profileData = profile.data.getData();
                        Log.e(TAG, "getProfile: "+profile.data.getData().getName());
                        Log.e(TAG, "getProfile: "+profile.data.getData().getEmail());
                        Log.e(TAG, "getProfile: "+profile.data.getData().getProfilePic());

                        AppPreferences.getInstance().saveString("USER_PROFILE_NAME", profile.data.getData().getName());
                        AppPreferences.getInstance().saveString("USER_EMAIL", profile.data.getData().getEmail());
                        AppPreferences.getInstance().saveString("USER_PROFILE_IMAGE", profile.data.getData().getProfilePic());

                        // Gender is written only when present, so a missing gender leaves any
                        // previously saved value in place.
                        if (profile.data.getData().getGender()!=null)
                        AppPreferences.getInstance().saveString("USER_GENDER",profile.data.getData().getGender());

                        if(!(profileData.getActiveStudioId() == null) && !(profileData.getListOfStudios() == null) && profileData.getListOfStudios().size()>0)
                        {
                            Utils.Companion.log("creator login from ProfileFrag.");
                            AppPreferences.getInstance().saveIsCreatorLogin(true);
                            AppPreferences.getInstance().saveStudioProfilePic(profileData.getListOfStudios().get(0).getThumb_url());
                            AppPreferences.getInstance().saveStudioId(profileData.getListOfStudios().get(0).getStudio_id());

                        } else {
                            AppPreferences.getInstance().saveIsCreatorLogin(false);
                            Utils.Companion.log("NON-creator login from ProfileFrag.");
                        }

                        // Handing the profile to the host is the last step of each successful
                        // sign-in path here.
                        socialLoginResult.onSigninResult("success",profileData);

                    }
                    break;

                case ERROR:
                    break;
            }
        });
    }

    /**
     * Sends the Facebook token to the backend and observes the result. A list with at least one
     * entry marks the user logged in, stores that first entry's access and refresh tokens,
     * registers the notification id, logs the login and loads the profile. An empty list shows a
     * generic error, and ERROR marks the user logged out and logs out of Facebook.
     */
    private void facebookSignin( String fbToken) {
        viewModel.signinFacebook(fbToken);
        progressBar.setVisibility(View.VISIBLE);
        socialBlock.setVisibility(View.GONE);
        viewModel.getmFacebookSigninLiveEvent().observe(this,signinFbResponse -> {
            switch (signinFbResponse.status){
                case SUCCESS:
                    if (signinFbResponse.data!=null){
                        if (signinFbResponse.data.getData().size()>0){
                            AppPreferences.getInstance().saveString("type", "facebook");

                            AppPreferences.getInstance().saveString("isLogin", "true");
                            AppPreferences.getInstance().saveString("accessToken", signinFbResponse.data.getData().get(0).getAccess_token());
                            AppPreferences.getInstance().saveString("refreshToken",signinFbResponse.data.getData().get(0).getRefresh_token());

                            updateNotificationId();
                            // The login log is inserted on the disk-IO executor so the database
                            // write stays off the main thread.
                            AppExecutors.getsInstance().diskIO().execute(() -> {
                                loginLogsDao.insertLoginLogs(new LoginLogs(new Date(),"facebook"));
                            });
                            progressBar.setVisibility(View.GONE);
                            socialBlock.setVisibility(View.VISIBLE);
                            getProfile();

                        }else{
                            showToast(getString(R.string.something_wrong));
                            progressBar.setVisibility(View.GONE);
                            socialBlock.setVisibility(View.VISIBLE);
                        }
                    }
                    break;

                case ERROR:
                    AppPreferences.getInstance().saveString("isLogin","false");
                    LoginManager.getInstance().logOut();
                    progressBar.setVisibility(View.GONE);
                    socialBlock.setVisibility(View.VISIBLE);
                    showToast(signinFbResponse.message);
                    break;
            }
        });
    }

    /**
     * Same flow as facebookSignin. On success the spinner is hidden before the profile is
     * requested.
     */
    private void googleSignin(String googleToken) {
        viewModel.siginGoogle(googleToken);
        progressBar.setVisibility(View.VISIBLE);
        socialBlock.setVisibility(View.GONE);
        // A response counts as successful only when its data list is non-empty; its first entry
        // supplies the tokens.
        viewModel.getmGoogleSigninLiveEvent().observe(this,signinGoolgeResponse -> {
            switch (signinGoolgeResponse.status){
                case SUCCESS:
                    if (signinGoolgeResponse.data!=null) {
                        if (signinGoolgeResponse.data.getData().size() > 0) {
                            AppPreferences.getInstance().saveString("type", "google");

                            AppPreferences.getInstance().saveString("isLogin", "true");

                            AppPreferences.getInstance().saveString("accessToken", signinGoolgeResponse.data.getData().get(0).getAccess_token());
                            AppPreferences.getInstance().saveString("refreshToken",signinGoolgeResponse.data.getData().get(0).getRefresh_token());

                            updateNotificationId();

                            AppExecutors.getsInstance().diskIO().execute(() -> {
                                loginLogsDao.insertLoginLogs(new LoginLogs(new Date(),"google"));
                            });
                            progressBar.setVisibility(View.GONE);
                            socialBlock.setVisibility(View.VISIBLE);
                            getProfile();

                        } else {
                            progressBar.setVisibility(View.GONE);
                            socialBlock.setVisibility(View.VISIBLE);
                            showToast(getString(R.string.something_wrong));
                        }
                    }
                    break;

                case ERROR:
                    AppPreferences.getInstance().saveString("isLogin","false");
                    LoginManager.getInstance().logOut();
                    progressBar.setVisibility(View.GONE);
                    socialBlock.setVisibility(View.VISIBLE);
                    showToast(signinGoolgeResponse.message);
                    break;
            }
        });
    }

    /**
     * Sends the Account Kit token to the backend; when both name and image are empty strings only
     * the token is sent, otherwise the guest name and image go along. Here the response data is a
     * single object rather than a list, and getProfile runs before the notification id is
     * registered.
     */
    private void mobileSignin(String token, String name, String profileImage) {
        progressBar.setVisibility(View.VISIBLE);
        socialBlock.setVisibility(View.GONE);
        if (name.equals("") && profileImage.equals("")){
            viewModel.mobileSignin(
                    new SigninMobileReq(token));
        }else{
            viewModel.mobileSignin(
                    new SigninMobileReq(token, name, profileImage));
        }
        viewModel.getmMobileSigninLiveEvent().observe(this, signinMobileResp -> {
            switch (signinMobileResp.status){
                case SUCCESS:
                    if (signinMobileResp.data!=null) {
                        if (signinMobileResp.data.getData() != null) {
                            AppPreferences.getInstance().saveString("type", "mobile");
                            AppPreferences.getInstance().saveString("isLogin", "true");
                            AppPreferences.getInstance().saveString("accessToken", signinMobileResp.data.getData().getAccess_token());
                            AppPreferences.getInstance().saveString("refreshToken",signinMobileResp.data.getData().getRefresh_token());

                            getProfile();
                            updateNotificationId();

                            AppExecutors.getsInstance().diskIO().execute(() -> {
                                loginLogsDao.insertLoginLogs(new LoginLogs(new Date(),"mobile"));
                            });


                            dismissDialog();
                            progressBar.setVisibility(View.GONE);
                            socialBlock.setVisibility(View.VISIBLE);
                        }else{
                            showToast(getString(R.string.something_wrong));
                            progressBar.setVisibility(View.GONE);
                            socialBlock.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case ERROR:
                    AppPreferences.getInstance().saveString("isLogin","false");
                    progressBar.setVisibility(View.GONE);
                    socialBlock.setVisibility(View.VISIBLE);
                    showToast(signinMobileResp.message);
                    break;
            }
        });
    }
    private void dismissDialog() {

    }
    /**
     * Shows the loading view and dispatches to facebookSignin for "facebook" or to googleSignin
     * for any other provider string; the called method shows the loading view again.
     */
    private void sendData(String token, String provider) {

        progressBar.setVisibility(View.VISIBLE);
        socialBlock.setVisibility(View.GONE);

        if(provider.equals("facebook")){
            facebookSignin(token);

        }
        else {
            googleSignin(token);
        }
    }

    /**
     * Routes results by request code: RC_SIGN_IN goes to the Google handler and APP_REQUEST_CODE
     * to the phone flow, and every result, whatever its code, is also passed to the Facebook
     * callbackManager.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            // The failure listener only logs; the user-facing failure toast comes from
            // handleSignInResult.
            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    Log.d("LOGIN_FAILED", "error", e);
                    Utils.Companion.log("error while login:"+e.getLocalizedMessage());
                }
            });
            handleSignInResult(task);
        }
        else  if (requestCode == APP_REQUEST_CODE) {
            // An error shows a long toast with the error, a cancel shows nothing, and an access
            // token starts mobileSignin with the guest name and image saved in preferences; the
            // computed message is only logged.
            AccountKitLoginResult loginResult = data.getParcelableExtra("account_kit_log_in_result");
            String toastMessage;
            if (loginResult.getError() != null) {
                toastMessage = loginResult.getError().getErrorType().getMessage();
                Toast.makeText(getContext(), loginResult.getError().toString(), Toast.LENGTH_LONG).show();
            } else if (loginResult.wasCancelled()) {
                toastMessage = "Login Cancelled";
            } else {
                if (loginResult.getAccessToken() != null) {
                    toastMessage = "Success:";
                   mobileSignin(loginResult.getAccessToken().getToken(),AppPreferences.getInstance().getString("GUEST_USERNAME"),AppPreferences.getInstance().getString("GUEST_USER_PROFILE_IMAGE"));

                } else {
                    // Reached only when Account Kit returned no access token; the first 10
                    // characters of the authorization code go into the logged message.
                    toastMessage = String.format(
                            "Success:%s...",
                            loginResult.getAuthorizationCode().substring(0, 10));
                }
            }
            Log.e(TAG, "onActivityResult: "+ toastMessage );
        }
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Returns the OneSignal user id used as the push player id, or null while OneSignal has no
     * device state.
     */
    private String getOneSignalToken() {
        // OneSignal gives no device state until it is initialised (only once notifications are allowed).
        return OneSignal.getDeviceState() == null ? null : OneSignal.getDeviceState().getUserId();
    }

    /**
     * The id is logged and sent to the backend only when OneSignal returned one; otherwise the
     * update is skipped.
     */
    private void updateNotificationId() {
        String playerId = getOneSignalToken();
        Utils.Companion.log("playerId profileFrag:"+playerId);
        if (playerId!=null)
        viewModel.updateOnesignalId(playerId);
    }

    /**
     * getResult throws ApiException when Google sign-in failed, which shows "Login Failed"; on
     * success the account's server auth code is sent through sendData as a Google token.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> task) {
        try {
            GoogleSignInAccount account = task.getResult(ApiException.class);
            if (account != null) {
                sendData(account.getServerAuthCode(), "google");
            } else {
                showToast("Login Failed");
            }
        } catch (ApiException e) {
            showToast("Login Failed");
        }
    }


    /**
     * Keeps the login button's enabled state equal to the checkbox, so clearing the checkbox
     * elsewhere also disables the button.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        btnLogin.setEnabled(isChecked);
    }

    /**
     * Contract the hosting activity must implement, checked in onAttach; getProfile calls it with
     * "success" and the loaded profile.
     */
    public interface SocialLoginResult {
        void onSigninResult(String status, ProfileData result);
    }
}
