/*
 * A rounded banner that shows a localized search tip filled with a hashtag, plus an optional close
 * button. showTips and hide change visibility and report only real visible/hidden transitions to
 * the visibility listener. A tap on the banner passes the current hashtag to the click listener.
 * Close taps are counted in PreferenceStore across instances. On the third tap the view can show a
 * bulletin once, whose action leads to the settings listener, and it turns auxiliary search off in
 * the shared settings.
 */
package app.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanmerex.common.AutoSizeEtx;
import com.lanmerex.setting.LanmerexSettings;

import prefs.PreferenceStore;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public class SearchTipView extends FrameLayout {

  private LinearLayout container;
  private TextView messageView;
  private ImageView closeButton;
  /**
   * Set by showTips and cleared by hide, so a banner tap after hide reports null.
   */
  private String currentHashtag;
  private String currentText;
  private TipClickListener tipClickListener;
  private VisibilityListener visibilityListener;
  private SettingsListener settingsListener;
  private Theme.ResourcesProvider themeProvider;

  public SearchTipView(Context context, Theme.ResourcesProvider resourcesProvider) {
    super(context);
    this.themeProvider = resourcesProvider;
    initViews();
  }

  /**
   * Runs from the bulletin action set up in showCloseTip. It does nothing when no settings
   * listener is registered.
   */
  private void onSettingsClick() {
    if (settingsListener != null) {
      settingsListener.navigateToSettings();
    }
  }

  /**
   * Changes the global settings singleton, so the feature goes off everywhere, not only in this
   * view.
   */
  private void disableAuxiliarySearch() {
    LanmerexSettings.Companion.getInstance().setAuxiliarySearchEnabled(false);
  }

  /**
   * The radii array holds x/y pairs for top-left, top-right, bottom-right and bottom-left. Only
   * the right-hand corners get the 8dp rounding.
   */
  private GradientDrawable createBackground() {
    GradientDrawable drawable = new GradientDrawable();
    drawable.setColor(ContextCompat.getColor(getContext(), R.color.chat_inFileBackground));
    float f = AutoSizeEtx.dp(8);
    drawable.setCornerRadii(new float[]{
        0, 0,      // top-left
        f, f,    // top-right
        f, f, // bottom-right
        0, 0      // bottom-left
    });
    return drawable;
  }

  /**
   * The count is kept in PreferenceStore, so it carries over between instances. Taps one and two
   * only hide the banner. Tap three shows the tip and disables auxiliary search, but only if the
   * shown flag is still unset. The counter then resets to 0 either way, and the banner hides on
   * every tap.
   */
  private void onCloseClicked() {
    int count = PreferenceStore.INSTANCE.getInt("close_click_count", 0) + 1;
    PreferenceStore.INSTANCE.putInt("close_click_count", count);
    // Using >= rather than == means a stored count already above 3 still reaches the reset.
    if (count >= 3) {
      boolean contains = PreferenceStore.INSTANCE.getBoolean("auxiliary_search_tip_shown",
          false);
      if (!contains) {
        showCloseTip();
        disableAuxiliarySearch();
        PreferenceStore.INSTANCE.putBoolean("auxiliary_search_tip_shown", true);
      }
      // The reset runs whether or not the tip was shown, so after the one-time tip, later closes
      // just restart counting from zero.
      resetCloseClickCount();
    }
    hide();
  }

  /**
   * Builds the children in code. The message takes the remaining width through weight 1, and the
   * close button sits at a fixed 24x24 on the right. The close button starts hidden until showTips
   * asks for it.
   */
  private void initViews() {
    setMinimumHeight(AutoSizeEtx.dp(48));
    setBackground(createBackground());
    container = new LinearLayout(getContext());
    container.setOrientation(LinearLayout.HORIZONTAL);
    container.setGravity(Gravity.CENTER_VERTICAL);

    messageView = new TextView(getContext());
    messageView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlueText, themeProvider));
    // The size is given in pixels because AutoSizeEtx.dp already returns a converted value.
    messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeEtx.dp(14));
    messageView.setGravity(Gravity.CENTER_VERTICAL);
    // Together with up to ten lines, long tips wrap instead of being cut off with an ellipsis.
    messageView.setEllipsize(null);
    messageView.setMaxLines(10);

    closeButton = new ImageView(getContext());
    closeButton.setColorFilter(Theme.getColor(Theme.key_windowBackgroundWhiteBlueText, themeProvider));
    closeButton.setImageResource(R.drawable.ic_close);
    closeButton.setScaleType(ImageView.ScaleType.CENTER);
    closeButton.setPadding(AutoSizeEtx.dp(4), 0, 0, 0);
    closeButton.setVisibility(GONE);

    // 关闭按钮具有固定尺寸
    container.addView(messageView,
        LayoutHelper.createLinear(0, ViewGroup.LayoutParams.WRAP_CONTENT,
            1f, Gravity.CENTER_VERTICAL, 0, 0, 8, 0));
    container.addView(closeButton,
        LayoutHelper.createLinear(24, 24,
            0f, Gravity.CENTER_VERTICAL));
    // 容器填满
    addView(container,
        LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER_VERTICAL, 16, 0, 16, 0));
    // Covers the whole banner. The close button consumes its own taps, so those never reach this
    // listener.
    setOnClickListener(v -> {
      if (tipClickListener != null) {
        tipClickListener.onTipsClick(currentHashtag);
      }
    });
    closeButton.setOnClickListener(v -> onCloseClicked());
  }

  private void resetCloseClickCount() {
    PreferenceStore.INSTANCE.putInt("close_click_count", 0);
  }

  private void showCloseTip() {
    String text = LocaleController.getString(R.string.AuxiliarySearchCloseTips);
    String action = LocaleController.getString(R.string.AuxiliarySearchCloseLink);
    // The second-to-last argument wires the bulletin's action text to onSettingsClick.
    BulletinHelper.INSTANCE.showTipsLink(R.raw.contact_check, text, action, 3000, null,
        this::onSettingsClick,
        null);
  }

  /**
   * Visibility is read before it changes, so the listener fires only on a visible-to-gone change.
   * Repeated hide calls stay silent.
   */
  public void hide() {
    boolean isPreviouslyVisible = getVisibility() == VISIBLE;
    setVisibility(GONE);
    currentText = null;
    currentHashtag = null;
    if (visibilityListener != null && isPreviouslyVisible) {
      visibilityListener.onTipsVisibilityChanged(false);
    }
  }

  /**
   * A null, empty or whitespace-only tipText hides the banner. Unlike hide, it still keeps the new
   * text and hashtag in the fields.
   */
  public void showTips(String tipText, String hashtag, boolean showCloseButton) {
    boolean isPreviouslyVisible = getVisibility() == VISIBLE;
    currentText = tipText;
    currentHashtag = hashtag;
    if (tipText == null || tipText.trim().isEmpty()) {
      setVisibility(GONE);
      if (visibilityListener != null && isPreviouslyVisible) {
        visibilityListener.onTipsVisibilityChanged(false);
      }
      return;
    }
    // The shown message is the localized format filled with hashtag. tipText only decides whether
    // the banner shows at all.
    String fmt = String.format(
        LocaleController.getString(R.string.AuxiliarySearchTipsWithHash),
        hashtag);
    messageView.setText(fmt);
    // The close button is re-evaluated on every call, so a later call can remove a button that an
    // earlier call showed.
    closeButton.setVisibility(showCloseButton ? VISIBLE : GONE);
    setVisibility(VISIBLE);
    // Calling showTips twice while visible updates the text with no second callback.
    if (visibilityListener != null && !isPreviouslyVisible) {
      visibilityListener.onTipsVisibilityChanged(true);
    }
  }

  public void setOnSettingsNavigationListener(SettingsListener listener) {
    this.settingsListener = listener;
  }

  public void setOnTipsClickListener(TipClickListener listener) {
    this.tipClickListener = listener;
  }

  public void setOnTipsVisibilityChangeListener(VisibilityListener listener) {
    this.visibilityListener = listener;
  }

  @Override
  public void setVisibility(int visibility) {
    super.setVisibility(visibility);
  }

  /**
   * Receives the hashtag held when the banner was tapped.
   */
  public interface TipClickListener {

    void onTipsClick(String hashtag);
  }

  /**
   * Called with true on a gone-to-visible change and false on a visible-to-gone change.
   */
  public interface VisibilityListener {

    void onTipsVisibilityChanged(boolean isVisible);
  }

  /**
   * Fired when the user taps the action link in the one-time close bulletin.
   */
  public interface SettingsListener {

    void navigateToSettings();
  }
}
