package com.lanmerex.search;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import appserver.ConfigRoutes;

import com.google.gson.JsonParser;
import com.lanmerex.Screens;
import com.lanmerex.config.AppConfig;
import com.lanmerex.search.manage.SearchServiceManageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanmerex.im.R;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.server.MessengerServer;
import org.telegram.ui.LaunchActivity;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Search through search bots (PARTS P3 job 4): from the search entry page the service search opens;
 * its manage screen removes a service and adds the messenger server's search bot under a new name,
 * listing it, and a query
 * then runs through that bot, whose reply parses into the matching public channel on the service's page.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchServiceTest {

    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean shown(View root, String text) {
        View view = Screens.find(root, text);
        return view != null && view.isShown();
    }

    private static void until(View root, String text) {
        for (int i = 0; i < 150 && !shown(root, text); i++) {
            Screens.settle(2);
        }
    }

    /** The app server's startup config turns the search entry on; the Discover tab's row opens it. */
    private static SearchFaceActivity openSearchFace(LaunchActivity activity) {
        Screens.settleUntil(() -> AppConfig.Companion.getInstance().isSearchEnable());
        return (SearchFaceActivity) Screens.openFromDiscover(activity, "Search name");
    }

    @Before
    public void searchOnInTheServersConfig() {
        ConfigRoutes.startupConf.add("discoveryConf", JsonParser.parseString("{\"searchEnable\":true}"));
    }

    @After
    public void searchOff() {
        ConfigRoutes.startupConf.remove("discoveryConf");
    }

    @Test
    public void aServiceAddedOnTheManageScreenIsListedAndAnswersTheQueryWithTheMatchingChannel() {
        LaunchActivity activity = Screens.signedIn("+1 555 0361");
        TLRPC.TL_channels_createChannel create = new TLRPC.TL_channels_createChannel();
        create.title = "Garden Tips";
        create.about = "";
        create.broadcast = true;
        AtomicReference<TLRPC.Updates> created = new AtomicReference<>();
        ConnectionsManager.getInstance(UserConfig.selectedAccount).sendRequest(create, (response, error) -> created.set((TLRPC.Updates) response));
        for (int i = 0; i < 50 && created.get() == null; i++) {
            Screens.settle(1);
        }
        MessengerServer.getInstance().setChatUsername(created.get().chats.get(0).id, "garden_tips");

        SearchFaceActivity face = openSearchFace(activity);
        Screens.tap(face.getFragmentView(), "Search face hit");
        Screens.settle(5);
        SearchServiceSearchFragment search = (SearchServiceSearchFragment) activity.getLastFragment();

        search.getFragmentView().findViewById(R.id.manage_service_button).performClick();
        Screens.settle(5);
        SearchServiceManageFragment manage = (SearchServiceManageFragment) activity.getLastFragment();
        // The app server's list starts with its own entry for the search bot; it is removed, then
        // added again under a name of the user's.
        until(manage.getFragmentView(), "@search_bot");
        ((View) Screens.find(manage.getFragmentView(), "@search_bot").getParent()).findViewById(R.id.action_icon).performClick();
        for (int i = 0; i < 150 && shown(manage.getFragmentView(), "@search_bot"); i++) {
            Screens.settle(2);
        }
        assertFalse(shown(manage.getFragmentView(), "@search_bot"));
        manage.getFragmentView().findViewById(R.id.edit_label_group).performClick();
        Screens.settle(2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.name_input)).setText("Find");
        ((TextView) dialog.findViewById(R.id.username_input)).setText("@search_bot");
        dialog.findViewById(R.id.confirm).performClick();
        until(manage.getFragmentView(), "@search_bot");
        assertTrue(shown(manage.getFragmentView(), "@search_bot"));
        assertTrue(shown(manage.getFragmentView(), "Find"));

        manage.finishFragment();
        Screens.settle(5);
        EditText query = editText(search.getActionBar());
        query.setText("garden");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(search.getFragmentView(), "Garden Tips");
        assertTrue(shown(search.getFragmentView(), "Garden Tips"));
        assertTrue(shown(search.getFragmentView(), "Find"));
    }

    /** The bot answers five to a reply: the service page's load-more has its Next button send the rest, added below. */
    @Test
    public void loadingMoreShowsTheBotsNextPage() {
        LaunchActivity activity = Screens.signedIn("+1 555 0362");
        for (int n = 1; n <= 6; n++) {
            TLRPC.TL_channels_createChannel create = new TLRPC.TL_channels_createChannel();
            create.title = "Plum Orchard " + n;
            create.about = "";
            create.broadcast = true;
            AtomicReference<TLRPC.Updates> created = new AtomicReference<>();
            ConnectionsManager.getInstance(UserConfig.selectedAccount).sendRequest(create, (response, error) -> created.set((TLRPC.Updates) response));
            for (int i = 0; i < 50 && created.get() == null; i++) {
                Screens.settle(1);
            }
            MessengerServer.getInstance().setChatUsername(created.get().chats.get(0).id, "plum_orchard_" + n);
        }
        SearchFaceActivity face = openSearchFace(activity);
        Screens.tap(face.getFragmentView(), "Search face hit");
        Screens.settle(5);
        SearchServiceSearchFragment search = (SearchServiceSearchFragment) activity.getLastFragment();
        EditText query = editText(search.getActionBar());
        query.setText("plum orchard");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(search.getFragmentView(), "Plum Orchard 1");

        // the service's page asks for more (its pull-up calls this with its session)
        androidx.recyclerview.widget.RecyclerView list = search.getFragmentView().findViewById(R.id.result_recycler);
        app.search2.UnifiedSearchResultItem first = (app.search2.UnifiedSearchResultItem) ((com.lanmerex.TmExApp.adapter.MultiTypeAdapter) list.getAdapter()).getData().get(0);
        search.searchUsers(first.getServiceId(), first.getSessionId());
        for (int i = 0; i < 150 && list.getAdapter().getItemCount() < 6; i++) {
            Screens.settle(2);
        }
        list.scrollToPosition(5);
        until(search.getFragmentView(), "Plum Orchard 6");
        assertTrue(shown(search.getFragmentView(), "Plum Orchard 6"));
    }
}
