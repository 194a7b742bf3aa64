package app.report2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.lanmerex.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ProfileActivity;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import appserver.AppServer;
import appserver.LabelRoutes;

/** PARTS P6 job 6: another user's profile reports him; the reason tapped in the sheet reaches the app server. */
@RunWith(RobolectricTestRunner.class)
public class ReportUserTest {

    @Test
    public void aReasonTappedInTheSheetReportsTheUser() {
        AppServer.start();
        long mallory = Screens.signUpElsewhere(7_000_061L, "15550006102", "Mallory");
        LaunchActivity activity = Screens.signedIn("15550006101");
        TLRPC.TL_contacts_resolvePhone resolve = new TLRPC.TL_contacts_resolvePhone();
        resolve.phone = "15550006102";
        AtomicReference<TLRPC.TL_contacts_resolvedPeer> found = new AtomicReference<>();
        ConnectionsManager.getInstance(UserConfig.selectedAccount).sendRequest(resolve, (response, error) -> found.set((TLRPC.TL_contacts_resolvedPeer) response));
        assertTrue(Screens.settleUntil(() -> found.get() != null));
        MessagesController.getInstance(UserConfig.selectedAccount).putUsers(found.get().users, false);

        Bundle args = new Bundle();
        args.putLong("user_id", mallory);
        ProfileActivity profile = new ProfileActivity(args);
        activity.getLastFragment().presentFragment(profile);
        Screens.settle(5);
        Screens.tap(profile.getFragmentView(), LocaleController.getString(R.string.RiskAccountReport));
        Screens.settle(5);
        Screens.tap(profile.getVisibleDialog().getWindow().getDecorView(), LocaleController.getString(R.string.ReportChatSpam));

        long me = UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId();
        assertTrue(Screens.settleUntil(() -> LabelRoutes.reports(me).size() == 1));
        JsonObject report = LabelRoutes.reports(me).get(0);
        assertEquals(mallory, report.getAsJsonObject("target").get("userId").getAsLong());
        assertEquals(1, report.getAsJsonObject("report").get("reasonType").getAsInt());
    }
}
