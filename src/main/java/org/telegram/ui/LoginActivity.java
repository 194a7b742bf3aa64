package org.telegram.ui;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.login.LoginAnalytics;
import app.login.LoginFlowListener;
import app.login.QrCodeLoginSheet;
import app.login.QrLoginLoadingDialog;
import app.login.QrLoginManager;

import com.lanmerex.common.IMainEntrance;
import com.lanmerex.common.MainEntranceHelper;
import com.lanmerex.main.HomeFragment;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.BuildVars;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.LayoutHelper;

/**
 * Signs an account in: the phone number, then the code sent to it, then (for a new number) the
 * name. When the server accepts, the account is saved and the home screen replaces this one.
 */
public class LoginActivity extends BaseFragment {

    private static final int STEP_PHONE = 0;
    private static final int STEP_CODE = 1;
    private static final int STEP_NAME = 2;

    private int step = STEP_PHONE;
    private String phone;
    private String phoneCodeHash;
    private String code;
    private TextView titleView;
    private TextView hintView;
    private EditTextBoldCursor firstField;
    private EditTextBoldCursor secondField;
    private TextView errorView;
    private TextView nextButton;
    private TextView qrLoginButton;
    private TextView helpButton;
    private boolean banned;
    private QrCodeLoginSheet qrSheet;
    private boolean requesting;

    public LoginActivity() {
        super();
    }

    public LoginActivity(int account) {
        super();
        currentAccount = account;
    }

    @Override
    public boolean hasActionBar() {
        return false;
    }

    @Override
    public View createView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        layout.setPadding(AndroidUtilities.dp(24), AndroidUtilities.statusBarHeight + AndroidUtilities.dp(48), AndroidUtilities.dp(24), 0);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
        titleView.setTypeface(AndroidUtilities.bold());
        titleView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
        layout.addView(titleView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT));

        hintView = new TextView(context);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        hintView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText));
        layout.addView(hintView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 8, 0, 24));

        firstField = createField(context);
        layout.addView(firstField, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 48));
        secondField = createField(context);
        layout.addView(secondField, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 48, 0, 12, 0, 0));

        errorView = new TextView(context);
        errorView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        errorView.setTextColor(Theme.getColor(Theme.key_text_RedBold));
        layout.addView(errorView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 8, 0, 0));

        nextButton = new TextView(context);
        nextButton.setGravity(Gravity.CENTER);
        nextButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        nextButton.setTypeface(AndroidUtilities.bold());
        nextButton.setTextColor(Theme.getColor(Theme.key_featuredStickers_buttonText));
        nextButton.setBackground(Theme.AdaptiveRipple.filledRectByKey(Theme.key_featuredStickers_addButton, 8));
        nextButton.setText("Next");
        nextButton.setOnClickListener(v -> onNextPressed());
        layout.addView(nextButton, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 48, 0, 24, 0, 0));

        qrLoginButton = new TextView(context);
        qrLoginButton.setGravity(Gravity.CENTER);
        qrLoginButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        qrLoginButton.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlueText4));
        qrLoginButton.setText("Log in by QR code");
        qrLoginButton.setOnClickListener(v -> openQrLogin(context));
        layout.addView(qrLoginButton, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 48, 0, 8, 0, 0));

        helpButton = new TextView(context);
        helpButton.setGravity(Gravity.CENTER);
        helpButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        helpButton.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlueText4));
        helpButton.setOnClickListener(v -> openHelp());
        layout.addView(helpButton, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 48));

        fragmentView = layout;
        showStep(STEP_PHONE);
        return layout;
    }

    private static EditTextBoldCursor createField(Context context) {
        EditTextBoldCursor field = new EditTextBoldCursor(context);
        field.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        field.setSingleLine(true);
        field.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
        field.setHintTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteHintText));
        field.setCursorColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlueHeader));
        return field;
    }

    private void showStep(int value) {
        step = value;
        errorView.setText("");
        firstField.setText("");
        secondField.setText("");
        secondField.setVisibility(value == STEP_NAME ? View.VISIBLE : View.GONE);
        qrLoginButton.setVisibility(value == STEP_PHONE ? View.VISIBLE : View.GONE);
        helpButton.setText(value == STEP_NAME ? "Problems signing up?" : "Problems signing in?");
        banned = false;
        switch (value) {
            case STEP_PHONE:
                titleView.setText("Your phone number");
                hintView.setText("Enter your phone number with its country code.");
                firstField.setHint("+1 234 567 8900");
                firstField.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case STEP_CODE:
                titleView.setText("Enter code");
                hintView.setText("We've sent a code to +" + phone + ".");
                firstField.setHint("Code");
                firstField.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            default:
                titleView.setText("Your name");
                hintView.setText("Enter your name for your new account.");
                firstField.setHint("First name");
                firstField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                secondField.setHint("Last name (optional)");
                break;
        }
    }

    public int getStep() {
        return step;
    }

    /** Sends what the current step asks for; the answer leads to the next step or to the home screen. */
    public void onNextPressed() {
        if (requesting) {
            return;
        }
        String text = firstField.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            errorView.setText("This field can't be empty.");
            return;
        }
        TLObject request;
        if (step == STEP_PHONE) {
            phone = text.replaceAll("[^0-9]", "");
            TLRPC.TL_auth_sendCode req = new TLRPC.TL_auth_sendCode();
            req.phone_number = phone;
            req.api_id = BuildVars.APP_ID;
            req.api_hash = BuildVars.APP_HASH;
            req.settings = new TLRPC.TL_codeSettings();
            request = req;
        } else if (step == STEP_CODE) {
            code = text;
            TLRPC.TL_auth_signIn req = new TLRPC.TL_auth_signIn();
            req.phone_number = phone;
            req.phone_code_hash = phoneCodeHash;
            req.phone_code = code;
            req.flags |= 1;
            request = req;
        } else {
            TLRPC.TL_auth_signUp req = new TLRPC.TL_auth_signUp();
            req.phone_number = phone;
            req.phone_code_hash = phoneCodeHash;
            req.first_name = text;
            req.last_name = secondField.getText().toString().trim();
            request = req;
        }
        requesting = true;
        ConnectionsManager.getInstance(currentAccount).sendRequest(request, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            requesting = false;
            onResponse(response, error);
        }), ConnectionsManager.RequestFlagWithoutLogin | ConnectionsManager.RequestFlagFailOnServerErrors);
    }

    private void onResponse(TLObject response, TLRPC.TL_error error) {
        if (error != null) {
            errorView.setText(error.text);
            banned = "PHONE_NUMBER_BANNED".equals(error.text);
            return;
        }
        if (response instanceof TLRPC.TL_auth_sentCode) {
            phoneCodeHash = ((TLRPC.TL_auth_sentCode) response).phone_code_hash;
            showStep(STEP_CODE);
        } else if (response instanceof TLRPC.TL_auth_authorizationSignUpRequired) {
            showStep(STEP_NAME);
        } else if (response instanceof TLRPC.TL_auth_authorization) {
            onAuthSuccess((TLRPC.TL_auth_authorization) response);
        }
    }

    /** The app server's help pages: signing in (the unban helper for a banned number) or signing up. */
    private void openHelp() {
        if (banned) {
            app.search.resources.UnbanHelper.Companion.openUnbanPage(getParentActivity());
        } else if (step == STEP_NAME) {
            QrLoginManager.INSTANCE.openSupportPage(getParentActivity());
        } else {
            QrLoginManager.INSTANCE.openHelpPage(getParentActivity());
        }
    }

    /**
     * Shows the login QR code (QrCodeLoginSheet, a fresh code every 28 seconds); once another device
     * signed in to an account accepts it, the next export answers with that account's authorization.
     */
    private void openQrLogin(Context context) {
        qrSheet = new QrCodeLoginSheet(getConnectionsManager(), context) {};
        QrLoginManager.INSTANCE.removeListener(qrLoginListener);
        QrLoginManager.INSTANCE.addListener(qrLoginListener);
        getNotificationCenter().removeObserver(loginTokenObserver, NotificationCenter.updateLoginToken);
        getNotificationCenter().addObserver(loginTokenObserver, NotificationCenter.updateLoginToken);
        showDialog(qrSheet);
        qrSheet.startRefreshTask();
    }

    /**
     * The server's updateLoginToken: another device accepted the code. The login goes on (QrLoginManager's
     * migrate start) behind QrLoginLoadingDialog, in place of the sheet, until the authorization or its timeout.
     */
    private final NotificationCenter.NotificationCenterDelegate loginTokenObserver = (id, account, args) -> {
        getNotificationCenter().removeObserver(this.loginTokenObserver, NotificationCenter.updateLoginToken);
        showDialog(new QrLoginLoadingDialog(getParentActivity()));
        QrLoginManager.INSTANCE.startQrLoginSimple(getConnectionsManager(), true);
    };

    private final LoginFlowListener qrLoginListener = new LoginFlowListener() {
        @Override
        public void beginExportLoginToken(boolean userLoggedIn, LoginAnalytics analytics, LoginAnalytics.Event event) {
        }

        @Override
        public void onLoginTimeOut() {
        }

        @Override
        public void onSuccess(TLRPC.TL_auth_authorization authorization, long currentTime, LoginAnalytics analytics, long tgUid) {
            QrLoginManager.INSTANCE.removeListener(this);
            // The sheet, or the loading dialog that took its place.
            dismissCurrentDialog();
            onAuthSuccess(authorization);
        }
    };

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        QrLoginManager.INSTANCE.removeListener(qrLoginListener);
        getNotificationCenter().removeObserver(loginTokenObserver, NotificationCenter.updateLoginToken);
    }

    /** Saves the signed-in user as this account's and opens the home screen in place of this one. */
    private void onAuthSuccess(TLRPC.TL_auth_authorization authorization) {
        UserConfig userConfig = UserConfig.getInstance(currentAccount);
        userConfig.setCurrentUser(authorization.user);
        userConfig.saveConfig(true);
        com.lanmerex.maze.UserInForegroundHelp.INSTANCE.refreshAccount();
        MessagesController.getInstance(currentAccount).putUser(authorization.user, false);
        NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.mainUserInfoChanged);
        // The app server's startup config that the start skipped while signed out, and the user's profile config.
        com.lanmerex.config.AppConfig.Companion.getInstance().fetchConfig(true, null);
        com.lanmerex.config.UserConfig.Companion.getInstance(currentAccount).clearAllData();
        if (getParentActivity() instanceof LaunchActivity) {
            ((LaunchActivity) getParentActivity()).startTimeLine();
        }
        IMainEntrance entrance = MainEntranceHelper.getMainEntrance();
        BaseFragment home = entrance != null ? entrance.newHomeFragment() : null;
        presentFragment(home != null ? home : new HomeFragment(), true);
    }
}
