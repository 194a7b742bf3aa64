/*
 * Bridges theme-description callbacks to an AboutLanmerexFragment: a colour change calls the
 * fragment's static onColorsChanged with the held fragment, and animation progress is forwarded to
 * ThemeDescriptionHelper together with this delegate.
 */
package app.about;

import com.lanmerex.about.AboutLanmerexFragment;

import org.telegram.ui.ActionBar.ThemeDescription;
import org.telegram.ui.ActionBar.ThemeDescriptionHelper;

public final class AboutThemeDelegate implements ThemeDescription.ThemeDescriptionDelegate {

	public final AboutLanmerexFragment fragment;

	public AboutThemeDelegate(AboutLanmerexFragment aboutLanmerexFragment) {
		fragment = aboutLanmerexFragment;
	}

	@Override
	public final void didSetColor() {
		AboutLanmerexFragment.onColorsChanged(fragment);
	}

	@Override
	public void onAnimationProgress(float progress) {
		ThemeDescriptionHelper.onAnimationProgress(this, progress);
	}
}
