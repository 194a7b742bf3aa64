package org.telegram.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lanmerex.Screens;
import com.lanmerex.main.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.server.MessengerServer;

import java.time.Duration;
import java.util.ArrayList;

/** Signing in from the first screen leads to the home screen, whose first tab lists the chats; so does signing in on a number that signed up on another phone, with the code sent to it. */
@RunWith(RobolectricTestRunner.class)
public class LoginToHomeTest {

    private static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException ignore) {
            }
        }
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

    @Test
    public void signingUpOpensTheHomeScreenWithTheChats() {
        LaunchActivity activity = Screens.signedOut();
        LoginActivity login = (LoginActivity) activity.getLastFragment();
        String phone = "15550001234";
        fields(login.getFragmentView(), new ArrayList<>()).get(0).setText(phone);
        login.onNextPressed();
        settle();
        assertEquals(1, login.getStep());
        fields(login.getFragmentView(), new ArrayList<>()).get(0).setText(MessengerServer.getInstance().lastCode(phone));
        login.onNextPressed();
        settle();
        assertEquals(2, login.getStep());
        fields(login.getFragmentView(), new ArrayList<>()).get(0).setText("Ada");
        login.onNextPressed();
        settle();

        assertTrue(UserConfig.getInstance(UserConfig.selectedAccount).isClientActivated());
        assertTrue(activity.getLastFragment() instanceof HomeFragment);
        assertEquals(1, activity.getActionBarLayout().getFragmentStack().size());
        HomeFragment home = (HomeFragment) activity.getLastFragment();
        assertEquals(0, home.getCurrentTab());
        assertTrue(home.getTabFragment(0) instanceof DialogsActivity);
    }

    @Test
    public void signingInOnANumberThatSignedUpElsewhereOpensTheHomeScreen() {
        String phone = "15550001244";
        Screens.signUpElsewhere(7_000_1244L, phone, "Bob");
        LaunchActivity activity = Screens.signedOut();
        LoginActivity login = (LoginActivity) activity.getLastFragment();
        fields(login.getFragmentView(), new ArrayList<>()).get(0).setText(phone);
        login.onNextPressed();
        settle();
        fields(login.getFragmentView(), new ArrayList<>()).get(0).setText(MessengerServer.getInstance().lastCode(phone));
        login.onNextPressed();
        settle();

        assertTrue(activity.getLastFragment() instanceof HomeFragment);
    }
}
