/*
 * When the `addPlan` progress ends, closes the scope dialog. If `success[0]` is still true, it
 * dismisses the sheet and posts a global tip naming the chosen scope. It shares the `success`
 * array by reference, so an error recorded before `onEnd` keeps the sheet open for its error
 * bulletin.
 */
package app.shield.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.disk.sync.DelayedProgressDialog;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Components.BulletinFactory;

class ShieldPlanCallback extends DelayedProgressDialog {

	final ShieldEditSheet sheet;
	final AlertDialog dialog;
	final boolean[] success;
	final View view;
	final String objectLabel;

	ShieldPlanCallback(ShieldEditSheet sheet, Context context, boolean iconTop, AlertDialog dialog, boolean[] success, View view, String objectLabel) {
		super(context, iconTop);
		this.sheet = sheet;
		this.dialog = dialog;
		this.success = success;
		this.view = view;
		this.objectLabel = objectLabel;
	}

	@Override
	public void onEnd() {
		super.onEnd();
		dialog.dismiss();
		if (success[0]) {
			sheet.dismiss();
			// The tip is posted to the UI thread after the sheet closes. It is skipped when no
			// global bulletin factory exists.
			AndroidUtilities.runOnUIThread(new Runnable() {
				@Override
				public void run() {
					final BulletinFactory factory = BulletinFactory.global();
					if (factory == null) {
						return;
					}
					final Drawable tipsIcon = ContextCompat.getDrawable(view.getContext(), R.drawable.ic_shield_word_tips);
					factory.createSimpleBulletin(tipsIcon, LocaleController.formatString("LanmerexShieldTips", R.string.LanmerexShieldTips, objectLabel)).show();
				}
			});
		}
	}

}
