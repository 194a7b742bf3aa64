/*
 * Shows a dimmed, full-width dialog anchored to the bottom of the screen, built from a view
 * binding and filled from a PopupInfo. The info is fixed at construction and is read in onCreate
 * and in the confirm click. Each text from it replaces the layout's default text only when it is
 * neither null nor empty. Confirm opens the target URL in a browser and then dismisses.
 */
package app.flow;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.lanmerex.config.data.PopupInfo;

import org.telegram.messenger.R;
import org.telegram.messenger.browser.Browser;
import org.telegram.messenger.databinding.DialogUsefulBinding;

public class UpgradeDialog extends AlertDialog {

    private final PopupInfo info;

    private DialogUsefulBinding binding;

    public UpgradeDialog(Context context, PopupInfo info) {
        super(context);
        this.info = info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Gravity BOTTOM pins the window to the lower edge, and a dimAmount of 0.5 half-darkens
        // what lies behind it.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.dimAmount = .5f;
        this.getWindow().setAttributes(params);
        this.getWindow().setBackgroundDrawableResource(R.drawable.dialog_upgrade_bg);
        // The width matches the parent so the sheet spans the screen, while the height wraps the
        // inflated content.
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        binding = DialogUsefulBinding.inflate(LayoutInflater.from(this.getContext()), null, false);
        this.setContentView(binding.getRoot());

        // Back presses and outside taps can close the dialog, as the cancel button does.
        this.setCancelable(true);

        binding.btnCancelUpgrade.setOnClickListener(v -> {
            this.dismiss();
        });
        binding.btnConfirmUpgrade.setOnClickListener(v -> {
            // With a null or empty target URL, tapping confirm does nothing and the dialog stays
            // open.
            if (info.getTargetUrl() != null && !info.getTargetUrl().isEmpty()) {
                Browser.openUrl(this.getContext(), info.getTargetUrl());
                this.dismiss();
            }
        });

        if (info.getDialogTitle() != null && !info.getDialogTitle().isEmpty()) {
            binding.tvTitle.setText(info.getDialogTitle());
        }
        if (info.getDialogDesc() != null && !info.getDialogDesc().isEmpty()) {
            binding.textDesc.setText(info.getDialogDesc());
        }
        if (info.getDialogContent() != null && !info.getDialogContent().isEmpty()) {
            binding.tvUpgradeText.setText(info.getDialogContent());
        }
        if (info.getButtonTarget() != null && !info.getButtonTarget().isEmpty()) {
            binding.btnConfirmUpgrade.setText(info.getButtonTarget());
        }
        if (info.getButtonCancel() != null && !info.getButtonCancel().isEmpty()) {
            binding.btnCancelUpgrade.setText(info.getButtonCancel());
        }
    }
}
