package org.telegram.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MrzRecognizer;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BackDrawable;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.LayoutHelper;

/**
 * Reads a QR code's link and hands it to the delegate. Where no camera scan is at hand the link is
 * typed or pasted into the field; "OK" passes it on as a found code.
 */
public class CameraScanActivity extends BaseFragment {

    public static final int TYPE_MRZ = 0;
    public static final int TYPE_QR = 1;
    public static final int TYPE_QR_LOGIN = 2;
    public static final int TYPE_QR_WEB_BOT = 3;

    /** Who receives what was scanned; what it does not answer the shared defaults answer. */
    public interface CameraScanActivityDelegate {

        interface ParamRunnable {
            void run(boolean param);
        }

        default void didFindMrzInfo(MrzRecognizer.Result result) {
            CameraScanDelegateDefaults.didFindMrzInfo(this, result);
        }

        default void didFindQr(String text) {
        }

        default boolean processQr(String text, Runnable onLoadEnd) {
            return CameraScanDelegateDefaults.processQr(this, text, onLoadEnd);
        }

        default void didFindQrWithParam(BaseFragment fragment, String link, boolean startFromGallery) {
            CameraScanDelegateDefaults.didFindQrWithParam(this, fragment, link, startFromGallery);
        }

        default boolean processQrWithParam(BaseFragment fragment, String link, boolean startFromGallery, ParamRunnable onFinish) {
            return false;
        }

        default boolean processQrFail(BaseFragment fragment, boolean finish, ParamRunnable onFinish) {
            return false;
        }

        default String getSubtitleText() {
            return CameraScanDelegateDefaults.getSubtitleText(this);
        }

        default void onDismiss() {
            CameraScanDelegateDefaults.onDismiss(this);
        }
    }

    private final int type;
    private CameraScanActivityDelegate delegate;

    public CameraScanActivity(int type) {
        this.type = type;
    }

    public void setDelegate(CameraScanActivityDelegate delegate) {
        this.delegate = delegate;
    }

    /** Opens the scanner as a sheet over the fragment. */
    public static BottomSheet showAsSheet(BaseFragment parentFragment, boolean gallery, int type, CameraScanActivityDelegate delegate) {
        if (parentFragment == null || parentFragment.getParentActivity() == null) {
            return null;
        }
        BottomSheet sheet = new BottomSheet(parentFragment.getParentActivity(), true, parentFragment.getResourceProvider());
        sheet.setTitle(type == TYPE_QR_LOGIN ? "Scan QR Code to log in" : "Scan QR Code");
        Runnable[] dismiss = new Runnable[1];
        sheet.setCustomView(createScanView(parentFragment.getParentActivity(), parentFragment, delegate, () -> dismiss[0].run()));
        dismiss[0] = sheet::dismiss;
        sheet.setOnDismissListener(() -> {
            if (delegate != null) {
                delegate.onDismiss();
            }
        });
        parentFragment.showDialog(sheet);
        return sheet;
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonDrawable(new BackDrawable(false));
        actionBar.setTitle("Scan QR Code");
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        View view = createScanView(context, this, delegate, this::finishFragment);
        view.setBackgroundColor(getThemedColor(Theme.key_windowBackgroundWhite));
        fragmentView = view;
        return view;
    }

    private static View createScanView(Context context, BaseFragment fragment, CameraScanActivityDelegate delegate, Runnable close) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        String subtitle = delegate != null ? delegate.getSubtitleText() : null;
        if (!TextUtils.isEmpty(subtitle)) {
            TextView subtitleView = new TextView(context);
            subtitleView.setText(subtitle);
            subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            subtitleView.setTextColor(Theme.getColor(Theme.key_dialogTextGray));
            layout.addView(subtitleView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 21, 8, 21, 0));
        }
        EditTextBoldCursor field = new EditTextBoldCursor(context);
        field.setHint("Link of the code");
        field.setSingleLine(true);
        field.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        field.setTextColor(Theme.getColor(Theme.key_dialogTextBlack));
        field.setHintTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteHintText));
        layout.addView(field, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 48, 21, 8, 21, 0));
        TextView ok = new TextView(context);
        ok.setText("OK");
        ok.setGravity(Gravity.CENTER);
        ok.setTypeface(AndroidUtilities.bold());
        ok.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        ok.setTextColor(Theme.getColor(Theme.key_featuredStickers_buttonText));
        ok.setBackground(Theme.createRoundRectDrawable(AndroidUtilities.dp(8), Theme.getColor(Theme.key_featuredStickers_addButton)));
        ok.setOnClickListener(v -> {
            String link = field.getText() == null ? "" : field.getText().toString().trim();
            if (link.isEmpty() || delegate == null) {
                AndroidUtilities.shakeViewSpring(field, 3);
                return;
            }
            if (delegate.processQrWithParam(fragment, link, false, done -> {
                if (done) {
                    close.run();
                }
            })) {
                return;
            }
            if (delegate.processQr(link, close)) {
                return;
            }
            delegate.didFindQrWithParam(fragment, link, false);
            close.run();
        });
        layout.addView(ok, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 48, 21, 16, 21, 16));
        return layout;
    }
}
