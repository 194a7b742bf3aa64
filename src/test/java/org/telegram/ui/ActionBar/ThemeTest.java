package org.telegram.ui.ActionBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ThemeTest {

    @After
    public void tearDown() {
        Theme.applyTheme(Theme.getTheme("Arctic Blue"));
    }

    @Test
    public void aKeyResolvesToItsColourInTheActiveTheme() {
        Theme.applyTheme(Theme.getTheme("Arctic Blue"));
        assertEquals(0xffffffff, Theme.getColor(Theme.key_windowBackgroundWhite));
        assertEquals(0xff222222, Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
        Theme.applyTheme(Theme.getTheme("Dark Blue"));
        assertTrue(Theme.isCurrentThemeDark());
        assertEquals(0xff1d2733, Theme.getColor(Theme.key_windowBackgroundWhite));
        assertNotEquals(Theme.getColor(Theme.key_windowBackgroundWhite), Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
    }

    @Test
    public void aProviderColoursInPlaceOfTheTheme() {
        Theme.ResourcesProvider provider = key -> key == Theme.key_windowBackgroundWhite ? 0xff00ff00 : Theme.getColor(key);
        assertEquals(0xff00ff00, Theme.getColor(Theme.key_windowBackgroundWhite, provider));
        assertEquals(Theme.getColor(Theme.key_divider), Theme.getColor(Theme.key_divider, provider));
        assertFalse(provider.isDark());
    }

    @Test
    public void colourNamesOfResourcesMapToKeys() {
        assertEquals(Theme.key_windowBackgroundWhite, ThemeColors.stringKeyToInt("windowBackgroundWhite"));
        assertEquals(Theme.key_chats_unreadCounter, ThemeColors.stringKeyToInt("key_chats_unreadCounter"));
        assertEquals(-1, ThemeColors.stringKeyToInt("white_40"));
    }

    @Test
    public void aDescriptionColoursItsViewAndTellsItsDelegate() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        boolean[] told = new boolean[1];
        ArrayList<ThemeDescription> descriptions = new ArrayList<>();
        descriptions.add(new ThemeDescription(view, ThemeDescription.FLAG_TEXTCOLOR, null, null, null, null, Theme.key_windowBackgroundWhiteBlackText));
        descriptions.add(new ThemeDescription(null, 0, null, null, null, () -> told[0] = true, 0));
        Theme.applyTheme(Theme.getTheme("Dark Blue"));
        for (ThemeDescription description : descriptions) {
            description.setColor();
        }
        assertEquals(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText), view.getCurrentTextColor());
        assertTrue(told[0]);
    }
}
