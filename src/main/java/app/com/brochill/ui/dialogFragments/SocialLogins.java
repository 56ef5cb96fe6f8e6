/*
 * Shows a bottom sheet that signs the user in with Facebook, Google or an Account Kit phone login,
 * then stores the session the server returns. A click either starts an SDK activity or presses a
 * hidden Facebook LoginButton. Results come back through onActivityResult or the Facebook callback
 * and go to sendData or mobileSignin, which call the shared SigninViewModel and observe its live
 * events. On success, tokens and flags are saved in AppPreferences, the profile and the OneSignal
 * id are sent, a LoginLogs row is written, and the host activity is told through
 * SocialLoginResult. The host must implement that interface, onCreate must set the view model and
 * DAO, and onViewCreated must build the CallbackManager before any result arrives.
 */
package app.com.brochill.ui.dialogFragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import app.com.brochill.R;
import app.com.brochill.database.AppDatabase;
import app.com.brochill.database.dao.LoginLogsDao;
import app.com.brochill.database.model.LoginLogs;
import app.com.brochill.di.Injector;
import app.com.brochill.helpers.AnalyticsHelper;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.network.model.SigninMobileReq;
import app.com.brochill.ui.customViews.MyButton;
import app.com.brochill.util.AppController;
import app.com.brochill.util.AppExecutors;
import app.com.brochill.util.Utils;
import app.com.brochill.viewmodel.viewmodel.SigninViewModel;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitCallback;
import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.PhoneNumber;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.onesignal.OneSignal;

import java.util.Collections;
import java.util.Date;

/**
 * Bottom sheet holding the sign-in buttons; it handles its own clicks and reports finished
 * sign-ins to the host activity, which must implement SocialLoginResult.
 */
public class SocialLogins extends BottomSheetDialogFragment implements View.OnClickListener {
    private static final String TAG = "SocialLogins";
    /**
     * Host callback, set in onAttach and set back to null in onDetach, so it only holds a value
     * while the fragment is attached.
     */
    private SocialLoginResult socialLoginResult;
    private ImageButton close;
    /**
     * Custom buttons bound in bindViews; the Facebook and Google ones are shown or hidden from
     * stored preferences in onViewCreated.
     */
    MyButton facebook, google, mobile;
    private Tracker mTracker;
    private LoginButton fbLoginButton;
    /**
     * These two views are toggled as a pair: while a server request runs, progressBar is visible
     * and socialBlock is gone, and every finished or failed path flips them back.
     */
    private LinearLayout socialBlock, progressBar;
    private SigninViewModel viewModel;
    /**
     * Written only by the success callback in getnumber.
     */
    private PhoneNumber phoneNumber;

    /**
     * Factory that creates the fragment with no arguments bundle.
     */
    public static SocialLogins newInstance(){
        return new SocialLogins();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast at attach time with a RuntimeException if the host context does not implement
        // the result interface.
        if (!(context instanceof SocialLoginResult)) {
            throw new RuntimeException(context.toString() + " must implement UpdateProfileInterface");
        }

        try {
            // The cast is made on getActivity(), not on the context checked above.
            socialLoginResult = (SocialLoginResult) getActivity();
        } catch (ClassCastException e) {
            Log.e(TAG, "Fragment" + e.getMessage());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the fragment from holding the activity once it is detached.
        socialLoginResult = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Facebook SDK is initialised here, before onViewCreated creates the CallbackManager
        // and registers the LoginButton callback.
        FacebookSdk.sdkInitialize(getContext());
        // The view model is scoped to this fragment and built by the Injector factory; the mobile,
        // Facebook and Google sign-ins and the profile fetch all go through this one instance.
        viewModel = ViewModelProviders.of(this, Injector.signinViewFactory()).get(SigninViewModel.class);

        // The DAO is kept so that later success paths can insert login log rows on the disk
        // executor.
        loginLogsDao = AppDatabase.getsInstance(getContext()).loginLogsDao();
    }

    private CallbackManager callbackManager;
    private LoginLogsDao loginLogsDao;

    /**
     * get profile if login success
     **/
    private void getProfile() {
        // Starts the profile request; the result arrives asynchronously through the profile live
        // event observed just below.
        viewModel.getProfile();

       // The observer is bound to this fragment's lifecycle. Only SUCCESS with non-null data and
       // payload does any work; every other status is ignored.
       viewModel.getmProfileLiveEvent().observe(this,resource -> {
           switch (resource.status) {
               case SUCCESS:
                   if(resource.data !=null && resource.data.getData() !=null) {
                       // These keys are read back by onActivityResult, which passes the stored
                       // name and image into mobileSignin on the next phone login.
                       AppPreferences.getInstance().saveString("USER_PROFILE_NAME", resource.data.getData().getName());
                       AppPreferences.getInstance().saveString("USER_EMAIL", resource.data.getData().getEmail());
                       AppPreferences.getInstance().saveString("USER_PROFILE_IMAGE", resource.data.getData().getProfilePic());

                       // Gender is only written when the server sends one, so a previously stored
                       // value stays in place otherwise.
                       if(resource.data.getData().getGender() !=null) {
                           AppPreferences.getInstance().saveString("USER_GENDER", resource.data.getData().getGender());
                       }

                       // A creator login needs an active studio id and at least one studio. With a
                       // two-studio list, the thumb URL and id of entry 0 are stored, and any
                       // other case stores creator=false.
                       if(resource.data.getData().getActiveStudioId() !=null && resource.data.getData().getListOfStudios()!= null  && resource.data.getData().getListOfStudios().size()>0){
                           Utils.Companion.log("creator login from ProfileFrag.");
                           AppPreferences.getInstance().saveIsCreatorLogin(true);
                           AppPreferences.getInstance().saveStudioProfilePic(resource.data.getData().getListOfStudios().get(0).getThumb_url());
                           AppPreferences.getInstance().saveStudioId(resource.data.getData().getListOfStudios().get(0).getStudio_id());
                       }else{
                           AppPreferences.getInstance().saveIsCreatorLogin(false);
                           Utils.Companion.log("NON-creator login from ProfileFrag.");
                       }

                       // The sign-in handlers already call onSigninResult right after getProfile,
                       // so on a successful profile fetch the host is notified a second time.
                       socialLoginResult.onSigninResult("success");
                   }
                    break;
               default:
                   break;
           }
       });
    }

    /**
     * Reads the current Account Kit account asynchronously and keeps its phone number in the
     * field; errors are shown as a toast.
     */
    public void getnumber(final String tokenCode) {
        // Get Account Kit instance
        AccountKit.getCurrentAccount(new AccountKitCallback<Account>() {
            @Override
            public void onSuccess(final Account account) {
                // Get phone number
                phoneNumber = account.getPhoneNumber();
            }

            @Override
            public void onError(final AccountKitError error) {
                showToast(error.toString());
            }
        });
    }


    /**
     * Returns null when OneSignal has no device state; otherwise it returns the user id, which may
     * itself be null.
     */
    private String getOneSignalToken(){
        // OneSignal gives no user id until the device has registered, and no device state until it is
        // initialised (only once notifications are allowed).
        return  OneSignal.getDeviceState() == null ? null : OneSignal.getDeviceState().getUserId();
    }

    /**
     * Sends the OneSignal player id to the server through the view model only when one is
     * available; a null id skips the call.
     */
    private void updateNotificationId(){
        Utils.Companion.log("updateNotifictionId");
        String playerId = getOneSignalToken();
        Utils.Companion.log("playerId:"+playerId);
        if(playerId!=null){
            viewModel.updateOnesignalId(playerId);
        }
    }

    /**
     * Public no-argument constructor, which the Android framework needs to recreate the fragment.
     */
    public SocialLogins() {
    }

    /**
     * Request code for the Google sign-in intent, matched in onActivityResult. It must stay
     * distinct from APP_REQUEST_CODE (99) so the two results are not confused.
     */
    private final int RC_SIGN_IN = 100;
    private FrameLayout googleFrame, facebookFrame;
    private GoogleSignInClient googleSignInClient;
    private GoogleSignInOptions googleSignInOptions;
    private SignInButton signInButton;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; all binding and wiring happens in onViewCreated.
        return inflater.inflate(R.layout.layout_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must be created before facebookLogin registers on it and before any onActivityResult
        // forwards to it.
        callbackManager = CallbackManager.Factory.create();
        bindViews(view);

        fbLoginButton.setReadPermissions(Collections.singletonList("public_profile, email"));
        // If you are using in a fragment, call loginButton.setFragment(this);
        fbLoginButton.setFragment(this);
        /*google sign in */
        String serverClientID = getResources().getString(R.string.server_client_id);
        // Besides default sign-in and email, this requests the drive.appdata scope, an ID token
        // and a server auth code for the server client id; handleSignInResult sends the server
        // auth code.
        googleSignInOptions = new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(new Scope("https://www.googleapis.com/auth/drive.appdata"))
                .requestIdToken(getResources().getString(R.string.server_client_id))
                .requestServerAuthCode(serverClientID)
                .requestEmail()
                .build();

        // This client is reused by the click handlers both to sign out an earlier account and to
        // build the sign-in intent.
        googleSignInClient = GoogleSignIn.getClient(getContext(), googleSignInOptions);

        // Google is hidden when showGoogle is "0" or "false" and shown for any other stored value;
        // the button and its frame are toggled together.
        if (AppPreferences.getInstance().getString("showGoogle").equals("0") || AppPreferences.getInstance().getString("showGoogle").equals("false")) {
            google.setVisibility(View.GONE);
            googleFrame.setVisibility(View.GONE);
        } else {
            google.setVisibility(View.VISIBLE);
            googleFrame.setVisibility(View.VISIBLE);
        }

        // Facebook follows the same rule, based on showFacebook.
        if (AppPreferences.getInstance().getString("showFacebook").equals("0") || AppPreferences.getInstance().getString("showFacebook").equals("false")) {
            facebook.setVisibility(View.GONE);
            facebookFrame.setVisibility(View.GONE);
        } else {
            facebook.setVisibility(View.VISIBLE);
            facebookFrame.setVisibility(View.VISIBLE);
        }
        // The mobile container is hidden only for "0"; unlike the two checks above, "false" leaves
        // it visible.
        if (AppPreferences.getInstance().getString("showMobileOption").equals("0")) {
            view.findViewById(R.id.mobileContainer).setVisibility(View.GONE);
        }
        // Hooks the hidden Facebook LoginButton to callbackManager so that its results reach
        // sendData.
        facebookLogin(fbLoginButton);

        // Analytics run only while an activity is attached; the tracker comes from the
        // AppController companion.
        if (getActivity() != null) {
            AppController application = (AppController) getActivity().getApplication();
            mTracker = AppController.Companion.getDefaultTracker();
            sendGoogleAnalytics();
        }
    }

    /**
     * Logs a screen view under this class's simple name with the label "login".
     */
    private void sendGoogleAnalytics() {
        AnalyticsHelper analyticsHelper = new AnalyticsHelper();
        analyticsHelper.logScreenView(mTracker, this.getClass().getSimpleName()
                , "login");

    }
    /**
     * Looks up every view and sets this fragment as click listener on close, facebook, google and
     * mobile. The Facebook LoginButton and the Google SignInButton get no listener here; they are
     * driven by performClick.
     */
    private void bindViews(@NonNull View view) {
        close = view.findViewById(R.id.close);
        facebook = view.findViewById(R.id.facebookBtn);
        fbLoginButton = view.findViewById(R.id.fb_login_button);
        google = view.findViewById(R.id.google);
        googleFrame = view.findViewById(R.id.frame_google);
        facebookFrame = view.findViewById(R.id.frame_facebook);
        signInButton = view.findViewById(R.id.signIn);
        signInButton.setSize(SignInButton.SIZE_WIDE);
        socialBlock = view.findViewById(R.id.layout_social);
        progressBar = view.findViewById(R.id.linear_layout_loading);
        mobile = view.findViewById(R.id.button_mobile);

        close.setOnClickListener(this);
        facebook.setOnClickListener(this);
        google.setOnClickListener(this);
        mobile.setOnClickListener(this);
    }

    /**
     * Account Kit token last read by a click handler, used only to decide whether to log out
     * before a phone login.
     */
    AccessToken accessToken = null;
    /**
     * Request code for the Account Kit activity, matched in onActivityResult.
     */
    private static final int APP_REQUEST_CODE = 99;

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view id; ids that are not listed fall through to default and
        // do nothing.
        switch (view.getId()) {
            case R.id.button_mobile:
                // Any existing Account Kit session is logged out first. Both branches end in
                // phoneLogin, so a phone login always starts from a logged-out state.
                accessToken = AccountKit.getCurrentAccessToken();
                if (accessToken != null) {
                    //Handle Returning User
                    AccountKit.logOut();
                    phoneLogin();
                } else {
                    //Handle new or logged out user
                    phoneLogin();
                }
                break;
            case R.id.facebookBtn:
                // The visible button only presses the hidden LoginButton; its result returns
                // through callbackManager and the callback registered in facebookLogin.
                fbLoginButton.performClick();
                break;
            case R.id.google:
                // A previously signed-in Google account is signed out before a new sign-in intent
                // is started. The returned signOut task is not awaited.
                if (GoogleSignIn.getLastSignedInAccount(getContext()) != null) {
                    googleSignInClient.signOut();
                }
                signInButton.performClick();
                startActivityForResult(googleSignInClient.getSignInIntent(), RC_SIGN_IN);
                break;
            case R.id.close:
                dismissDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Phone login
     */
    private void phoneLogin() {
        // Configures Account Kit for phone login with the TOKEN response type, so a successful
        // result carries an access token, and starts it under APP_REQUEST_CODE.
        final Intent intent = new Intent(getActivity(), AccountKitActivity.class);
        AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder =
                new AccountKitConfiguration.AccountKitConfigurationBuilder(
                        LoginType.PHONE,
                        AccountKitActivity.ResponseType.TOKEN);

        intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, configurationBuilder.build());
        startActivityForResult(intent, APP_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are routed by request code: Google goes to handleSignInResult and Account Kit is
        // handled inline.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        } else if (requestCode == APP_REQUEST_CODE) {
            // The Account Kit result has three outcomes: an error shows a toast, a cancel only
            // sets a message, and a success with an access token goes on to mobileSignin.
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
                    // The name and image come from the values earlier stored by getProfile; when
                    // none are stored, the preference lookups return whatever AppPreferences gives
                    // for a missing key.
                    mobileSignin(loginResult.getAccessToken().getToken(), AppPreferences.getInstance().getString("USER_PROFILE_NAME"), AppPreferences.getInstance().getString("USER_PROFILE_IMAGE"));
                } else {
                    // Only the first ten characters of the authorization code go into the log
                    // message.
                    toastMessage = String.format("Success:%s...", loginResult.getAuthorizationCode().substring(0, 10));
                }
            }
            // The outcome message is only logged; the only toast shown in this branch is the one
            // for an error.
            Log.e(TAG, "onActivityResult: " + toastMessage);
        }
        // Every result is also passed to callbackManager, which lets the Facebook LoginButton
        // callback fire for its own request code.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * mobile sign-in
     *
     * @param tokenCode account kit access token
     * @param name      stored profile name
     * @param image     stored profile image
     */
    private void mobileSignin(String tokenCode, String name, String image) {
        // Shows the loading state. A request with the token alone is sent only when both name and
        // image are empty strings; for example, name "A" with image "" sends all three values.
        progressBar.setVisibility(View.VISIBLE);
        socialBlock.setVisibility(View.GONE);
        if(name.equals("")&& image.equals("")){
            viewModel.mobileSignin(new SigninMobileReq(tokenCode));
        }else{
            viewModel.mobileSignin(new SigninMobileReq(tokenCode,name,image));
        }

        // ERROR marks isLogin false, restores the buttons and shows the server message. SUCCESS
        // with a payload stores type, isLogin and both tokens, then fetches the profile, pushes
        // the notification id, logs the login, notifies the host and dismisses.
        viewModel.getmMobileSigninLiveEvent().observe(this, resource -> {
            switch (resource.status) {
                case ERROR:
                    Log.e(TAG, "mobileSignin: "+resource.message );
                    AppPreferences.getInstance().saveString("isLogin", "false");
                    progressBar.setVisibility(View.GONE);
                    socialBlock.setVisibility(View.VISIBLE);
                    showToast(resource.message);
                    break;
                case SUCCESS:
                    if (resource.data != null) {
                        if(resource.data.getData() != null) {
                            AppPreferences.getInstance().saveString("type", "mobile");
                            AppPreferences.getInstance().saveString("isLogin", "true");
                            AppPreferences.getInstance().saveString("accessToken", resource.data.getData().getAccess_token());
                            AppPreferences.getInstance().saveString("refreshToken", resource.data.getData().getRefresh_token());
                            getProfile();
                            updateNotificationId();
                            // The log row, stamped with the current time and the method "mobile",
                            // is written on the disk IO executor rather than on the observer's
                            // thread.
                            AppExecutors.getsInstance().diskIO().execute(() -> loginLogsDao.insertLoginLogs(new LoginLogs(new Date(), "mobile")));

                            socialLoginResult.onSigninResult("success");
                            dismissDialog();
                            progressBar.setVisibility(View.GONE);
                            socialBlock.setVisibility(View.VISIBLE);
                        }else{
                            // A success response without a payload is treated as a failure: a
                            // generic error toast appears and the buttons come back.
                            showToast(getString(R.string.something_wrong));
                            progressBar.setVisibility(View.GONE);
                            socialBlock.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                default:
                    break;
            }
        });
    }


    /**
     * get authentication result of google
     *
     * @param completedTask get
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        // getResult throws ApiException when Google sign-in failed. Both that case and a null
        // account show "Login Failed"; otherwise the server auth code is sent as the Google token.
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            if (account != null) sendData(account.getServerAuthCode(), "google");
            else showToast("Login Failed");
        } catch (ApiException exception) {
            showToast("Login Failed");
        }
    }

    /**
     * dismiss dialog or bottom sheet
     */
    private void dismissDialog() {
        // Dismisses through the dialog; when the fragment has no dialog, a toast is shown instead
        // and nothing is closed.
        if(getDialog()!=null) {
            getDialog().dismiss();
        }else{
            showToast("empty dialog");
        }
    }


    /**
     * @param loginButton for fb
     */
    private void facebookLogin(LoginButton loginButton) {
        // On success the Facebook access token string goes to sendData with type "facebook";
        // cancel and error only show a toast.
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {
                String token = loginResult.getAccessToken().getToken();
                sendData(token, "facebook");
            }

            @Override
            public void onCancel() {
                showToast(getResources().getString(R.string.cancelled));
            }

            @Override
            public void onError(FacebookException e) {
                showToast(getResources().getString(R.string.login_unsuccess));
            }
        });
    }

    /**
     * perform fb sign in
     *
     * @param token return from fb sign in
     */

    private void facebookSignin(String token) {
        // The request starts before the observer is attached, and the live event delivers the
        // result.
        viewModel.signinFacebook(token);
        progressBar.setVisibility(View.VISIBLE);
        socialBlock.setVisibility(View.GONE);

        viewModel.getmFacebookSigninLiveEvent().observe(this,resource -> {
            switch (resource.status) {
                case ERROR:
                    AppPreferences.getInstance().saveString("isLogin", "false");
                    // On a server error the Facebook session is also logged out, so the next
                    // attempt starts a fresh Facebook login.
                    LoginManager.getInstance().logOut();
                    progressBar.setVisibility(View.GONE);
                    socialBlock.setVisibility(View.VISIBLE);
                    showToast(resource.message);
                    break;
                case SUCCESS:
                    if (resource.data != null) {
                        // The response data is a list, and the first entry's tokens are used. An
                        // empty list counts as a failure and shows the generic error toast.
                        if(resource.data.getData().size()> 0) {
                            AppPreferences.getInstance().saveString("type", "facebook");
                            AppPreferences.getInstance().saveString("isLogin", "true");
                            AppPreferences.getInstance().saveString("accessToken", resource.data.getData().get(0).getAccess_token());
                            AppPreferences.getInstance().saveString("refreshToken", resource.data.getData().get(0).getRefresh_token());
                            getProfile();

                            updateNotificationId();
                            // The log row is written off the observer's thread with the method
                            // "facebook".
                            AppExecutors.getsInstance().diskIO().execute(() -> loginLogsDao.insertLoginLogs(new LoginLogs(new Date(), "facebook")));

                            socialLoginResult.onSigninResult("success");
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
                default:
                    break;
            }
        });
    }

    /**
     * performs google signin
     *
     * @param token server auth code from google sign in
     */
    private void googleSignin(String token) {
        // Works like facebookSignin but uses the Google live event. On success it dismisses
        // without resetting progressBar and socialBlock, unlike the Facebook and mobile paths.
        viewModel.siginGoogle(token);

        progressBar.setVisibility(View.VISIBLE);
        socialBlock.setVisibility(View.GONE);

        viewModel.getmGoogleSigninLiveEvent().observe(this, resource -> {
            switch (resource.status) {
                case ERROR:

                    AppPreferences.getInstance().saveString("isLogin", "false");
                    LoginManager.getInstance().logOut();
                    progressBar.setVisibility(View.GONE);
                    socialBlock.setVisibility(View.VISIBLE);
                    showToast(resource.message);
                    break;
                case SUCCESS:
                    if (resource.data != null) {
                        // At least one entry is needed; entry 0 supplies the access and refresh
                        // tokens.
                        if(resource.data.getData().size()> 0) {
                            AppPreferences.getInstance().saveString("type", "google");
                            AppPreferences.getInstance().saveString("isLogin", "true");
                            AppPreferences.getInstance().saveString("accessToken", resource.data.getData().get(0).getAccess_token());
                            AppPreferences.getInstance().saveString("refreshToken", resource.data.getData().get(0).getRefresh_token());
                            getProfile();
                            updateNotificationId();
                            // The log row is written on the disk executor with the method
                            // "google".
                            AppExecutors.getsInstance().diskIO().execute(() -> loginLogsDao.insertLoginLogs(new LoginLogs(new Date(), "google")));

                            socialLoginResult.onSigninResult("success");
                            dismissDialog();
                        }else{
                            progressBar.setVisibility(View.GONE);
                            socialBlock.setVisibility(View.VISIBLE);
                            showToast(getString(R.string.something_wrong));
                        }
                    }
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * @param accessToken for both fb and google
     * @param type         either fb or google
     */
    private void sendData(String accessToken, final String type) {
        // Shows the loading state, then routes on type. Only the exact string "facebook" goes to
        // facebookSignin; every other value goes to googleSignin.
        progressBar.setVisibility(View.VISIBLE);
        socialBlock.setVisibility(View.GONE);

        if (type.equals("facebook")) {
            facebookSignin(accessToken);
        } else {
            googleSignin(accessToken);
        }
    }

    /**
     * @param msg toast message
     */
    private void showToast(String msg) {
        // The toast is skipped when the fragment has no context, so callbacks that arrive after
        // detach show nothing.
        if(getContext() !=null)
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Same dispatch as onClick but keyed on facebook_layout and google_layout. It has no default
     * branch, so other ids are ignored.
     */
    public void login(View view) {
        switch (view.getId()) {
            case R.id.facebook_layout:
                fbLoginButton.performClick();
                break;
            case R.id.google_layout:
                if (GoogleSignIn.getLastSignedInAccount(getActivity()) != null) {
                    googleSignInClient.signOut();
                }
                signInButton.performClick();
                startActivityForResult(googleSignInClient.getSignInIntent(), RC_SIGN_IN);
                break;
            case R.id.button_mobile:
                accessToken = AccountKit.getCurrentAccessToken();
                if (accessToken != null) {
                    //Handle Returning User
                    AccountKit.logOut();
                    phoneLogin();
                } else {
                    //Handle new or logged out user
                    phoneLogin();
                }
                break;
            case R.id.close:
                dismissDialog();
                break;
        }
    }

    /**
     * Callback the host activity implements; this fragment only ever passes the string "success".
     */
    public interface SocialLoginResult {
        void onSigninResult(String result);
    }
}
