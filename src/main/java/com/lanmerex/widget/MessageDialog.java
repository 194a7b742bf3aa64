/*
 * Builds a full-screen Android dialog with an optional head icon, title, message and up to two
 * buttons. MessageDialogBuilder collects the context, texts, icon and click listeners. build()
 * hands the builder to the private constructor, which inflates the view binding, hides each part
 * whose text or icon is null or empty, and routes button clicks to the builder's listeners with
 * the dialog as argument. onCreate then drops the window title, clears the window background and
 * padding, and sizes both the root view and the window to match the parent.
 */
package com.lanmerex.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanmerex.common.AutoSizeEtx;

import app.analytics.AnalyticsTracker;

import org.telegram.messenger.R;
import org.telegram.messenger.databinding.ViewDialogBinding;

public class MessageDialog extends Dialog
{
    
    /**
     * Filled in completely by the constructor before onCreate runs, so onCreate only has to attach
     * its root.
     */
    private final ViewDialogBinding binding;
    
    
    private MessageDialog(MessageDialogBuilder builder)
    {
        super(builder.context);
        var time = System.currentTimeMillis();
        // The inflate time in milliseconds is passed to AnalyticsTracker under the simple class
        // name, so subclasses report under their own name.
        binding = ViewDialogBinding.inflate(LayoutInflater.from(builder.context));
        
        AnalyticsTracker.INSTANCE.trackViewInflateTime(System.currentTimeMillis() - time, getClass().getSimpleName());
        // Backgrounds are applied through the skin callback rather than set directly here, so a
        // skin change applies them again.
        SkinSupportHelper.applySkinSupport(binding.getRoot(), this::applyButtonBackgrounds);
        // Both branches cast layout params to MarginLayoutParams, so the parents of
        // dialogContentBg and dialogCore must give them margin params or a ClassCastException
        // follows. Without an icon the content background loses its top margin; with one, the core
        // gets a 30 dp bottom margin.
        if (builder.icon == null) {
            binding.dialogHeadIcon.setVisibility(View.GONE);
            var dialogContentLayoutParam = (ViewGroup.MarginLayoutParams) binding.dialogContentBg.getLayoutParams();
            dialogContentLayoutParam.topMargin = 0;
        } else {
            binding.dialogHeadIcon.setImageDrawable(builder.icon);
            var dialogCoreLayoutParam = (ViewGroup.MarginLayoutParams) binding.dialogCore.getLayoutParams();
            dialogCoreLayoutParam.bottomMargin = AutoSizeEtx.dp(30);
        }
        
        // TextUtils.isEmpty treats null and "" alike, so a title that was never set hides the
        // title view.
        if (TextUtils.isEmpty(builder.title)) {
            binding.dialogTitle.setVisibility(View.GONE);
        } else {
            binding.dialogTitle.setText(builder.title);
            binding.dialogTitle.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(builder.message)) {
            binding.dialogDes.setVisibility(View.GONE);
        } else {
            binding.dialogDes.setVisibility(View.VISIBLE);
            binding.dialogDes.setText(builder.message);
        }
        // The space between the buttons is only kept when both buttons are shown
        boolean space = false;
        if (TextUtils.isEmpty(builder.cancelText)) {
            binding.dialogBtnCancel.setVisibility(View.GONE);
        } else {
            binding.dialogBtnCancel.setText(builder.cancelText);
            // The click only forwards to the builder's listener, and nothing in this class
            // dismisses the dialog, so a listener that should close it has to call dismiss on the
            // dialog it receives.
            binding.dialogBtnCancel.setOnClickListener(v -> dispatchCancelClick(builder, v));
            binding.dialogBtnCancel.setVisibility(View.VISIBLE);
            space = true;
        }
        // Only the visible confirm button gets the ripple background with corners of 8.
        if (TextUtils.isEmpty(builder.confirmText)) {
            binding.dialogBtnConfirm.setVisibility(View.GONE);
            // Example: cancel text "No" with no confirm text sets space to true above and back to
            // false here, so the space view is hidden.
            space = false;
        } else {
            SkinSupportHelper.applyRippleBackground(binding.dialogBtnConfirm, 8);
            binding.dialogBtnConfirm.setText(builder.confirmText);
            binding.dialogBtnConfirm.setOnClickListener(v -> dispatchConfirmClick(builder, v));
        }
        if (!space) {
            binding.dialogBtnSpace.setVisibility(View.GONE);
        }
    }
    
    /**
     * Each background is a rounded drawable colored from a theme color resource: 8 dp corners for
     * both buttons and 12 dp for the content panel. The colors are read again on every call.
     */
    private void applyButtonBackgrounds()
    {
        var cancelButton = binding.dialogBtnCancel;
        cancelButton.setBackground(DrawableFactory.INSTANCE.createRoundedDrawable(
                ContextCompat.getColor(cancelButton.getContext(), R.color.chat_inFileBackground), AutoSizeEtx.dpf2(8f), 0, 0
        ));
        var dialogContentBg = binding.dialogContentBg;
        dialogContentBg.setBackground(DrawableFactory.INSTANCE.createRoundedDrawable(
                ContextCompat.getColor(dialogContentBg.getContext(), R.color.windowBackgroundWhite), AutoSizeEtx.dpf2(12f), 0, 0));
        binding.dialogBtnConfirm.setBackground(DrawableFactory.INSTANCE.createRoundedDrawable(
                ContextCompat.getColor(cancelButton.getContext(), R.color.windowBackgroundWhiteBlueHeader), AutoSizeEtx.dpf2(8f), 0, 0
        ));
    }
    
    private void dispatchConfirmClick(MessageDialogBuilder builder, View view)
    {
        // With no listener set, a click on the button does nothing.
        if (builder.confirmListener != null) {
            builder.confirmListener.onClick(this, view);
        }
    }
    
    private void dispatchCancelClick(MessageDialogBuilder builder, View view)
    {
        if (builder.cancelListener != null) {
            builder.cancelListener.onClick(this, view);
        }
    }
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // requestFeature has to run before setContentView, otherwise Android throws, which is
            // why it comes first in onCreate.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            
            // A transparent background and zero decor padding let the root's rounded backgrounds
            // show with no window frame around them.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            View decorView = window.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
        }
        
        View root = binding.getRoot();
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        
        setContentView(root);
        // If setLayout throws, the error is recorded in Crashlytics under the tag dialog-full
        // instead of crashing, and the window keeps its earlier size.
        try {
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        } catch (Throwable e) {
            FirebaseCrashlytics.getInstance().recordException(new app.network.WrappedException("dialog-full", e));
        }
        
    }
    
    /**
     * Receives the dialog itself, so a handler can dismiss or query it, together with the clicked
     * button view.
     */
    public interface ButtonClickListener
    {
        void onClick(MessageDialog dialog, View view);
    }
    
    /**
     * Only the context is required, and every other field may stay null. Each setter returns this
     * for chaining. Every build() call makes a new dialog that shares this builder's texts and
     * listeners.
     */
    public static class MessageDialogBuilder
    {
        private final Context context;
        
        private ButtonClickListener cancelListener;
        private ButtonClickListener confirmListener;
        
        private String cancelText;
        private String confirmText;
        private String title;
        
        private Drawable icon;
        private String message;
        
        public MessageDialogBuilder(Context context)
        {
            this.context = context;
        }
        
        /**
         * Shortcut for an icon-and-message dialog; a null drawable or empty message hides that
         * view.
         */
        public MessageDialogBuilder(Context context, Drawable drawable, String message)
        {
            this.icon = drawable;
            this.message = message;
            this.context = context;
        }
        
        public MessageDialog build()
        {
            return new MessageDialog(this);
        }
        
        /**
         * Null or empty text hides the cancel button, and its listener is then never attached.
         */
        public MessageDialogBuilder setCancelButton(String text, ButtonClickListener listener)
        {
            this.cancelText = text;
            this.cancelListener = listener;
            return this;
        }
        
        public MessageDialogBuilder setConfirmButton(String text, ButtonClickListener listener)
        {
            this.confirmText = text;
            this.confirmListener = listener;
            return this;
        }
        
        public MessageDialogBuilder setTitle(String title)
        {
            this.title = title;
            return this;
        }
    }
    
}
