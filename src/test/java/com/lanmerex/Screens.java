package com.lanmerex;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.server.MessengerServer;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.LoginActivity;

import java.time.Duration;
import java.util.ArrayList;

/** Drives the program as a user would: starts it, signs up a new account, finds and taps views by their text. */
public final class Screens {

    private Screens() {
    }

    public static void settle(int steps) {
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException ignore) {
            }
        }
    }

    /** Lets the looper and the background work (a layout inflated off the main thread) run until done, for at most about ten seconds. */
    public static boolean settleUntil(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            settle(1);
            try {
                Thread.sleep(45);
            } catch (InterruptedException ignore) {
            }
        }
        return done.getAsBoolean();
    }

    /**
     * Starts the program and signs in with the phone number given, as the sign-in screen asks: the
     * code is the one that the messenger's server logs as sent, and a new number signs up as Ada.
     */
    public static LaunchActivity signedIn(String phone) {
        return signIn(signedOut(), phone);
    }

    /** Signs in on the sign-in screen that the program shows, as {@link #signedIn} does. */
    public static LaunchActivity signIn(LaunchActivity activity, String phone) {
        LoginActivity login = (LoginActivity) activity.getLastFragment();
        fields(login.getFragmentView(), new ArrayList<>()).get(0).setText(phone);
        login.onNextPressed();
        settle(20);
        fields(login.getFragmentView(), new ArrayList<>()).get(0).setText(sentCode(phone));
        login.onNextPressed();
        settle(20);
        if (activity.getLastFragment() == login && login.getStep() == 2) {
            fields(login.getFragmentView(), new ArrayList<>()).get(0).setText("Ada");
            login.onNextPressed();
            settle(20);
        }
        return activity;
    }

    /** The last code that the messenger's server logged as sent to the phone number. */
    private static String sentCode(String phone) {
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MessengerServer")) {
            if (item.msg.startsWith("code for +" + phone.replaceAll("[^0-9]", "") + ": ")) {
                code = item.msg.substring(item.msg.lastIndexOf(' ') + 1);
            }
        }
        return code;
    }

    /**
     * Starts the program with no account signed in (an earlier test's account lives on in the JVM's
     * statics), pointed at the app server's replacement as the start command does: the app's
     * client takes its host once, at its first call.
     */
    public static LaunchActivity signedOut() {
        appserver.AppServer.start();
        UserConfig.getInstance(UserConfig.selectedAccount).clearConfig();
        createProviders();
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        settle(20);
        // Signed out, the program opens the guide; its start button opens the sign-in screen.
        if (activity.getLastFragment() instanceof com.lanmerex.guide.GuideActivity) {
            View guide = activity.getLastFragment().getFragmentView();
            settleUntil(() -> find(guide, "Start messaging") != null);
            tap(guide, "Start messaging");
            settle(20);
        }
        return activity;
    }

    /**
     * Creates the manifest's content providers, highest initOrder first, as Android does when the app's
     * process starts (Robolectric creates none). The ML Kit runtime that its provider starts is the
     * process's: where an earlier start in this JVM made it, it lives on, as the statics do.
     */
    private static void createProviders() {
        try {
            android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
            ProviderInfo[] providers = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            java.util.Arrays.sort(providers, (a, b) -> b.initOrder - a.initOrder);
            for (ProviderInfo provider : providers) {
                if (!provider.name.equals(app.core.MlKitInitProvider.class.getName()) || !mlKitStarted()) {
                    Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean mlKitStarted() {
        try {
            app.core.MlKitContext.getInstance();
            return true;
        } catch (IllegalStateException notYet) {
            return false;
        }
    }

    /** Signs up another user on the server, from a phone of its own (a session of the server's); gives the user's id. */
    public static long signUpElsewhere(long session, String phone, String name) {
        TLRPC.TL_auth_sendCode send = new TLRPC.TL_auth_sendCode();
        send.phone_number = phone;
        send.api_hash = "";
        send.settings = new TLRPC.TL_codeSettings();
        SerializedData in = new SerializedData(MessengerServer.getInstance().handle(session, bytes(send)));
        TLRPC.auth_SentCode sent = TLRPC.auth_SentCode.TLdeserialize(in, in.readInt32(false), true);
        TLRPC.TL_auth_signUp signUp = new TLRPC.TL_auth_signUp();
        signUp.phone_number = phone;
        signUp.phone_code_hash = sent.phone_code_hash;
        signUp.first_name = name;
        signUp.last_name = "";
        SerializedData auth = new SerializedData(MessengerServer.getInstance().handle(session, bytes(signUp)));
        return ((TLRPC.TL_auth_authorization) TLRPC.auth_Authorization.TLdeserialize(auth, auth.readInt32(false), true)).user.id;
    }

    private static byte[] bytes(TLObject request) {
        SerializedData out = new SerializedData(request.getObjectSize());
        request.serializeToStream(out);
        return out.toByteArray();
    }

    private static ArrayList<EditText> fields(View view, ArrayList<EditText> out) {
        if (view instanceof EditText && view.getVisibility() == View.VISIBLE) {
            out.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                fields(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the clickable row that holds the text, or the list item that holds it. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        while (!view.isClickable() && !(view.getParent() instanceof RecyclerListView)) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof RecyclerListView) {
            ((RecyclerListView) view.getParent()).performItemClick(view, 10, 10);
        } else {
            view.performClick();
        }
    }

    /** Opens the home screen's Discover tab and taps its row that holds the text; gives the screen that opens. */
    public static org.telegram.ui.ActionBar.BaseFragment openFromDiscover(LaunchActivity activity, String row) {
        com.lanmerex.main.HomeFragment home = (com.lanmerex.main.HomeFragment) activity.getLastFragment();
        tap(((ViewGroup) home.getFragmentView()).getChildAt(2), "Discover");
        settle(5);
        tap(home.getTabFragment(home.getCurrentTab()).getFragmentView(), row);
        settle(5);
        return activity.getLastFragment();
    }

    /** Opens the home screen's Me tab (the settings hub) and taps its row that holds the text; gives the screen that opens. */
    public static org.telegram.ui.ActionBar.BaseFragment openFromMe(LaunchActivity activity, String row) {
        com.lanmerex.main.HomeFragment home = (com.lanmerex.main.HomeFragment) activity.getLastFragment();
        tap(((ViewGroup) home.getFragmentView()).getChildAt(2), "Me");
        for (int i = 0; i < 200 && find(home.getTabFragment(3).getFragmentView(), row) == null; i++) {
            settle(1);
            // A row below the screen's end is laid out once the list scrolls to it.
            View tab = home.getTabFragment(3).getFragmentView();
            View rows = tab == null ? null : tab.findViewById(org.telegram.messenger.R.id.setting_content);
            if (i % 10 == 9 && rows != null) {
                rows.scrollBy(0, rows.getHeight() / 2);
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException ignore) {
            }
        }
        tap(home.getTabFragment(3).getFragmentView(), row);
        settle(10);
        return activity.getLastFragment();
    }

    /** Long-presses the chat's last message and taps the row of its menu that holds the text. */
    public static void messageMenu(org.telegram.ui.ChatActivity chat, String option) {
        RecyclerListView list = chat.getChatListView();
        list.performItemLongClick(list.getChildAt(list.getChildCount() - 1), 10, 10);
        settle(5);
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), option);
        settle(10);
    }
}
