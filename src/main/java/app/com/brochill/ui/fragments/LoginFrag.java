/*
 * Shows a bottom-sheet login dialog offering Facebook, Google and phone sign-in. Stored
 * preferences decide which options are visible, and the two social options are disabled until the
 * terms checkbox is ticked. A tap records the chosen provider and starts that provider's flow.
 * Results come back through onActivityResult: Google and phone by request code, Facebook through
 * the CallbackManager and the registered Facebook callback. The provider token goes to the view
 * model, whose live events this fragment observes to store the app's tokens, log the login on a
 * background executor, and then fetch and save the user profile before telling the static
 * SocialLoginResult listener and sending a local broadcast.
 */
package app.com.brochill.ui.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.com.brochill.R;
import app.com.brochill.customlottie.CustomLottieAnim;
import app.com.brochill.dataPoints.DataPointsLoginActivity;
import app.com.brochill.database.AppDatabase;
import app.com.brochill.database.dao.LoginLogsDao;
import app.com.brochill.database.model.LoginLogs;
import app.com.brochill.di.Injector;
import app.com.brochill.events.FirebaseEvents;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.helpers.CommentListener;
import app.com.brochill.helpers.LanguagesHelper;
import app.com.brochill.network.model.SigninMobileReq;
import app.com.brochill.ui.activity.SettingsActivity;
import app.com.brochill.ui.activity.UpdateLanguageActivity;
import app.com.brochill.ui.dialogFragments.SocialLogins;
import app.com.brochill.util.AppController;
import app.com.brochill.util.AppExecutors;
import app.com.brochill.util.AuthUtils;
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
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Collections;
import java.util.Date;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginFrag extends BottomSheetDialogFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Request code for the phone-login activity; onActivityResult matches on it to read the phone
     * login result.
     */
    private static final int APP_REQUEST_CODE = 99;
    private static final String TAG = "SocialLogins";
    /**
     * Request code for the Google sign-in intent; it is kept distinct from APP_REQUEST_CODE so
     * onActivityResult can tell the two results apart.
     */
    private final int RC_SIGN_IN = 100;
    private LinearLayoutCompat mainLayout;
    private LinearLayout progressBar;
    private LoginButton fbLoginButton;
    private SigninViewModel viewModel;
    private CallbackManager callbackManager;
    /**
     * Static, so it is shared by every instance: whichever newInstance overload ran last decides
     * which listener getProfile reports success to.
     */
    private static SocialLoginResult socialLoginResult;
    private GoogleSignInClient googleSignInClient;
    private SignInButton signInButton;
    /**
     * Holds "FACEBOOK" or "GOOGLE", set by onClick just before performLogin reads it, so it must
     * be assigned before performLogin runs.
     */
    String frnBtnLogin;
    private LoginLogsDao loginLogsDao;
    private LinearLayout socialBlock, loader;
    private CustomLottieAnim loaderLottie;
    private GoogleSignInOptions googleSignInOptions;
    private ForCommentSection forCommentSection;
    /**
     * Phone-login token read in onClick; it is only checked for presence, to decide whether to log
     * out before starting a new phone login.
     */
    AccessToken accessToken = null;
    View view;
    CheckBox checkbox;
    ImageView language;
    CardView cv_fb, cv_g;
    LinearLayout facebook, googlelay, mobilelay;
    ImageView settings;
    ImageView facebookImage, googleImage;
    TextView facebookText, googleText;
    BottomSheetBehavior sheetBehavior;
    TextView btnLogin;
    TextView tvTermsPrivacy;
    Toolbar toolbar;
    private CommentListener commentListener;
    /**
     * Raw "is_checked" string read from the stored checkbox JSON; it stays "false" when nothing is
     * stored or parsing fails.
     */
    String isChecked = "false";
    /**
     * Static like socialLoginResult; only the two-argument newInstance sets it, so the other
     * overloads leave the value from an earlier call in place.
     */
    private static DialogAction dialogAction;

    SocialLogins addPhotoBottomDialogFragment;

    public LoginFrag() {

    }

    /**
     * Stores the listener statically and returns a fresh fragment; dialogAction and
     * forCommentSection are not touched.
     */
    public static LoginFrag newInstance(SocialLoginResult loginResult) {
        socialLoginResult = loginResult;
        return new LoginFrag();
    }

    /**
     * Sets both static callbacks, so back presses on this or any later instance go to this
     * dialogAction until another call replaces it.
     */
    public static LoginFrag newInstance(SocialLoginResult loginResult, DialogAction dialogAction) {
        socialLoginResult = loginResult;
        LoginFrag.dialogAction = dialogAction;
        return new LoginFrag();
    }

    /**
     * The comment-section callback is per instance, unlike the static result listener; getProfile
     * calls it after a successful profile fetch.
     */
    public static LoginFrag newInstance(SocialLoginResult loginResult, ForCommentSection forCommentSection) {
        socialLoginResult = loginResult;
        LoginFrag fragment = new LoginFrag();
        fragment.forCommentSection = forCommentSection;
        return fragment;
    }

    /**
     * Host callback for login outcome; getProfile calls onSigninResult with "success" once the
     * profile is saved.
     */
    public interface SocialLoginResult {
        void onSignin(String token);

        void onSigninResult(String message);
    }

    /**
     * Receives true when the back key is released while the dialog has focus.
     */
    public interface DialogAction {
        void onBackPressed(Boolean isDoLogin);
    }

    /**
     * Called after a successful login so the host can open its comment view.
     */
    public interface ForCommentSection {
        void openCommentSection();
    }

    /**
     * Sets the static result listener plus the two per-instance callbacks; commentListener is
     * notified in onDismiss.
     */
    public static LoginFrag newInstance(SocialLoginResult loginResult, CommentListener commentListener, ForCommentSection forCommentSection) {
        LoginFrag fragment = new LoginFrag();
        socialLoginResult = loginResult;
        fragment.forCommentSection = forCommentSection;
        fragment.commentListener = commentListener;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Tells the comment listener the sheet closed. Inside DataPointsLoginActivity the whole
     * activity finishes; in any other host the fragment dismisses itself.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (commentListener != null) commentListener.onClose();
        if (requireActivity() instanceof DataPointsLoginActivity) {
            requireActivity().finish();
        } else {
            dismiss();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar = (Toolbar) view.findViewById(R.id.app_toolbar);
        // Reacts only to ACTION_UP so one back press fires once rather than on both key down and
        // key up. Returning false leaves the event unconsumed, so the dialog's default back
        // handling still runs.
        Objects.requireNonNull(getDialog()).setOnKeyListener((dialogInterface, i, keyEvent) -> {
            if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                if (dialogAction != null) dialogAction.onBackPressed(true);
            }
            return false;
        });

        // The CallbackManager must exist before facebookLogin registers the callback, and
        // onActivityResult forwards every result to it.
        callbackManager = CallbackManager.Factory.create();
        // sending this fragment to the FB LoginButton.
        fbLoginButton.setPermissions(Collections.singletonList("public_profile, email"));
        // Binding the button to this fragment makes the Facebook login result come back through
        // this fragment's onActivityResult rather than the activity's.
        fbLoginButton.setFragment(this);

        String id = getResources().getString(R.string.server_client_id);
        // The same server client id is used for the ID token and the server auth code;
        // handleSignInResult later sends the server auth code to the backend.
        googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(new Scope("https://www.googleapis.com/auth/drive.appdata"))
                .requestIdToken(getResources().getString(R.string.server_client_id))
                .requestServerAuthCode(id)
                .requestEmail()
                .build();

        // The client built here is reused by performLogin for signOut and for the sign-in intent.
        googleSignInClient = GoogleSignIn.getClient(getContext(), googleSignInOptions);

        // Runs here because fbLoginButton is found in onCreateView and callbackManager is created
        // just above.
        facebookLogin(fbLoginButton);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialises the Facebook SDK before any of its views or LoginManager are used in this
        // fragment.
        FacebookSdk.sdkInitialize(getContext());
        // The view model is scoped to this fragment and built by the injected factory; every
        // sign-in and profile call goes through it.
        viewModel = ViewModelProviders.of(this, Injector.signinViewFactory()).get(SigninViewModel.class);
        // The login-log DAO is written only from the disk executor, after a successful sign-in.
        loginLogsDao = AppDatabase.getsInstance(getContext()).loginLogsDao();
        setHasOptionsMenu(true);

    }

    /**
     * Inflates the sheet, finds the views and wires listeners. The checkbox state read from
     * preferences decides whether the social options start enabled.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.login_frag, container, false);

        language = view.findViewById(R.id.languageicon);
        // The language icon reflects the locale stored in preferences; tapping it opens
        // UpdateLanguageActivity.
        language.setBackgroundResource(new LanguagesHelper().getIcon(AppPreferences.getInstance().getString("locale")));
        mainLayout = view.findViewById(R.id.mainLayout);
        mobilelay = view.findViewById(R.id.phone_layout);
        mobilelay.setOnClickListener(this);
        signInButton = view.findViewById(R.id.signIn);
        socialBlock = view.findViewById(R.id.social_block);
        fbLoginButton = view.findViewById(R.id.fb_login_button);
        progressBar = view.findViewById(R.id.linear_layout_loading);

        language.setOnClickListener(view -> startActivity(new Intent(getActivity(), UpdateLanguageActivity.class)));

        settings = (ImageView) view.findViewById(R.id.settings_frag);
        cv_fb = view.findViewById(R.id.cv_fb);
        cv_g = view.findViewById(R.id.cv_g);
        facebookImage = (ImageView) view.findViewById(R.id.facebook);
        googleImage = (ImageView) view.findViewById(R.id.google);
        facebookText = (TextView) view.findViewById(R.id.facebook_text);
        googleText = (TextView) view.findViewById(R.id.google_text);


        loaderLottie = view.findViewById(R.id.loaderLottie);
        loader = view.findViewById(R.id.social_loading);
        addPhotoBottomDialogFragment = SocialLogins.newInstance();
        settings.setOnClickListener(view -> {
            startActivity(new Intent(getContext(), SettingsActivity.class));
        });

        facebook = (LinearLayout) view.findViewById(R.id.facebook_layout);
        googlelay = (LinearLayout) view.findViewById(R.id.google_layout);

        // Each option is hidden only when its preference is "0" or "false"; any other value, such
        // as "1" or "true", shows it.
        if (!(AppPreferences.getInstance().getString("showGoogle").equals("0") || AppPreferences.getInstance().getString("showGoogle").equals("false"))) {
            googlelay.setVisibility(View.VISIBLE);
        } else {
            googlelay.setVisibility(View.GONE);
        }
        if (!(AppPreferences.getInstance().getString("showFacebook").equals("0") || AppPreferences.getInstance().getString("showFacebook").equals("false"))) {
            facebook.setVisibility(View.VISIBLE);
        } else {
            facebook.setVisibility(View.GONE);
        }
        if (!(AppPreferences.getInstance().getString("showMobileOption").equals("0") || AppPreferences.getInstance().getString("showMobileOption").equals("false"))) {
            mobilelay.setVisibility(View.VISIBLE);
        } else {
            mobilelay.setVisibility(View.GONE);
        }

        facebook.setOnClickListener(this);
        googlelay.setOnClickListener(this);


        sheetBehavior = BottomSheetBehavior.from(view.findViewById(R.id.bottom_sheet));
        checkbox = view.findViewById(R.id.cb_term);
        tvTermsPrivacy = view.findViewById(R.id.tv_terms_privacy);
        btnLogin = view.findViewById(R.id.btn_login_further);
        // Starts disabled; onCheckedChanged enables it when the checkbox is ticked.
        btnLogin.setEnabled(false);
        checkbox.setOnCheckedChangeListener(this);
        // Restores the terms checkbox from stored JSON. For example, {"is_checked":"true"} ticks
        // it; "false", or any parse failure, leaves it unticked.
        if(AppPreferences.getInstance().getString("login_terms_checkbox")!= null){
            String data_ = AppPreferences.getInstance().getString("login_terms_checkbox");
            try {
                JSONObject jsonObject = new JSONObject(data_);
                JSONArray checkboxStatus = jsonObject.names();
                isChecked = (String) jsonObject.get("is_checked");
                checkboxStatus = jsonObject.toJSONArray(checkboxStatus);
                // Boolean.parseBoolean ignores case, so "TRUE" also counts as checked; an empty
                // string parses as false.
                if (Boolean.parseBoolean(isChecked) && !isChecked.isEmpty()) {
                    checkbox.setChecked(true);
                    checkbox.setSelected(true);
                }
                Log.e("TAG",AppPreferences.getInstance().getString("login_terms_checkbox"));
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
        customTextView(tvTermsPrivacy);

        // When the terms are not accepted, both social options are disabled and shown with
        // inactive icons and faded text; the phone option is not gated.
        if (!checkbox.isChecked()) {
            googlelay.setEnabled(false);
            facebook.setEnabled(false);
            googleImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_google__inactive));
            facebookImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_facebook__inactive));
            googleText.setTextColor(getActivity().getResources().getColor(R.color.fade_text));
            facebookText.setTextColor(getActivity().getResources().getColor(R.color.fade_text));
        }


        // Keeps the social options in step with the checkbox: ticking enables them and restores
        // the active icons and text colour, and unticking reverses all of that.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton CompoundButton, boolean checked) {
                if (checked) {
                    googlelay.setEnabled(true);
                    facebook.setEnabled(true);
                    googleImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_google));
                    facebookImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_facebook));
                    googleText.setTextColor(getActivity().getResources().getColor(R.color.text));
                    facebookText.setTextColor(getActivity().getResources().getColor(R.color.text));

                } else {
                    googleImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_google__inactive));
                    facebookImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_facebook__inactive));
                    googleText.setTextColor(getActivity().getResources().getColor(R.color.fade_text));
                    facebookText.setTextColor(getActivity().getResources().getColor(R.color.fade_text));
                    googlelay.setEnabled(false);
                    facebook.setEnabled(false);

                }
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        // Collapsing the sheet hides the shadow and unticks the checkbox, which through the
        // checkbox listener disables the social options again.
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    view.findViewById(R.id.shadow_layout).setVisibility(View.GONE);
                    if (checkbox.isChecked()) {
                        checkbox.setChecked(false);
                        checkbox.setSelected(false);
                    }

                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {

            }
        });

        // Tapping the shadow toggles the sheet. Expanding shows the shadow; collapsing hides it
        // and unticks the terms, just as a swipe collapse does.
        view.findViewById(R.id.shadow_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    view.findViewById(R.id.shadow_layout).setVisibility(View.VISIBLE);

                } else {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    view.findViewById(R.id.shadow_layout).setVisibility(View.GONE);
                    if (checkbox.isChecked()) {
                        checkbox.setChecked(false);
                        checkbox.setSelected(false);
                    }

                }

            }
        });


        return view;
    }

    /**
     * Builds the consent text with two clickable links, each opening its page in a browser. The
     * prefix is 20 characters and "Terms of Service" is 16, so the first link spans 20 to 36.
     * After " and " the length is 41, so "Privacy Policy" spans 41 to 55.
     */
    private void customTextView(TextView view) {
        SpannableStringBuilder spanTxt = new SpannableStringBuilder(
                "I agree to Funhouse ");
        spanTxt.append("Terms of Service");
        // The range is computed right after the append, so it covers exactly the text just added.
        spanTxt.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://funhouse.example/terms-of-service")));

            }
        }, spanTxt.length() - "Terms of Service".length(), spanTxt.length(), 0);
        spanTxt.append(" and ");
        // Ends at length minus the five characters of " and ", so the colour covers only the Terms
        // link text (20 to 36).
        spanTxt.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.colorTextNew)), "I agree to Funhouse ".length(), spanTxt.length() - " and ".length(), 0);
        spanTxt.append("Privacy Policy");
        spanTxt.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://funhouse.example/apps/privacy-policy")));

            }
        }, spanTxt.length() - "Privacy Policy".length(), spanTxt.length(), 0);
        spanTxt.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.colorTextNew)), spanTxt.length() - "Privacy Policy".length(), spanTxt.length(), 0);
        // Without LinkMovementMethod the ClickableSpans would be drawn but would not receive taps.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(spanTxt, TextView.BufferType.SPANNABLE);
    }

    /**
     * Any value other than "FACEBOOK" takes the Google path. Either way the sheet is collapsed
     * afterwards, which also unticks the terms checkbox.
     */
    public void performLogin() {
        if (frnBtnLogin.equalsIgnoreCase("FACEBOOK")) {
            fbLoginButton.performClick();
            AppController.Companion.getInstance().putEvent(FirebaseEvents.facebook_login_button_click.name());
        } else {
            // Signs out any cached Google account before the sign-in intent starts.
            if (GoogleSignIn.getLastSignedInAccount(getActivity()) != null) {
                googleSignInClient.signOut();
            }
            signInButton.performClick();
            AppController.Companion.getInstance().putEvent(FirebaseEvents.google_login_button_click.name());

            // The result returns to onActivityResult under RC_SIGN_IN and is handled there by
            // handleSignInResult.
            startActivityForResult(googleSignInClient.getSignInIntent(), RC_SIGN_IN);
        }
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

    }


    @Override
    public void onClick(View view) {
        // Facebook and Google taps record the provider and share performLogin; the phone tap
        // clears any existing phone session, then starts phone login in both cases.
        switch (view.getId()) {
            case R.id.facebook_layout:
                frnBtnLogin = "FACEBOOK";
                performLogin();
                break;
            case R.id.google_layout:
                frnBtnLogin = "GOOGLE";
                performLogin();
                break;
            case R.id.phone_layout:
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
        }
    }

    /**
     * Starts the phone-login activity asking for a TOKEN response, so a successful result carries
     * an access token that onActivityResult passes to mobileSignin.
     */
    private void phoneLogin() {
        final Intent intent = new Intent(getActivity(), AccountKitActivity.class);
        AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder =
                new AccountKitConfiguration.AccountKitConfigurationBuilder(LoginType.PHONE, AccountKitActivity.ResponseType.TOKEN);
        intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, configurationBuilder.build());
        startActivityForResult(intent, APP_REQUEST_CODE);

    }


    /**
     * Facebook success passes the SDK access token to sendData; cancel and error only log an
     * analytics event and show a toast, leaving the layout as it was.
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
                AppController.Companion.getInstance().putEvent(FirebaseEvents.facebook_login_failed.name());
                showToast(getResources().getString(R.string.cancelled));
            }

            @Override
            public void onError(FacebookException error) {
                AppController.Companion.getInstance().putEvent(FirebaseEvents.facebook_login_failed.name());
                showToast(getResources().getString(R.string.login_unsuccess));
            }
        });
    }


    /**
     * Skips the toast when the fragment is detached, so late callbacks after dismissal do not need
     * a context.
     */
    private void showToast(String message) {
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests the profile and observes its live event. Only a SUCCESS with non-null data changes
     * state; LOADING and ERROR are ignored.
     */
    private void getProfile() {
        viewModel.getProfile();
        viewModel.getmProfileLiveEvent().observe(this, profileResource -> {
            switch (profileResource.status) {
                case LOADING:
                    break;
                case ERROR:
                    break;
                case SUCCESS:
                    // The id, name, email, picture and designation are saved unconditionally;
                    // gender is saved only when present, so an earlier stored value survives a
                    // null.
                    if (profileResource.data != null && profileResource.data.getData() != null) {

                        Log.e(TAG, "getProfile: " + profileResource.data.getData().getName());
                        Log.e(TAG, "getProfile: " + profileResource.data.getData().getEmail());
                        Log.e(TAG, "getProfile: " + profileResource.data.getData().getProfilePic());

                        AppPreferences.getInstance().saveString("USER_ID", profileResource.data.getData().getId());
                        AppPreferences.getInstance().saveString("USER_PROFILE_NAME", profileResource.data.getData().getName());
                        AppPreferences.getInstance().saveString("USER_EMAIL", profileResource.data.getData().getEmail());
                        AppPreferences.getInstance().saveString("USER_PROFILE_IMAGE", profileResource.data.getData().getProfilePic());
                        AppPreferences.getInstance().saveString("USER_PROFILE_DESIGNATION", profileResource.data.getData().getDesignation());

                        if (profileResource.data.getData().getGender() != null)
                            AppPreferences.getInstance().saveString("USER_GENDER", profileResource.data.getData().getGender());

                        // A user counts as a creator only when an active studio id exists and the
                        // studio list is non-empty. The first studio's id is stored, for example
                        // index 0 of a two-studio list.
                        if (profileResource.data.getData().getActiveStudioId() != null
                                && profileResource.data.getData().getListOfStudios() != null
                                && profileResource.data.getData().getListOfStudios().size() > 0) {

                            Utils.Companion.log("creator login from ProfileFrag.");
                            AppPreferences.getInstance().saveIsCreatorLogin(true);
                            AppPreferences.getInstance().saveStudioProfilePic(profileResource.data.getData().getProfilePic());
                            AppPreferences.getInstance().saveStudioId(profileResource.data.getData().getListOfStudios().get(0).getStudio_id());


                        } else {
                            AppPreferences.getInstance().saveIsCreatorLogin(false);
                            Utils.Companion.log("NON-creator login from ProfileFrag.");
                        }

                        // The host is told of success, and the local broadcast is sent, only when
                        // a result listener was supplied through newInstance.
                        if (socialLoginResult != null) {
                            socialLoginResult.onSigninResult("success");
                            sendLoginMessage();
                            if (forCommentSection != null) {
                                forCommentSection.openCommentSection();
                            }
                        }
                        // Runs after every successful profile save, whether or not a listener is
                        // set.
                        sendDeviceConfig();
                    }
                    break;
            }
        });
    }


    /**
     * Sends the device configuration only when AuthUtils reports a logged-in user, which holds
     * once a sign-in has stored its tokens.
     */
    private void sendDeviceConfig() {
        AuthUtils authUtils = new AuthUtils();
        if (authUtils.isUserLogin()) {
            ((AppController) getActivity().getApplicationContext()).sendDeviceConfig();
        }
    }


    /**
     * Sends the Facebook token and observes the view model's Facebook sign-in event. Success
     * stores tokens and chains into getProfile; an error or an empty list restores the option
     * buttons.
     */
    private void facebookSignin(String accessToken) {
        viewModel.signinFacebook(accessToken);
        socialBlock.setVisibility(View.GONE);
        viewModel.getmFacebookSigninLiveEvent().observe(this, signinRespRes -> {
            switch (signinRespRes.status) {
                case LOADING:
                    break;
                case ERROR:
                    // On error the stored login flag is reset, the Facebook session is logged out,
                    // and the sheet returns to its option list with the loader hidden.
                    AppPreferences.getInstance().saveString("isLogin", "false");
                    LoginManager.getInstance().logOut();
                    progressBar.setVisibility(View.GONE);
                    socialBlock.setVisibility(View.VISIBLE);
                    mainLayout.setVisibility(View.VISIBLE);
                    loader.setVisibility(View.GONE);
                    showToast(signinRespRes.message);
                    AppController.Companion.getInstance().putEvent(FirebaseEvents.facebook_login_failed.name());

                    break;
                case SUCCESS:
                    // Only the first element of the response list is read; an empty list is
                    // treated as a failure.
                    if (signinRespRes.data != null) {
                        if (signinRespRes.data.getData().size() > 0) {
                            AppPreferences.getInstance().saveString("type", "facebook");
                            AppPreferences.getInstance().saveString("isLogin", "true");
                            // Access and refresh tokens, type and login flag are stored before
                            // getProfile and updateNotificationId are called.
                            AppPreferences.getInstance().saveString("accessToken", signinRespRes.data.getData().get(0).getAccess_token());
                            AppPreferences.getInstance().saveString("refreshToken", signinRespRes.data.getData().get(0).getRefresh_token());
                            getProfile();
                            updateNotificationId();

                            // The login record is written on the disk executor so the database
                            // insert stays off the main thread.
                            AppExecutors.getsInstance().diskIO().execute(() -> loginLogsDao.insertLoginLogs(new LoginLogs(new Date(), "facebook")));
                            progressBar.setVisibility(View.GONE);
                            socialBlock.setVisibility(View.VISIBLE);
                            AppController.Companion.getInstance().putEvent(FirebaseEvents.facebook_login_success.name());

                        } else {
                            showToast(getString(R.string.something_wrong));
                            progressBar.setVisibility(View.GONE);
                            socialBlock.setVisibility(View.VISIBLE);
                            AppController.Companion.getInstance().putEvent(FirebaseEvents.facebook_login_failed.name());
                        }
                    }

                    break;
            }
        });
    }

    /**
     * Mirrors facebookSignin for the Google server auth code, with Google-specific analytics
     * events and log type. Its error path also logs out the Facebook LoginManager session.
     */
    private void googleSignin(String accessToken) {
        viewModel.siginGoogle(accessToken);
        socialBlock.setVisibility(View.GONE);
        viewModel.getmGoogleSigninLiveEvent().observe(this, signinRespRes -> {
            switch (signinRespRes.status) {
                case LOADING:
                    break;
                case ERROR:
                    AppPreferences.getInstance().saveString("isLogin", "false");
                    LoginManager.getInstance().logOut();
                    progressBar.setVisibility(View.GONE);
                    socialBlock.setVisibility(View.VISIBLE);
                    mainLayout.setVisibility(View.VISIBLE);
                    loader.setVisibility(View.GONE);

                    showToast(signinRespRes.message);
                    AppController.Companion.getInstance().putEvent(FirebaseEvents.google_login_failed.name());
                    break;
                case SUCCESS:
                    if (signinRespRes.data != null) {
                        // As with Facebook, an empty response list counts as a failure and
                        // restores the main layout and options.
                        if (signinRespRes.data.getData().size() > 0) {
                            AppPreferences.getInstance().saveString("type", "google");
                            AppPreferences.getInstance().saveString("isLogin", "true");
                            AppPreferences.getInstance().saveString("accessToken", signinRespRes.data.getData().get(0).getAccess_token());
                            AppPreferences.getInstance().saveString("refreshToken", signinRespRes.data.getData().get(0).getRefresh_token());

                            getProfile();

                            updateNotificationId();
                            showToast("Login Success");
                            AppExecutors.getsInstance().diskIO().execute(() -> loginLogsDao.insertLoginLogs(new LoginLogs(new Date(), "google")));
                            AppController.Companion.getInstance().putEvent(FirebaseEvents.google_login_success.name());

                        } else {

                            progressBar.setVisibility(View.GONE);
                            socialBlock.setVisibility(View.VISIBLE);
                            mainLayout.setVisibility(View.VISIBLE);
                            loader.setVisibility(View.GONE);

                            socialBlock.setVisibility(View.VISIBLE);
                            showToast(getString(R.string.something_wrong));
                            AppController.Companion.getInstance().putEvent(FirebaseEvents.google_login_failed.name());
                        }
                    }
                    break;
            }
        });
    }


    /**
     * Shows the progress bar while the phone-login token is sent to the backend. Success stores
     * the tokens as type "mobile" and fetches the profile; an error resets the login flag and
     * shows the message.
     */
    private void mobileSignin(String accessToken, String name, String picture) {
        progressBar.setVisibility(View.VISIBLE);
        socialBlock.setVisibility(View.GONE);

        // When both the guest name and picture are empty, only the token is sent; otherwise the
        // guest name and picture go with it.
        if (name.equals("") && picture.equals(""))
            viewModel.mobileSignin(new SigninMobileReq(accessToken));
        else viewModel.mobileSignin(new SigninMobileReq(accessToken, name, picture));

        viewModel.getmMobileSigninLiveEvent().observe(this, signinRespRes -> {
            switch (signinRespRes.status) {
                case LOADING:
                    break;
                case ERROR:
                    AppPreferences.getInstance().saveString("isLogin", "false");
                    progressBar.setVisibility(View.GONE);
                    socialBlock.setVisibility(View.VISIBLE);
                    showToast(signinRespRes.message);
                    break;
                case SUCCESS:
                    if (signinRespRes.data != null) {
                        // Unlike the social flows, the mobile response holds a single object, so a
                        // null payload rather than an empty list counts as failure.
                        if (signinRespRes.data.getData() != null) {
                            AppPreferences.getInstance().saveString("type", "mobile");
                            AppPreferences.getInstance().saveString("isLogin", "true");
                            AppPreferences.getInstance().saveString("accessToken", signinRespRes.data.getData().getAccess_token());
                            AppPreferences.getInstance().saveString("refreshToken", signinRespRes.data.getData().getRefresh_token());

                            getProfile();

                            updateNotificationId();


                            AppExecutors.getsInstance().diskIO().execute(() -> loginLogsDao.insertLoginLogs(new LoginLogs(new Date(), "mobile")));

                            // As for Facebook and Google, getProfile notifies the host once,
                            // after the profile arrives and is saved.
                            dismissDialog();
                            progressBar.setVisibility(View.GONE);
                            socialBlock.setVisibility(View.VISIBLE);
                        } else {
                            showToast(getString(R.string.something_wrong));
                            progressBar.setVisibility(View.GONE);
                            socialBlock.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }
        });
    }

    /**
     * Local broadcast with no extras, sent after the profile is saved, so in-app receivers
     * registered for this action can react to the login.
     */
    private void sendLoginMessage() {
        Intent loginEvent = new Intent("custom-event-name");
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(loginEvent);
    }

    /**
     * Hides the options and shows the animated loader, then routes by type: "facebook" goes to
     * facebookSignin and any other value goes to googleSignin.
     */
    private void sendData(String accessToken, final String type) {
        mainLayout.setVisibility(View.GONE);
        loader.setVisibility(View.VISIBLE);
        loaderLottie.playAnimation();

        socialBlock.setVisibility(View.GONE);
        if (type.equals("facebook")) {
            facebookSignin(accessToken);
        } else {
            googleSignin(accessToken);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Google result: the failure listener restores the main layout when the task fails, and
        // handleSignInResult also restores it on an ApiException or a null account.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception exception) {
                    Log.d("LOGIN_FAILED", "error", exception);
                    mainLayout.setVisibility(View.VISIBLE);
                    loader.setVisibility(View.GONE);

                }
            });
            handleSignInResult(task);
        } else if (requestCode == APP_REQUEST_CODE) { // confirm that this response matches your request
            // Phone-login result. An error shows the error text, a cancellation only logs, and a
            // success with an access token starts mobileSignin using the stored guest name and
            // picture.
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
                    mobileSignin(loginResult.getAccessToken().getToken(), AppPreferences.getInstance().getString("GUEST_USERNAME"), AppPreferences.getInstance().getString("GUEST_USER_PROFILE_IMAGE"));
                } else {
                    // Reached when the result has an authorization code instead of a token; only
                    // its first ten characters go into the log text.
                    toastMessage = String.format(
                            "Success:%s...",
                            loginResult.getAuthorizationCode().substring(0, 10));
                }
            }
            Log.e(TAG, "onActivityResult: " + toastMessage);
        }

        // Runs for every request code, so the Facebook login result from the bound LoginButton
        // reaches the callback registered in facebookLogin.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onCheckedChanged(CompoundButton CompoundButton, boolean checked) {
        btnLogin.setEnabled(checked);
    }

    private void dismissDialog() {
    }

    private String getOneSignalToken() {
        return null;
    }

    /**
     * Sends the notification id to the backend only when a token is available; a null token skips
     * the call.
     */
    private void updateNotificationId() {
        String userToken = getOneSignalToken();
        if (userToken != null) viewModel.updateOnesignalId(userToken);
    }

    /**
     * getResult throws ApiException when the Google sign-in failed. A successful account's server
     * auth code, not its ID token, is what sendData forwards to the backend.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            if (account != null) {
                sendData(account.getServerAuthCode(), "google");
            } else {
                AppController.Companion.getInstance().putEvent(FirebaseEvents.google_login_failed.name());
                showToast("Login Failed");
                mainLayout.setVisibility(View.VISIBLE);
                loader.setVisibility(View.GONE);
            }

        } catch (ApiException e) {
            AppController.Companion.getInstance().putEvent(FirebaseEvents.google_login_failed.name());
            showToast("Login Failed");
            mainLayout.setVisibility(View.VISIBLE);
            loader.setVisibility(View.GONE);
        }
    }

    /**
     * Supplies the style the bottom-sheet dialog is built with.
     */
    @Override
    public int getTheme() {
        return R.style.BsTransparent;
    }
}
