/*
 * Shows a full-screen dialog whose optional icon, title, message and two buttons come from a
 * Builder. The private constructor inflates the layout and reports how long inflation took. It
 * registers a skin callback that paints the rounded backgrounds, then shows or hides each part
 * depending on which Builder fields are empty. onCreate runs later: it strips the window's title,
 * background and padding, sets the inflated root as content and stretches the window to match
 * parent. Button clicks go to the OnButtonClickListener with the dialog itself. No code here
 * dismisses the dialog.
 */
package com.lanmerex.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanmerex.common.AutoSizeEtx;

import app.analytics.AnalyticsTracker;
import app.network.WrappedException;

import org.telegram.messenger.R;
import org.telegram.messenger.databinding.ViewDialogBinding;

public class CommonDialog extends Dialog {

    /**
     * Filled in the constructor and used as content only later, in onCreate.
     */
    private final ViewDialogBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window win = getWindow();
        if (win != null) {
            // 必须在 setContentView 之前调用
            win.requestFeature(Window.FEATURE_NO_TITLE);
            // The transparent window background leaves only the layout's own rounded backgrounds
            // visible.
            win.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // 清除窗口 decor view 的内边距
            win.getDecorView().setPadding(0, 0, 0, 0);
        }
        // The root gets MATCH_PARENT params so that it fills the window once setLayout stretches
        // it.
        View root = binding.getRoot();
        root.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        // setContentView 之后, 强制把窗口尺寸设为全屏
        if (win != null) {
            // A failing setLayout is not rethrown. It is wrapped with the tag "dialog-full" and
            // recorded to Crashlytics, and onCreate carries on.
            try {
                win.setLayout(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT);
            } catch (Throwable e) {
                FirebaseCrashlytics.getInstance().recordException(new WrappedException("dialog-full", e));
            }
        }
    }

    private CommonDialog(Builder builder) {
        super(builder.context);
        // The elapsed milliseconds are sent together with the class's simple name.
        long startTime = System.currentTimeMillis();
        binding = ViewDialogBinding.inflate(LayoutInflater.from(builder.context));
        long endTime = System.currentTimeMillis() - startTime;
        AnalyticsTracker.INSTANCE.trackViewInflateTime(endTime, getClass().getSimpleName());

        // The callback gives rounded backgrounds with 8dp corners to cancel and confirm and 12dp
        // corners to the content area.
        SkinSupportHelper.INSTANCE.applySkinSupport(binding.getRoot(), ()->{
            binding.dialogBtnCancel.setBackground(DrawableFactory.INSTANCE.createRoundedDrawable(
                    ContextCompat.getColor(binding.dialogBtnCancel.getContext(), R.color.chat_inFileBackground),
                    AutoSizeEtx.dpf2(8f),0,0)
            );

            binding.dialogContentBg.setBackground(DrawableFactory.INSTANCE.createRoundedDrawable(
                    ContextCompat.getColor(binding.dialogContentBg.getContext(), R.color.windowBackgroundWhite),
                    AutoSizeEtx.dpf2(12f),0,0)
            );
            binding.dialogBtnConfirm.setBackground(DrawableFactory.INSTANCE.createRoundedDrawable(
                    ContextCompat.getColor(binding.dialogBtnCancel.getContext(), R.color.windowBackgroundWhiteBlueHeader),
                    AutoSizeEtx.dpf2(8f),0,0)
            );
        });
        // 只有取消和确认按钮都显示时才保留按钮间隔
        boolean haveButton  = false;
        // With no icon, the icon view is hidden and the content's top margin is zeroed. With an
        // icon, dialogCore gets a 30dp bottom margin instead.
        if(builder.icon == null){
            binding.dialogHeadIcon.setVisibility(View.GONE);
            ((ViewGroup.MarginLayoutParams)binding.dialogContentBg.getLayoutParams()).topMargin = 0;
        }else {
            binding.dialogHeadIcon.setImageDrawable(builder.icon);
            ((ViewGroup.MarginLayoutParams)binding.dialogCore.getLayoutParams()).bottomMargin = AutoSizeEtx.dp(30f);
        }

        // TextUtils.isEmpty treats null and "" the same, so an unset title hides the title view.
        if(TextUtils.isEmpty(builder.title)) {
            binding.dialogTitle.setVisibility(View.GONE);
        }else{
            binding.dialogTitle.setText(builder.title);
            binding.dialogTitle.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(builder.message)) {
            binding.dialogDes.setVisibility(View.VISIBLE);
            binding.dialogDes.setText(builder.message);
        }else{
            binding.dialogDes.setVisibility(View.GONE);
        }
        // A null or empty cancel text hides the button whatever listener was given. Showing it
        // sets haveButton to true.
        if(TextUtils.isEmpty(builder.cancelText)){
            binding.dialogBtnCancel.setVisibility(View.GONE);
        }else{
            binding.dialogBtnCancel.setText(builder.cancelText);
            binding.dialogBtnCancel.setOnClickListener(v -> {
                // A null listener makes the click do nothing.
                if(builder.cancelListener != null){
                    builder.cancelListener.onClick(CommonDialog.this, v);
                }
            });
            binding.dialogBtnCancel.setVisibility(View.VISIBLE);
            haveButton = true;
        }
        // Hiding confirm clears haveButton even if cancel set it. When shown, the confirm button
        // keeps the visibility it has in the layout.
        if(TextUtils.isEmpty(builder.confirmText)){
            binding.dialogBtnConfirm.setVisibility(View.GONE);
            haveButton = false;
        }else{
            SkinSupportHelper.INSTANCE.applyRippleBackground(binding.dialogBtnConfirm, 8f);

            binding.dialogBtnConfirm.setText(builder.confirmText);
            binding.dialogBtnConfirm.setOnClickListener(v -> {
                if(builder.confirmListener != null){
                    builder.confirmListener.onClick(CommonDialog.this, v);
                }
            });
        }
        // Cancel only gives true then false. Confirm only never sets it true. In both cases the
        // spacer is hidden, so it stays only when both buttons show.
        if(!haveButton){
            binding.dialogBtnSpace.setVisibility(View.GONE);
        }

    }


    /**
     * Only the context is required. Every other field is optional and is read once by the
     * constructor during create.
     */
    public static class Builder{
        private Drawable icon;
        private String title;
        private String message;

        private String confirmText;
        private String cancelText;

        private OnButtonClickListener confirmListener;
        private OnButtonClickListener cancelListener;
        private final Context context;

        /**
         * This constructor leaves the title unset. setTitle can still add one.
         */
        public Builder(Context context,Drawable icon, String message) {
            this.icon = icon;
            this.message = message;
            this.context = context;
        }

        public Builder(Context context){
            this.context = context;
        }
        /**
         * Each call builds a new dialog with a freshly inflated layout from the same settings.
         */
        public CommonDialog create(){
            return new CommonDialog(this);
        }

        public Builder setCancelButton(String text, OnButtonClickListener listener){
            this.cancelText = text;
            this.cancelListener = listener;
            return this;
        }
        public Builder setConfirmButton(String text, OnButtonClickListener listener){
            this.confirmText = text;
            this.confirmListener = listener;
            return this;
        }
        public Builder setTitle(String title){
            this.title = title;
            return this;
        }

    }

    /**
     * The dialog is passed in so the listener can dismiss it, since the click handlers do not.
     */
    public interface OnButtonClickListener{
        void onClick(CommonDialog dialog, View view);
    }


}
