/*
 * Builds the sign-in screen, where a user logs in with a username and password or, when the
 * display configuration provides the keys, through Google or Facebook. onCreate prepares a Google
 * sign-in client, and onViewCreated styles the form, fills in localized labels, wires the sign-in
 * button to validation and AuthMgr.login, and wires the navigation links. Each social text view is
 * the single entry point for its provider: with an existing token it calls
 * AuthMgr.loginWithSocial, otherwise it starts the provider's own flow. When that flow succeeds,
 * its result clicks the same text view again so the new token is used. A ScreenMgr
 * click-in-progress flag shared with other screens guards against repeated taps and is cleared on
 * every resume.
 */
package tv.galderel.vod.fragments.account;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.util.Arrays;

import tv.galderel.vod.auth.AuthMgr;
import tv.galderel.vod.components.common.MaterialItem;
import tv.galderel.vod.components.customViews.CustomAlertDialog;
import tv.galderel.vod.components.customViews.EditTextFormField;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.ProgressDialogMgr;
import tv.galderel.vod.data.TenantMgr;
import tv.galderel.vod.data.enums.MaterialViewType;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Const;
import tv.galderel.vod.utilities.Helper;
import tv.galderel.vod.utilities.ImageLoader;
import tv.cyvoro.vod.R;

public class LoginFr extends BaseFragment {
    private static final String TAG = LoginFr.class.getSimpleName();
    private DataStore dataStore;
    private EditTextFormField usernameField;
    private EditTextFormField passwordField;

    private TextView signInText;
    private TextView getStartedText;
    private TextView forgotPasswordText;
    private ImageView logoImage;
    private TextView accountText;
    private TextView createAccountText;
    private TextView activationLinkText;

    private LinearLayout container;

    public static LoginFr newInstance() {
        LoginFr fragment = new LoginFr();
        fragment.release();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here because every localized label set in onViewCreated reads from it, and the
        // fragment lifecycle runs onCreate before onViewCreated.
        this.dataStore = DataStore.getInstance();

        //Google login
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        // An ID token is requested only when a client id is configured; without requestIdToken,
        // account.getIdToken() returns null. The Google click listener that reads that token is
        // installed only under the same condition.
        if (!Helper.isNullOrEmpty(DisplayMgr.getInstance().getGoogleOauthClientId())) {
            builder = builder.requestIdToken(DisplayMgr.getInstance().getGoogleOauthClientId());
        }

        GoogleSignInOptions gso = builder
                .requestEmail()
                .build();
        // This client is shared later: the Google click listener builds the sign-in intent from it
        // and signs out through it after the backend rejects a login.
        googleSignInClient = GoogleSignIn.getClient(getActivity(), gso);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.layout_acc_login, container, false);
        Helper.setBackgroundDefault(view);
        this.container = view.findViewById(R.id.llContainer);
        // Turning off motion-event splitting keeps a multi-touch gesture from reaching two
        // children at once, so two controls cannot be tapped at the same time.
        this.container.setMotionEventSplittingEnabled(false);

        return view;
    }

    @Override
    public void onDetach() {
        Log.d(TAG, "onDetach");
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        // A click that started navigation may have left the flag set; clearing it here keeps the
        // buttons usable when the user comes back to this screen.
        ScreenMgr.getInstance().clearClickInProgress();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated");
        // Decides whether the username is a phone number or an email, which changes both its label
        // key and its keyboard input type.
        final Boolean isMobile = DataStore.getInstance().isMobilePlatform();

        String title = "";
        Helper.setupToolbar(getActivity(), view, title, new Menu.Icon[]{Menu.Icon.IC_BACK});

        //Set background
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(Const.getCornerRadius());
        shape.setColor(Color.parseColor("#40808080"));
        view.findViewById(R.id.llContainerSignIn).setBackground(shape);

        GradientDrawable backgroundUserContainer = new GradientDrawable();
        backgroundUserContainer.setStroke(Const.getStrokeWidth(), UIConfigMgr.getInstance().getColors().borderColor);
        backgroundUserContainer.setCornerRadius(Const.getCornerRadius());
        view.findViewById(R.id.llUserContainer).setBackground(backgroundUserContainer);
        view.findViewById(R.id.userSeperate).setBackgroundColor(UIConfigMgr.getInstance().getColors().borderColor);

        // login text
        signInText = view.findViewById(R.id.tvSignin);
        signInText.setText(dataStore.getLocalizedString("_signin_").toUpperCase());

        getStartedText = view.findViewById(R.id.tvGetStarted);
        getStartedText.setText(dataStore.getLocalizedString("_sign_in_get_started_"));

        // Username
        ((TextView) view.findViewById(R.id.lblUsername))
                .setText(dataStore.getLocalizedString(isMobile ? "_mobile_" : "_email_"));
        this.usernameField = view.findViewById(R.id.etUsername);
        if (isMobile) {
            this.usernameField.setInputType(InputType.TYPE_CLASS_PHONE);
        } else {
            this.usernameField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }

        // Password
        ((TextView) view.findViewById(R.id.lblPassword))
                .setText(dataStore.getLocalizedString("_password_"));
        this.passwordField = view.findViewById(R.id.etPassword);
        this.passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // Sign In Button
        RelativeLayout containerSignIn = view.findViewById(R.id.rlBtnSignIn);
        // Clears whatever the layout put in the slot so the inflated button template is its only
        // content.
        containerSignIn.removeAllViews();

        // With attachToRoot set to true, inflate returns the root, containerSignIn itself, not the
        // template view; the cast to RelativeLayout holds because of that.
        RelativeLayout submitButtonItemView = (RelativeLayout) inflater.inflate(R.layout.tmpl_button_no_deco,
                containerSignIn, true);

        MaterialItem loginItem = new MaterialItem(submitButtonItemView,
                MaterialViewType.BUTTON_ACCENT_NO_DECO_ROUND,
                dataStore.getLocalizedString("_signin_").toUpperCase(),
                "",
                false,
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        // Focus is cleared first so the keyboard is hidden before any error dialog
                        // or login progress appears.
                        clearFieldFocus();
                        // Taps made while another click is still being handled are dropped;
                        // otherwise the flag is claimed for this one.
                        if (ScreenMgr.getInstance().isClickInProgress()) {
                            return;
                        }
                        ScreenMgr.getInstance().setClickInProgress();

                        String username = usernameField.getText().toString();
                        String password = passwordField.getText().toString();
                        String message = "";

                        // The username is checked before the password, so with both fields empty
                        // only the username message is shown. Only zero length counts as empty: a
                        // value of spaces passes and is sent unchanged.
                        if (username.isEmpty()) {
                            message = dataStore.getLocalizedString("_username_") + " "
                                    + dataStore.getLocalizedString("_msg_field_is_required_");
                            CustomAlertDialog dialog = new CustomAlertDialog(LoginFr.this.getActivity());
                            dialog.showError(message, null);
                            return;
                        }

                        if (password.isEmpty()) {
                            message = dataStore.getLocalizedString("_password_") + " "
                                    + dataStore.getLocalizedString("_msg_field_is_required_");
                            CustomAlertDialog dialog = new CustomAlertDialog(LoginFr.this.getActivity());
                            dialog.showError(message, null);
                            return;
                        }

                        // Both values reach AuthMgr untrimmed, together with the clicked button
                        // view.
                        AuthMgr.getInstance().login(view, username, password);
                    }
                });
        Helper.setupMaterialItem(getActivity(), loginItem);

        // Text: Forgot Password
        this.forgotPasswordText = view.findViewById(R.id.tvForgotPassword);
        this.forgotPasswordText.setText(DataStore.getInstance().getLocalizedString("_msg_title_Forgot_Password_"));

        // Text: Google Sign In
        googleSignInText = view.findViewById(R.id.googleSignIn);
        googleSignInText.setText(dataStore.getLocalizedString("_google_sign_in_"));
        googleSignInText.setTextColor(Color.parseColor("#43bf24"));

        // Text: Facebook Sign In
        facebookSignInText = view.findViewById(R.id.facebookSignIn);
        facebookSignInText.setText(dataStore.getLocalizedString("_facebook_sign_in_"));
        facebookSignInText.setTextColor(Color.parseColor("#246cbf"));

        // Logo
        TenantMgr tenantMgr = TenantMgr.getInstance();
        this.logoImage = view.findViewById(R.id.imgSignInLogo);
        // The partner logo is loaded only when a partner exists; otherwise the image view keeps
        // whatever the layout gives it.
        if (tenantMgr.getPartner() != null) {
            ImageLoader.loadImage(this.logoImage, tenantMgr.getPartner().logoLrg);
        }

        // Text: Account
        this.accountText = view.findViewById(R.id.tvAccount);
        this.accountText.setText(dataStore.getLocalizedString("_donot_have_account_") + " ");

        //Text: Create Now
        this.createAccountText = view.findViewById(R.id.tvCreateAccount);
        this.createAccountText.setText(dataStore.getLocalizedString("_create_now_"));

        //Text: Link: Activate your Acccount
        this.activationLinkText = view.findViewById(R.id.txtLinkActivate);
        this.activationLinkText.setText(dataStore.getLocalizedString("_msg_linktext_activate_your_account_"));

        // Prefill sample credentials
        if (!Helper.isEnabled()) {
            this.usernameField.setText("testuser");
            this.passwordField.setText("YOUR_PASSWORD");
        }
        forgotPasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFieldFocus();
                ScreenMgr.getInstance().navigate(ScreenMgr.Type.FORGOT_PASS, null, false);
            }
        });

        createAccountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScreenMgr.getInstance().navigate(ScreenMgr.Type.SIGNUP, null, false);
            }
        });

        activationLinkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFieldFocus();
                ScreenMgr.getInstance().navigate(ScreenMgr.Type.ACTIVATION, null, false);
            }
        });

        // The "or" separator is hidden only when neither Google nor Facebook is configured; if
        // either one is configured, it stays visible.
        if (Helper.isNullOrEmpty(DisplayMgr.getInstance().getGoogleOauthClientId()) &&
                Helper.isNullOrEmpty(DisplayMgr.getInstance().getFacebookAppId())) {
            view.findViewById(R.id.llOr).setVisibility(View.GONE);
        }

        if (!Helper.isNullOrEmpty(DisplayMgr.getInstance().getGoogleOauthClientId())) {
            googleSignInText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View clickedView) {
                    // A previously signed-in Google account is reused without showing the account
                    // chooser.
                    GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(LoginFr.this.getActivity());

                    if (account != null) {
                        String accessToken = account.getIdToken();
                        // view here is the fragment root passed to onViewCreated, not clickedView.
                        // The Google ID token is sent as the social access token under the
                        // provider name "google".
                        AuthMgr.getInstance().loginWithSocial(view, "google", accessToken, new AuthMgr.OnSocialLoginCompleted() {
                            @Override
                            public void onLoginResult(Boolean success) {
                                // The progress dialog is dismissed whatever the result. On failure
                                // the Google session is signed out, so the next tap opens the
                                // chooser instead of resending the rejected account.
                                ProgressDialogMgr.getInstance().dismiss();
                                if (!success) {
                                    googleSignInClient.signOut();
                                }
                            }
                        });
                    } else {
                        // With no cached account, the Google sign-in activity is started, and its
                        // result comes back to onActivityResult tagged with
                        // googleSignInRequestCode.
                        Intent signInIntent = googleSignInClient.getSignInIntent();
                        startActivityForResult(signInIntent, googleSignInRequestCode);
                    }
                }
            });
        } else {
            view.findViewById(R.id.llGoogleSignIn).setVisibility(View.GONE);
        }

        if (!Helper.isNullOrEmpty(DisplayMgr.getInstance().getFacebookAppId())) {
            // Facebook
            callbackManager = CallbackManager.Factory.create();

            final LoginButton facebookLoginButton = view.findViewById(R.id.facebookSignInButton);
            // Binding the button to this fragment sends the Facebook login result to this
            // fragment's onActivityResult, which forwards it to callbackManager.
            facebookLoginButton.setFragment(this);
            facebookLoginButton.setReadPermissions(Arrays.asList("email", "public_profile"));

            FacebookCallback callback = new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    // After a successful Facebook login, AccessToken.getCurrentAccessToken() is
                    // set, so clicking the text view again takes its loginWithSocial branch.
                    facebookSignInText.performClick();
                }

                @Override
                public void onCancel() {
                    // A cancelled or failed Facebook login is only logged, and the user stays on
                    // this screen.
                    Log.d(TAG, "FacebookCallback:onCancel");
                }

                @Override
                public void onError(FacebookException error) {
                    error.printStackTrace();
                    Log.d(TAG, "FacebookCallback:onError");
                }
            };
            // Callback registration
            facebookLoginButton.registerCallback(callbackManager, callback);

            facebookSignInText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View clickedView) {
                    AccessToken accessToken = AccessToken.getCurrentAccessToken();
                    if (accessToken != null) {
                        // view is the fragment root from onViewCreated, and the Facebook token
                        // string is sent under the provider name "facebook".
                        AuthMgr.getInstance().loginWithSocial(view, "facebook", accessToken.getToken(), new AuthMgr.OnSocialLoginCompleted() {
                            @Override
                            public void onLoginResult(Boolean success) {
                                ProgressDialogMgr.getInstance().dismiss();
                                // When the backend rejects the token, Facebook is logged out and
                                // its login flow restarts, so a fresh token comes back through the
                                // registered callback.
                                if (!success) {
                                    LoginManager.getInstance().logOut();
                                    facebookLoginButton.performClick();
                                }
                            }
                        });
                    } else {
                        // With no current token, the Facebook button's flow starts; its onSuccess
                        // then clicks this text view again.
                        facebookLoginButton.performClick();
                    }
                }
            });
        } else {
            view.findViewById(R.id.llFacebookSignIn).setVisibility(View.GONE);
        }

        Helper.setAnalyticsScreen(this.getActivity(), "Login");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are routed by request code: the Google code goes to handleSignInResult, and
        // every other code goes to the Facebook callback manager.
        if (requestCode == googleSignInRequestCode) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * getResult throws ApiException when the Google sign-in did not complete, and then only the
     * status code is logged. On success, clicking the Google text view again finds the account
     * through getLastSignedInAccount and logs in.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            googleSignInText.performClick();
        } catch (ApiException e) {
            Log.w(TAG, "signInResult:failed code=" + e.getStatusCode());
        }
    }

    /**
     * Hides the keyboard and drops focus for whichever field holds it; it does nothing when
     * neither field is focused.
     */
    private void clearFieldFocus() {
        if (this.usernameField.hasFocus()) {
            Helper.hideKeyboard(getActivity(), this.usernameField);
            this.usernameField.clearFocus();
        }
        if (this.passwordField.hasFocus()) {
            Helper.hideKeyboard(getActivity(), this.passwordField);
            this.passwordField.clearFocus();
        }
    }

    // Google
    private GoogleSignInClient googleSignInClient;

    /**
     * Matched in onActivityResult to tell the Google sign-in result apart from the Facebook
     * results.
     */
    public static int googleSignInRequestCode = 9001;

    private TextView googleSignInText;

    // Facebook
    private CallbackManager callbackManager;

    private TextView facebookSignInText;

    private Intent pendingIntent = null;
}
