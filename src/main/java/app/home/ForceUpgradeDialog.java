/*
 * Shows a bottom-anchored upgrade prompt with the given version name and release notes. The
 * constructor only stores the two strings. onCreate styles the window, inflates the layout and
 * fills each view it finds. Both buttons use this dialog as their click listener. Cancel dismisses
 * the dialog, while confirm calls AboutActions.openUpgrade and leaves the dialog open.
 */
package app.home;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lanmerex.about.AboutActions;
import com.lanmerex.widget.DrawableFactory;
import com.lanmerex.widget.SkinSupportHelper;

import skin.DividerProvider;
import org.telegram.messenger.LocaleController;
import org.lanmerex.im.R;

/**
 * The dialog is its own click listener, so onClick tells the two buttons apart by view id.
 */
public class ForceUpgradeDialog extends AlertDialog implements View.OnClickListener {
    private final String versionName;
    private final String upgradeText;


    public ForceUpgradeDialog(Context context, String version, String text) {
        super(context);
        versionName = version;
        upgradeText = text;
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            if (v.getId() == R.id.btn_cancel_upgrade) {
                dismiss();
            } else if (v.getId() == R.id.btn_confirm_upgrade) {
                // The dialog is not dismissed here, so it stays on screen after the upgrade action
                // starts.
                AboutActions.openUpgrade(getContext());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The edited gravity and dim amount are passed back through setAttributes so the window
        // applies them.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        // 背景透明度
        params.dimAmount = 0.5f;
        getWindow().setAttributes(params);
        // 设置背景
        getWindow().setBackgroundDrawableResource(R.drawable.dialog_upgrade_bg);
        // 窗口属性（宽高）
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        setContentView(R.layout.dialog_force_upgrade);
        // With cancelable set to true, the back key can also close the dialog, not just the cancel
        // button.
        setCancelable(true);

        // Each view lookup is null-checked, so a layout without one of these ids just skips that
        // part instead of crashing.
        TextView cancelButton = findViewById(R.id.btn_cancel_upgrade);
        if (cancelButton != null) {
            cancelButton.setText(LocaleController.getString(R.string.text_cancel));
            // The provider rebuilds the selector background from the button's context each time
            // the skin is applied, not just once here.
            SkinSupportHelper.instance.applySkinSupport(cancelButton, new DividerProvider() {
                @Override
                public void applySkin() {
                    cancelButton.setBackground(DrawableFactory.INSTANCE.createSelectorBackground(cancelButton.getContext()));
                }
            });
            cancelButton.setOnClickListener(this);
        }


        TextView confirmButton = findViewById(R.id.btn_confirm_upgrade);
        if (confirmButton != null) {
            confirmButton.setText(LocaleController.getString(R.string.text_upgrade));
            // Only the confirm button is marked selected, so a state-list background can draw it
            // differently from cancel.
            confirmButton.setSelected(true);
            SkinSupportHelper.instance.applySkinSupport(confirmButton, new DividerProvider() {
                @Override
                public void applySkin() {
                    confirmButton.setBackground(DrawableFactory.INSTANCE.createSelectorBackground(confirmButton.getContext()));
                }
            });
            confirmButton.setOnClickListener(this);
        }


        TextView versionTextView = findViewById(R.id.text_version_name);
        if (versionTextView != null) {
            versionTextView.setText(versionName);
        }

        TextView discoverView = findViewById(R.id.tv_discover);
        if (discoverView != null) {
            discoverView.setText(LocaleController.getString(R.string.text_discover_new_version));
        }

        TextView upgradeTextView = findViewById(R.id.tv_upgrade_text);
        if (upgradeTextView != null) {
            upgradeTextView.setText(upgradeText);
            // ScrollingMovementMethod lets long release notes scroll inside the TextView instead
            // of being cut off.
            upgradeTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
    }

    @Override
    public void show() {
        // Only calls the superclass, so showing this dialog works the same as showing a plain
        // AlertDialog.
        super.show();
    }
}
