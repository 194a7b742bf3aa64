/*
 * Full-screen dialog that asks the user to pick a public or a secret download folder, with a
 * "don't ask again" check box. It is created through Builder, which holds the context and the
 * optional confirm and close listeners. The constructor inflates and styles the layout, and its
 * click handlers keep selectedFolderType in step with the two radio buttons. Confirm writes the
 * no_ask flag and the folder type to PreferenceStore, then calls the confirm listener. Close calls
 * the close listener with the current selection but stores nothing. A didCloseDialog notification
 * on the selected account also dismisses the dialog.
 */
package com.lanmerex.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanmerex.common.AutoSizeEtx;

import prefs.PreferenceStore;

import app.network.WrappedException;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.databinding.ChooseDownloadPathDialogBinding;
import org.telegram.ui.ActionBar.Theme;

public class ChooseDownloadPathDialog extends Dialog implements NotificationCenter.NotificationCenterDelegate {

    private final ChooseDownloadPathDialogBinding binding;
    private NotificationCenter notificationCenter; // 消息中心
    /**
     * Holds either "publicFolder" or "secretFolder". It is stored under downloadPathType and
     * passed to both listeners.
     */
    private String selectedFolderType = "publicFolder"; // 当前选中的文件夹类型，默认为公共文件夹

    // 构造函数，传入构建器对象
    private ChooseDownloadPathDialog(Builder builder) {
        super(builder.context);

        // 获取消息中心实例并添加监听器
        notificationCenter = AccountInstance.getInstance(UserConfig.selectedAccount).getNotificationCenter();
        // The observer is added at construction, not on show, and is removed in dismiss().
        notificationCenter.addObserver(this, NotificationCenter.didCloseDialog);

        // 初始化布局绑定
        binding = ChooseDownloadPathDialogBinding.inflate(LayoutInflater.from(builder.context));
        // Both backgrounds are built inside the callback handed to SkinSupportHelper: the content
        // area gets a rounding value of 12 and the confirm button one of 8.
        SkinSupportHelper.INSTANCE.applySkinSupport(binding.getRoot(), () -> {
            binding.dialogContentBg.setBackground(DrawableFactory.INSTANCE.createRoundedDrawable(
                    ContextCompat.getColor(binding.dialogContentBg.getContext(), R.color.windowBackgroundWhite),
                    AutoSizeEtx.dpf2(12),
                    0,
                    0
            ));

            binding.dialogBtnConfirm.setBackground(DrawableFactory.INSTANCE.createRoundedDrawable(
                    ContextCompat.getColor(binding.dialogBtnConfirm.getContext(), R.color.windowBackgroundWhiteBlueHeader),
                    AutoSizeEtx.dpf2(8),
                    0,
                    0
            ));
        });

        // 初始化单选按钮
        {
            binding.publicCheckButton.setSize(AndroidUtilities.dp(18));
            binding.publicCheckButton.setColor(Theme.getColor(Theme.key_dialogRadioBackground), Theme.getColor(Theme.key_dialogRadioBackgroundChecked));
        }

        {
            binding.secretCheckButton.setSize(AndroidUtilities.dp(18));
            binding.secretCheckButton.setColor(Theme.getColor(Theme.key_dialogRadioBackground), Theme.getColor(Theme.key_dialogRadioBackgroundChecked));
        }

        // 设置文本
        binding.dialogTitle.setText(LocaleController.getString(R.string.ChooseDownloadPath));
        binding.dialogDes.setText(LocaleController.getString(R.string.ChooseDownloadPathTips));
        binding.publicFolderText.setText(LocaleController.getString(R.string.PublicFolder));
        binding.secretFolderText.setText(LocaleController.getString(R.string.SecretFolder));
        binding.noAskText.setText(LocaleController.getString(R.string.NoAsk));

        // 设置默认选中公共文件夹
        binding.publicCheckButton.setChecked(true, true);
        binding.secretCheckButton.setChecked(false, false);

        {
            binding.selectBox.setDrawBackgroundAsArc(14);
            binding.selectBox.setColor(Theme.key_windowBackgroundWhiteBlueHeader, Theme.key_windowBackgroundWhiteBlueHeader, Theme.key_windowBackgroundWhite);
            // The no-ask box always starts unchecked; the stored no_ask value is not read back
            // here.
            binding.selectBox.setChecked(false, false);
        }

        // 设置公共文件夹选择点击事件
        binding.clPublicCheck.setOnClickListener(v -> {
            binding.publicCheckButton.setChecked(true, true);
            binding.secretCheckButton.setChecked(false, false);
            selectedFolderType = "publicFolder";
        });

        // 设置私密文件夹选择点击事件
        binding.clSecretCheck.setOnClickListener(v -> {
            binding.secretCheckButton.setChecked(true, true);
            binding.publicCheckButton.setChecked(false, false);
            selectedFolderType = "secretFolder";
        });

        // 设置关闭按钮点击事件
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.closeListener != null) {
                    // The close listener gets the current selection, but nothing is written to
                    // preferences on this path.
                    builder.closeListener.onConfirm(ChooseDownloadPathDialog.this, selectedFolderType, v);
                }
                dismiss();
            }
        });

        binding.llNoAsk.setOnClickListener(v -> {
            // 切换选框状态
            boolean isChecked = binding.selectBox.isChecked();
            binding.selectBox.setChecked(!isChecked, true);
        });

        // 设置确认按钮点击事件
        binding.dialogBtnConfirm.setText(LocaleController.getString(R.string.Confirm));
        binding.dialogBtnConfirm.setOnClickListener(v -> {
            // Both values are stored before the listener runs, so the listener already sees the
            // saved choice.
            PreferenceStore.MultiSelectState.putBoolean("no_ask", binding.selectBox.isChecked());
            PreferenceStore.MultiSelectState.putString("downloadPathType", selectedFolderType);


            if (builder.confirmListener != null) {
                builder.confirmListener.onConfirm(this, selectedFolderType, v);
            }

            dismiss();
        });
    }

    // 接收通知方法
    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.didCloseDialog) {
            dismiss(); // 如果接收到关闭对话框的通知，则关闭当前对话框
        }
    }

    // 关闭对话框方法
    @Override
    public void dismiss() {
        // Unregisters before the dialog closes, so no later didCloseDialog notification reaches
        // this instance.
        notificationCenter.removeObserver(this, NotificationCenter.didCloseDialog); // 移除通知中心的监听器
        super.dismiss(); // 调用父类的关闭方法
    }

    // 创建方法
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); // 调用父类的创建方法

        // 设置对话框窗口的背景和属性
        Window window = getWindow();
        if (window != null) {
            // requestFeature has to be called before setContentView, which is why it comes first
            // in onCreate.
            window.requestFeature(Window.FEATURE_NO_TITLE); // 无标题
            window.setBackgroundDrawable(new ColorDrawable(0)); // 透明背景
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // 设置窗口的内边距为0
            window.getDecorView().setPadding(0, 0, 0, 0);
        }

        // 设置对话框的布局
        View rootView = binding.getRoot();
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(rootView);

        // 确保窗口为全屏
        if (window != null) {
            // The full-screen size is applied again after setContentView. A failure is reported to
            // Crashlytics under the tag "dialog-full" instead of crashing.
            try {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } catch (Throwable throwable) {
                FirebaseCrashlytics.getInstance().recordException(new WrappedException("dialog-full", throwable));
            }
        }
    }

    // 构建器类
    public static class Builder {
        /**
         * Used both as the dialog's context and for inflating the layout binding.
         */
        private final Context context;
        private OnConfirmListener confirmListener; // 确认按钮监听器
        private OnConfirmListener closeListener; // 关闭按钮监听器

        public Builder(Context context) {
            this.context = context;
        }

        public ChooseDownloadPathDialog build() {
            return new ChooseDownloadPathDialog(this);
        }

        public Builder setConfirmListener(OnConfirmListener listener) {
            this.confirmListener = listener;
            return this;
        }

        public Builder setCloseListener(OnConfirmListener listener) {
            this.closeListener = listener;
            return this;
        }

    }

    // 回调接口
    public interface OnConfirmListener {
        /**
         * folderType is "publicFolder" or "secretFolder", and view is the view that was clicked.
         */
        void onConfirm(ChooseDownloadPathDialog dialog, String folderType, View view);
    }
}
