/*
 * Shows a message text in a bottom sheet where the user picks up to five spans through a
 * text-selection menu, each at most 200 characters, into `wordList`, which the adapter shows as
 * removable tags. Submit opens a scope dialog (all groups and channels, or only the current
 * dialog), builds an `EntitySt` and passes the words to the account's cloud sync `addPlan`. A
 * one-element `success` array is shared by the error handler and `ShieldPlanCallback`, which reads
 * it when progress ends. `show` registers for `emojiLoaded` and `dismiss` unregisters it, so the
 * text is redrawn while the sheet is visible. On dismissal, the last long-press source is
 * reported.
 */
package app.shield.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.core.math.MathUtils;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanmerex.TmExApp.adapter.DefaultDomainContext;
import com.lanmerex.TmExApp.adapter.MultiTypeAdapter;
import com.lanmerex.TmExApp.adapter.ObservableList;
import com.lanmerex.common.AutoSizeEtx;
import com.lanmerex.config.UserConfig;
import com.lanmerex.shield.bean.EntitySt;
import com.lanmerex.shield.bean.ShieldPlan;
import com.lanmerex.widget.DrawableFactory;

import java.util.Objects;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.analytics2.StatsTracker;

import kotlin.Unit;

import text.match.PhoneRom;

import app.network.WrappedException;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.messenger.databinding.DialogShieldPlanEditBinding;
import org.telegram.messenger.databinding.SheetEditShieldBinding;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.BulletinFactory;

public class ShieldEditSheet extends BottomSheet implements NotificationCenter.NotificationCenterDelegate {

	/**
	 * `content` becomes the selectable source text, `currentDialogId` is the only dialog saved
	 * when the current scope is chosen, and `onPlanSaved` (may be null) runs from
	 * `handlePlanResult` once `addPlan` delivers a plan.
	 */
	public ShieldEditSheet(Context context, CharSequence content, long currentDialogId, Runnable  onPlanSaved) {
		super(context, false, null);

		this.binding = SheetEditShieldBinding.inflate(LayoutInflater.from(context));

		// `getSheetTop` gives the sheet's top edge in window terms: translation plus the gap left
		// above the container. For example, a decor height of 2000, nav bar of 100, container of
		// 1200 and translation of 0 give a top of 700.
		container = new RoundedSheetContainer(this, context) {
			@Override
			int getSheetTop() {
				final int halfSheet = (int) ShieldEditSheet.this.container.getTranslationY();
				Window window = ShieldEditSheet.this.getWindow();
				if (window != null) {
					return halfSheet + Math.max(0, window.getDecorView().getHeight() - AndroidUtilities.navigationBarHeight - ShieldEditSheet.this.container.getHeight());
				}
				return halfSheet;
			}

			@Override
			public void setTranslationY(float translationY) {
				super.setTranslationY(translationY);
				final int sheetTop = getSheetTop();
				// keep the content below the status bar once the sheet reaches the top
				final int top = AndroidUtilities.dp(12) + (sheetTop < AndroidUtilities.statusBarHeight ? Math.abs(AndroidUtilities.statusBarHeight - Math.max(0, sheetTop)) : 0);
				// Top padding grows by however far the sheet top sits above the status bar's
				// bottom. With a status bar of 60, a sheet top of 20 adds 40, and any top at or
				// below 0 adds the full 60. `invalidate` redraws the background, whose corner
				// radius also follows the sheet top.
				ShieldEditSheet.this.container.setPadding(
						AutoSizeEtx.dp(20),
						top,
						AutoSizeEtx.dp(20),
						AutoSizeEtx.dp(20)
				);
				ShieldEditSheet.this.container.invalidate();

			}
		};

		// The custom container becomes the sheet's content view before the inflated layout is
		// added to it.
		this.containerView = container;
		this.wordList = new ObservableList();
		this.currentDialogId = currentDialogId;
		this.onPlanSaved = onPlanSaved;

		container.addView(binding.getRoot(), new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
		));

		binding.shieldSheetTitle.setText(LocaleController.getString("LanmerexShieldSelectTitle", R.string.LanmerexShieldSelectTitle));
		binding.shieldSheetTitle.setFakeBold(true);
		binding.shieldSheetSubTitle.setText(LocaleController.getString("LanmerexShieldSelectSubTitle", R.string.LanmerexShieldSelectSubTitle));
		binding.shieldSubmit.setText(LocaleController.getString("LanmerexSubmit", R.string.LanmerexSubmit));

		binding.shieldContentRoot.setBackground(DrawableFactory.INSTANCE.createRoundedDrawable(Theme.getColor(Theme.key_dialogBackgroundGray), AutoSizeEtx.dpf2(8), 0, Color.BLACK));
		binding.shieldContent.setText(content.toString());
		// The count shows the current size against a fixed limit of 5, the same limit enforced
		// when a word is picked.
		binding.shieldSelectCount.setText(LocaleController.formatString("LanmerexSelectShieldTips", R.string.LanmerexSelectShieldTips, wordList.size(), 5));
		binding.shieldSelectContent.setLayoutManager(new FlexboxLayoutManager(context));
		binding.shieldSelectContent.setBackground(DrawableFactory.INSTANCE.createRoundedDrawable(Theme.getColor(Theme.key_dialogBackgroundGray), AutoSizeEtx.dpf2(8), 0, Color.BLACK));
		binding.shieldSelectContent.setItemAnimator(null);
		// String items are rendered by `WordHolderFactory`, which keeps this sheet so its holders
		// can remove words from `wordList`.
		final MultiTypeAdapter adapter = new MultiTypeAdapter(new DefaultDomainContext()).registerHolderFactory(
				new WordHolderFactory(this, String.class));

		wordList.setAdapter(adapter);
		binding.shieldSelectContent.setAdapter(adapter);
		bindListeners();

		// `lastPressSource` stays "no_lpress" unless a long click or the selection menu changed
		// it. It is reported with the display name of the device brand.
		setOnDismissListener(dialog -> StatsTracker.INSTANCE.reportOsEvent(lastPressSource, PhoneRom.INSTANCE.getDisplayName(Build.BRAND)));
	}

	/**
	 * Must run after every change to `wordList`, here and in `WordHolder`. An empty list dims
	 * Submit to half alpha, matching the click handler that ignores empty submits.
	 */
	final void updateSelectionState() {
		binding.shieldSubmit.setAlpha(wordList.isEmpty() ? 0.5f : 1.0f);
		binding.shieldSelectCount.setText(LocaleController.formatString("LanmerexSelectShieldTips", R.string.LanmerexSelectShieldTips, wordList.size(), 5));
	}


	/**
	 * Returns false only when the brand resolves to "MIUI" and its version, minus its first
	 * character, parses below 130. For example, a remainder of 125 gives false and 140 gives true.
	 * Other brands, an empty version or an unparsable one give true, and a parse failure is
	 * recorded to Crashlytics.
	 */
	public static boolean isMiuiSupported() {
		final PhoneRom phone = PhoneRom.INSTANCE;
		final String manufacturer = Build.BRAND;
		boolean enable = true;
		if ("MIUI".equals(phone.getBrandName(manufacturer))) {
			final String version = phone.getVersion(manufacturer);
			if (!version.isEmpty()) {
				try {
					final int value = Integer.parseInt(version.substring(1));
					if (value < 130) {
						enable = false;
					}
				} catch (Exception e) {
					FirebaseCrashlytics.getInstance().recordException(new WrappedException("enable-version " + version, e));
				}
			}
		}
		return enable;
	}

	private final SheetEditShieldBinding binding;
	private final RoundedSheetContainer container;
	final ObservableList wordList;
	private final long currentDialogId;
	private final Runnable onPlanSaved;
	/**
	 * The last writer wins: a plain long click sets "abnormal_lpress" and creating the selection
	 * menu sets "response_lpress".
	 */
	private String lastPressSource = "no_lpress";

	private void bindListeners() {
		binding.shieldContent.setTextIsSelectable(true);
		// Returning false leaves long-click handling to the selectable text; only the source label
		// is recorded.
		binding.shieldContent.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				lastPressSource = "abnormal_lpress";
				return false;
			}
		});
		binding.shieldContent.setAfterCallback(new ActionMode.Callback() {
			@Override
			public boolean onCreateActionMode(ActionMode mode, Menu menu) {
				lastPressSource = "response_lpress";
				// Any existing items are cleared so the menu offers just the shield-word entry.
				menu.clear();
				menu.add(0, R.id.shield_word, 0, LocaleController.getString("LanmerexShieldSelectWord", R.string.LanmerexShieldSelectWord));
				return true;
			}

			@Override
			public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
				// Strips any item other than `shield_word` that appears by prepare time. It walks
				// backward so removals don't shift unvisited indexes, and returns true only if
				// something was removed, meaning the menu changed.
				boolean removed = false;
				try {
					for (int i = menu.size() - 1; i >= 0; --i) {
						MenuItem item = menu.getItem(i);
						if (item.getItemId() != R.id.shield_word) {
							menu.removeItem(item.getItemId());
							removed = true;
						}
					}
				} catch (Throwable e) {
					FirebaseCrashlytics.getInstance().recordException(new WrappedException("shield_word", e));
				}
				return removed;
			}

			@Override
			public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
				// Selection bounds are checked before taking the substring. Invalid bounds or
				// whitespace-only text add nothing but still close the menu. Empty text returns
				// false and leaves it open. A full list or a word over 200 characters shows a tip
				// and returns true without closing the menu.
				if (item.getItemId() == R.id.shield_word) { /* shield */
					final int selectionStart = binding.shieldContent.getSelectionStart();
					final int selectionEnd = binding.shieldContent.getSelectionEnd();
					final CharSequence text = binding.shieldContent.getText();
					if (text != null && selectionEnd <= text.length() && selectionStart >= 0 && selectionStart <= selectionEnd) {
						if (text.length() > 0) {
							final String word = text.subSequence(selectionStart, selectionEnd).toString();
							if (!word.trim().isEmpty()) {
								if (wordList.size() >= 5) {
									BulletinFactory.of(container, null).createNoIconSimpleTipsBulletin(LocaleController.formatString("LanmerexShieldWordTooCount", R.string.LanmerexShieldWordTooCount, 5)).show();
									return true;
								} else if (word.length() > 200) {
									BulletinFactory.of(container, null).createNoIconSimpleTipsBulletin(LocaleController.formatString("LanmerexShieldWordTooLength", R.string.LanmerexShieldWordTooLength, 200)).show();
									return true;
								} else {
									// An equal word is moved to the front instead of duplicated,
									// so [a, b, c] plus b gives [b, a, c]. Because the size check
									// comes first, re-picking an existing word is refused once
									// five words are stored.
									int foundPosition = -1;
									for (int i = 0; i < wordList.size(); ++i) {
										Object foundItem = wordList.get(i);
										if (Objects.equals(foundItem, word)) {
											foundPosition = i;
											break;
										}
									}
									if (foundPosition != -1) {
										wordList.remove(foundPosition);
									}
									wordList.add(0, word);
									updateSelectionState();
								}
							}
						} else {
							return false;
						}
					}
					mode.finish();
					return true;
				}
				return false;
			}

			@Override
			public void onDestroyActionMode(ActionMode mode) {
				// Focus is dropped from the text once the selection menu closes.
				binding.shieldContent.clearFocus();
			}
		});
		// This `binding` is the dialog's own and shadows the sheet's field. Submit does nothing
		// while no word is chosen.
		binding.shieldSubmit.setOnClickListener((view) -> {
			if (wordList.isEmpty()) {
				return;
			}
			final DialogShieldPlanEditBinding binding = DialogShieldPlanEditBinding.inflate(LayoutInflater.from(view.getContext()));
			binding.shieldDialogTitle.setText(LocaleController.getString("LanmerexShieldDialogTitle", R.string.LanmerexShieldDialogTitle));
			binding.shieldAllWordTitle.setText(LocaleController.getString("LanmerexShieldDialogWordTitle", R.string.LanmerexShieldDialogWordTitle));
			binding.shieldAllWord.setText(TextUtils.join(",", wordList));
			binding.shieldObjectTitle.setText(LocaleController.getString("LanmerexShieldDialogObjectTitle", R.string.LanmerexShieldDialogObjectTitle));
			binding.shieldObjectAll.setText(LocaleController.getString("LanmerexShieldDialogAll", R.string.LanmerexShieldDialogAll));
			binding.shieldObjectCurrent.setText(LocaleController.getString("LanmerexShieldDialogCurrent", R.string.LanmerexShieldDialogCurrent));

			binding.shieldBtnCancel.setText(LocaleController.getString("Cancel", R.string.Cancel));
			binding.shieldBtnSure.setText(LocaleController.getString("Block", R.string.Block));
			binding.shieldBtnCancel.setBackground(DrawableFactory.INSTANCE.createRoundedDrawable(Theme.getColor(Theme.key_chat_inFileBackground), AutoSizeEtx.dpf2(8), 0, 0));
			binding.shieldBtnSure.setBackground(DrawableFactory.INSTANCE.createRoundedDrawable(Theme.getColor(Theme.key_windowBackgroundWhiteBlueHeader), AutoSizeEtx.dpf2(8), 0, 0));

			binding.shieldObjectAllCheck.setColor(Theme.getColor(Theme.key_dialogRadioBackground), Theme.getColor(Theme.key_dialogRadioBackgroundChecked));
			binding.shieldObjectCurrentCheck.setColor(Theme.getColor(Theme.key_dialogRadioBackground), Theme.getColor(Theme.key_dialogRadioBackgroundChecked));

			// The two rows behave like radio buttons that can both be off. Tapping a checked row
			// unchecks it, and tapping an unchecked row checks it and unchecks the other.
			binding.shieldObjectAllRoot.setOnClickListener(v -> {
				if (binding.shieldObjectAllCheck.isChecked()) {
					binding.shieldObjectAllCheck.setChecked(false, true);
				} else {
					binding.shieldObjectAllCheck.setChecked(true, true);
					binding.shieldObjectCurrentCheck.setChecked(false, true);
				}
			});
			binding.shieldObjectCurrentRoot.setOnClickListener(v -> {
				if (binding.shieldObjectCurrentCheck.isChecked()) {
					binding.shieldObjectCurrentCheck.setChecked(false, true);
				} else {
					binding.shieldObjectCurrentCheck.setChecked(true, true);
					binding.shieldObjectAllCheck.setChecked(false, true);
				}
			});

			// "All" starts checked, set without animation.
			binding.shieldObjectAllCheck.setChecked(true, false);

			final AlertDialog dialog = new AlertDialog.Builder(view.getContext())
					.setAdditionalHorizontalPadding(AutoSizeEtx.dp(16))
					.setView(binding.getRoot())
					.show();
			binding.shieldBtnCancel.setOnClickListener(v -> dialog.dismiss());
			binding.shieldBtnSure.setOnClickListener(v -> {
				// Does nothing while neither option is checked.
				if (!binding.shieldObjectAllCheck.isChecked() && !binding.shieldObjectCurrentCheck.isChecked()) {
					return;
				}
				// The label of the chosen scope is shown later in the success tip.
				final String objectLabel;
				if (binding.shieldObjectAllCheck.isChecked()) {
					objectLabel = LocaleController.getString("LanmerexShieldDialogAll", R.string.LanmerexShieldDialogAll);
				} else {
					objectLabel = LocaleController.getString("LanmerexShieldDialogCurrent", R.string.LanmerexShieldDialogCurrent);
				}

				final EntitySt entity = new EntitySt();
				// All: flags for groups and channels with no dialog list. Current: flag 0 with
				// only this dialog. Neither checked: nothing is saved.
				entity.setDialogFlag(binding.shieldObjectAllCheck.isChecked() ? (MessagesController.DIALOG_FILTER_FLAG_GROUPS | MessagesController.DIALOG_FILTER_FLAG_CHANNELS) : 0);
				final LinkedList<Long> dialogs = new LinkedList<>();
				if (binding.shieldObjectCurrentCheck.isChecked()) {
					dialogs.add(currentDialogId);
				}
				entity.setDialogs(dialogs);
				// The words are copied into a new list, so edits to `wordList` after this point
				// don't change what is sent.
				final List words = new ArrayList(wordList);
				// Starts true and only the error handler sets it false. `ShieldPlanCallback` holds
				// the same array and reads it at `onEnd`.
				final boolean[] success = new boolean[]{true};

				final String scope = binding.shieldObjectAllCheck.isChecked() ? "All" : "current";
				final int words_cnt = words.size();
				// The scope ("All" or "current") and word count are reported before the request is
				// made.
				StatsTracker.INSTANCE.reportAmount(scope, words_cnt);

				// `addPlan` receives the result handler that runs `onPlanSaved`, the progress
				// callback that closes the dialogs and shows the tip, and an error handler that
				// marks failure.
				UserConfig.Companion.getInstance(currentAccount)
						.getCloudSync()
						.addPlan(words, entity,
								planResult -> handlePlanResult(ShieldEditSheet.this, planResult),
								new ShieldPlanCallback(ShieldEditSheet.this, v.getContext(), false, dialog, success, v, objectLabel),
								error -> {
									success[0] = false;
									// The error bulletin attaches to the sheet container, so it
									// shows while the sheet stays open.
									BulletinFactory.of(container, null).createErrorBulletin("failure: " + error).show();
								}
						);
			});
		});
		// Applies the dimmed Submit and zero count for the initially empty list.
		updateSelectionState();

	}

	/**
	 * Static so it can serve as the Kotlin result callback. `planResult` is ignored and null is
	 * returned as the `Unit` value.
	 */
	public static Unit handlePlanResult(ShieldEditSheet that, ShieldPlan planResult) {
		if (that.onPlanSaved != null) {
			that.onPlanSaved.run();
		}
		return null;
	}

	@Override
	protected boolean canDismissWithSwipe() {
		return false;
	}

	@Override
	public void didReceivedNotification(int id, int account, Object... args) {
		if (id == NotificationCenter.emojiLoaded) {
			// Redraws the text so emoji that finished loading appear.
			binding.shieldContent.invalidate();
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Removes the observer that `show` added, keeping registration tied to visibility.
		NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.emojiLoaded);
	}

	protected boolean enableFixCode() {
		return true;
	}

	@Override
	public void show() {
		super.show();
		NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.emojiLoaded);
	}

	/**
	 * Paints a rounded background whose corner radius follows `getSheetTop` and switches
	 * status-bar icon lightness as the sheet nears the top. Subclasses must supply `getSheetTop`.
	 */
	abstract public static class RoundedSheetContainer extends FrameLayout {

		private final BottomSheet sheet;

		public RoundedSheetContainer(BottomSheet sheet, Context context) {
			super(context);

			this.sheet = sheet;
			backgroundPaint.setColor(Theme.getColor(Theme.key_dialogBackground));
			Theme.applyDefaultShadow(backgroundPaint);
		}

		private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private Boolean lightStatusBar;

		private void updateLightStatusBar(boolean lightStatusBar) {
			// Acts only when the value changes, or on the first call while it is null. Brightness
			// comes from the dialog background at the top, otherwise from the darkened action bar
			// color. Light status-bar mode is set when it is above the threshold.
			if (this.lightStatusBar == null || this.lightStatusBar != lightStatusBar) {
				this.lightStatusBar = lightStatusBar;
				final float brightness = AndroidUtilities.computePerceivedBrightness(lightStatusBar ? Theme.getColor(Theme.key_dialogBackground) : Theme.blendOver(Theme.getColor(Theme.key_actionBarDefault), 0x33000000));
				final float threshold = 0.721f;
				AndroidUtilities.setLightStatusBar(sheet.getWindow(), brightness > threshold);
			}
		}

		private final Path clipPath = new Path();

		abstract int getSheetTop();

		@Override
		protected void dispatchDraw(Canvas canvas) {
			final float y = getSheetTop();
			final int finalRadius = AndroidUtilities.dp(12);
			// The radius goes from 0 at sheet top 0 to dp(12) once the top reaches dp(24). For
			// example, a top of dp(12) gives dp(6). A view narrower than the radius gets square
			// corners.
			final float radiusProgress = MathUtils.clamp(y / AndroidUtilities.dpf2(24), 0f, 1f);
			float radius = AndroidUtilities.lerp(0, finalRadius, radiusProgress);
			if (getWidth() < radius) {
				radius = 0;
			}
			// The status bar counts as covered once the sheet top is within half its height.
			final boolean lightStatusBar = y <= AndroidUtilities.statusBarHeight / 2f;
			updateLightStatusBar(lightStatusBar);
			clipPath.rewind();
			// The rectangle is inset by half the radius at the sides and extended half the radius
			// below the view, so only the top corners show rounded. It is filled before the
			// children draw over it.
			AndroidUtilities.rectTmp.set(radius / 2f, 0, getWidth() - radius / 2f, getHeight() + radius / 2f);
			clipPath.addRoundRect(AndroidUtilities.rectTmp, radius, radius, Path.Direction.CW);
			canvas.drawPath(clipPath, backgroundPaint);
			super.dispatchDraw(canvas);
		}

	}

}
