package skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.databinding.LayoutFragmentPlanEditBinding;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.LaunchActivity;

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

        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Theme.applyTheme(Theme.getTheme("Day"));
        LayoutFragmentPlanEditBinding screen = LayoutFragmentPlanEditBinding.inflate(LayoutInflater.from(activity));
        int day = Theme.getColor(Theme.key_windowBackgroundWhiteBlueHeader);
        assertEquals(day, screen.planEditWordTitle.getTextView().getCurrentTextColor());

        // What the settings' theme row posts.
        NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.needSetDayNightTheme, Theme.getTheme("Night"), false, -1);
        shadowOf(Looper.getMainLooper()).idle();

        int night = Theme.getColor(Theme.key_windowBackgroundWhiteBlueHeader);
        assertNotEquals(day, night);
        assertEquals(night, screen.planEditWordTitle.getTextView().getCurrentTextColor());
    }
}
