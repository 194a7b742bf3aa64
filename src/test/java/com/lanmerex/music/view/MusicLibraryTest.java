package com.lanmerex.music.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.lanmerex.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.messenger.R;
import org.telegram.ui.LaunchActivity;

import appserver.AppServer;

/** The playlists screen's add item creates a playlist through its name dialog; the app server keeps it, the list shows it and opens its music list. */
@RunWith(RobolectricTestRunner.class)
public class MusicLibraryTest {

    private static void settleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Screens.settle(1);
            Thread.sleep(45);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aCreatedPlaylistIsListed() throws Exception {
        AppServer.start();
        LaunchActivity activity = Screens.signedIn("15550007411");
        PlayListFragment playlists = new PlayListFragment();
        activity.getLastFragment().presentFragment(playlists);
        settleUntil(() -> playlists.getFragmentView() != null && playlists.getActionBar().getMenu() != null);
        Screens.settle(20);

        // The action bar's add item (id 3) asks for the new playlist's name.
        playlists.getActionBar().getMenu().getItem(3).performClick();
        Screens.settle(3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editName)).setText("Road trip");
        dialog.findViewById(R.id.confirm).performClick();
        settleUntil(() -> Screens.find(playlists.getFragmentView(), "Road trip") != null);
        assertNotNull(Screens.find(playlists.getFragmentView(), "Road trip"));

        // A tap on the playlist opens its music list.
        Screens.tap(playlists.getFragmentView(), "Road trip");
        settleUntil(() -> activity.getLastFragment() instanceof MusicFragment && activity.getLastFragment().getFragmentView() != null);
    }
}
