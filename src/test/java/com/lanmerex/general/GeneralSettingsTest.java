package com.lanmerex.general;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmerex.Screens;
import com.lanmerex.TmExApp.ui.security.MediaAutoDownloadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.DownloadController;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.Cells.NotificationsCheckCell;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.DataAutoDownloadActivity;
import org.telegram.ui.LaunchActivity;

import java.time.Duration;

/** The general settings (the settings' General row) open the auto-download toggles; a tap on a toggle's switch changes the preset. */
@RunWith(RobolectricTestRunner.class)
public class GeneralSettingsTest {

    private static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static View find(View view, String text) {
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

    private static View row(View text) {
        View view = text;
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Me -> Settings -> General -> Auto download media; gives that screen's list, laid out. */
    private static RecyclerListView autoDownloadList(LaunchActivity activity) {
        Screens.tap(Screens.openFromMe(activity, "Settings").getFragmentView(), "General");
        settle();
        row(find(activity.getLastFragment().getFragmentView(), "Auto download media")).performClick();
        settle();
        RecyclerListView list = (RecyclerListView) ((ViewGroup) activity.getLastFragment().getFragmentView()).getChildAt(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2400);
        return list;
    }

    @Test
    public void autoDownloadToggleChangesTheMobilePreset() {
        LaunchActivity activity = Screens.signedIn("15550002701");
        RecyclerListView list = autoDownloadList(activity);
        assertTrue(activity.getLastFragment() instanceof MediaAutoDownloadActivity);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(1);
        NotificationsCheckCell photos = (NotificationsCheckCell) holder.itemView;
        boolean wasOn = photos.isChecked();
        DownloadController controller = DownloadController.getInstance(UserConfig.selectedAccount);

        MediaAutoDownloadActivity.handleItemClick((MediaAutoDownloadActivity) activity.getLastFragment(), photos, 1, photos.getMeasuredWidth() - 10, 10);

        assertEquals(!wasOn, photos.isChecked());
        assertEquals(3, controller.currentMobilePreset);
        boolean anyPhotos = false;
        for (int mask : controller.getCurrentMobilePreset().mask) {
            anyPhotos |= (mask & 1) != 0;
        }
        assertEquals(!wasOn, anyPhotos);
    }

    @Test
    public void aSecondWifiToggleKeepsTheFirst() {
        LaunchActivity activity = Screens.signedIn("15550002711");
        RecyclerListView list = autoDownloadList(activity);
        MediaAutoDownloadActivity screen = (MediaAutoDownloadActivity) activity.getLastFragment();
        // Wi-Fi photos (row 6), then Wi-Fi videos (row 7).
        NotificationsCheckCell photos = (NotificationsCheckCell) list.findViewHolderForAdapterPosition(6).itemView;
        NotificationsCheckCell videos = (NotificationsCheckCell) list.findViewHolderForAdapterPosition(7).itemView;
        boolean photosOn = photos.isChecked();

        MediaAutoDownloadActivity.handleItemClick(screen, photos, 6, photos.getMeasuredWidth() - 10, 10);
        MediaAutoDownloadActivity.handleItemClick(screen, videos, 7, videos.getMeasuredWidth() - 10, 10);

        boolean anyPhotos = false;
        for (int mask : DownloadController.getInstance(UserConfig.selectedAccount).getCurrentWiFiPreset().mask) {
            anyPhotos |= (mask & 1) != 0;
        }
        assertEquals(!photosOn, anyPhotos);
    }

    @Test
    public void aMediaTypeRowOfTheMobileScreenSavesItsOwnPreset() {
        LaunchActivity activity = Screens.signedIn("15550002721");
        RecyclerListView list = autoDownloadList(activity);
        MediaAutoDownloadActivity screen = (MediaAutoDownloadActivity) activity.getLastFragment();
        // A tap off the switch of mobile photos opens the mobile screen.
        View photos = list.findViewHolderForAdapterPosition(1).itemView;
        MediaAutoDownloadActivity.handleItemClick(screen, photos, 1, 10, 10);
        settle();
        DataAutoDownloadActivity mobile = (DataAutoDownloadActivity) activity.getLastFragment();
        DownloadController controller = DownloadController.getInstance(UserConfig.selectedAccount);
        int[] medium = controller.mediumPreset.mask.clone();
        boolean wasOn = false;
        for (int mask : controller.getCurrentMobilePreset().mask) {
            wasOn |= (mask & 1) != 0;
        }

        DataAutoDownloadActivity.onListItemClick(mobile, null, 0, 10, 10);
        controller.checkAutodownloadSettings();

        assertArrayEquals(medium, controller.mediumPreset.mask);
        assertEquals(3, controller.currentMobilePreset);
        boolean anyPhotos = false;
        for (int mask : controller.getCurrentMobilePreset().mask) {
            anyPhotos |= (mask & 1) != 0;
        }
        assertEquals(!wasOn, anyPhotos);
    }
}
