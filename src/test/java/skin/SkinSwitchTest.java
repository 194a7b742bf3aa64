package skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lanmerex.Screens;
import com.lanmerex.main.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.databinding.LayoutFragmentPlanEditBinding;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ThemeActivity;

import app.skin.SkinColorProvider;
import app.skin.inflate.SkinRecyclerViewInflater;
import skincore.CoreLoaderConfigFactory;
import skinextra.ExtraLoaderConfigFactory;
import skinwidget.WidgetLoaderConfigFactory;
import toolbar.ToolbarOptionFactory;

@RunWith(RobolectricTestRunner.class)
public class SkinSwitchTest {

    @Test
    public void aThemeSwitchRecoloursTheSkinnedViewsOfALiveScreen() {
        // The skin set-up of ApplicationLoaderImpl.onCreate.
        SkinManager.init(RuntimeEnvironment.getApplication())
                .addColorProvider(new SkinColorProvider())
                .register(new ToolbarOptionFactory())
                .register(new CoreLoaderConfigFactory())
                .register(new WidgetLoaderConfigFactory())
                .register(new SkinRecyclerViewInflater())
                .register(new ExtraLoaderConfigFactory())
                .setDebugEnabled(false)
                .setBackgroundInitEnabled(false);
        boolean[] loaded = {false};
        SkinManager.getInstance().loadSkin("skin_tg", new SkinManager.SkinInitCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {
                loaded[0] = true;
                SkinManager.getInstance().applySkin();
            }

            @Override
            public void onFailed(String reason) {
            }
        }, 12);
        assertEquals(true, loaded[0]);

        LaunchActivity activity = Screens.signedIn("15550002702");
        Theme.applyTheme(Theme.getTheme("Day"));
        LayoutFragmentPlanEditBinding screen = LayoutFragmentPlanEditBinding.inflate(LayoutInflater.from(activity));
        int day = Theme.getColor(Theme.key_windowBackgroundWhiteBlueHeader);
        assertEquals(day, screen.planEditWordTitle.getTextView().getCurrentTextColor());

        // The settings hub's sun icon (the Me tab's back button) switches to the night theme.
        HomeFragment home = (HomeFragment) activity.getLastFragment();
        Screens.tap(((ViewGroup) home.getFragmentView()).getChildAt(2), "Me");
        // The icon shows once the hub's layout, inflated off the main thread, takes its action bar.
        assertTrue(Screens.settleUntil(() -> home.getTabFragment(3).getActionBar().isShown()));
        home.getTabFragment(3).getActionBar().getBackButton().performClick();
        Screens.settle(5);

        assertTrue(Theme.isCurrentThemeDark());
        int night = Theme.getColor(Theme.key_windowBackgroundWhiteBlueHeader);
        assertNotEquals(day, night);
        assertEquals(night, screen.planEditWordTitle.getTextView().getCurrentTextColor());

        // The settings' Theme row opens the theme screen, whose day theme's row switches back.
        Screens.tap(Screens.openFromMe(activity, "Settings").getFragmentView(), "Theme");
        Screens.settle(5);
        assertTrue(activity.getLastFragment() instanceof ThemeActivity);
        Screens.tap(activity.getLastFragment().getFragmentView(), "Day");
        Screens.settle(5);
        assertEquals(day, screen.planEditWordTitle.getTextView().getCurrentTextColor());
    }
}
