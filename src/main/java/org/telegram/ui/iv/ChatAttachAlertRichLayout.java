package org.telegram.ui.iv;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.Components.ChatAttachAlert;
import org.telegram.ui.Components.ItemOptions;
import org.telegram.ui.Components.LayoutHelper;

/**
 * The rich editor's page of the attach menu: the article written in a RichEditorListView goes to
 * the chat as a rich message (its plain text as the message's text); with pre-translate on, a
 * button translates the article in place first.
 */
public class ChatAttachAlertRichLayout extends FrameLayout implements RichEditorListView.Delegate {

    private final ChatAttachAlert alert;
    private final RichEditorListView editor;
    private app.translate2.RichTranslator translator;

    public ChatAttachAlertRichLayout(Context context, ChatAttachAlert alert, Theme.ResourcesProvider resourcesProvider) {
        super(context);
        this.alert = alert;
        editor = new RichEditorListView(context, alert.getBaseFragment().getCurrentAccount(), resourcesProvider, this);
        editor.clearContent();
        addView(editor, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP, 0, 0, 0, 48));
        TextView send = new TextView(context);
        send.setText("Send");
        send.setGravity(Gravity.CENTER);
        send.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        send.setTextColor(Theme.getColor(Theme.key_dialogTextBlue, resourcesProvider));
        send.setOnClickListener(v -> send());
        addView(send, LayoutHelper.createFrame(80, 48, Gravity.BOTTOM | Gravity.RIGHT));
        if (com.lanmerex.language.TranslationController.getSelectedInstance().isTranslatePre()) {
            ImageView translate = new ImageView(context);
            translate.setImageResource(R.drawable.ic_translate_selector);
            translate.setContentDescription(LocaleController.getString(R.string.LanmerexTranslatePre));
            translate.setOnClickListener(v -> translate());
            addView(translate, LayoutHelper.createFrame(48, 48, Gravity.BOTTOM | Gravity.RIGHT, 0, 0, 80, 0));
        }
    }

    private long dialogId() {
        return alert.getBaseFragment() instanceof ChatActivity ? ((ChatActivity) alert.getBaseFragment()).getDialogId() : 0;
    }

    /** Sends the article through the chat's send path; an article with no text is not sent. */
    private void send() {
        TL_iv.RichMessage richMessage = editor.buildDraftRichMessage();
        if (richMessage == null) {
            return;
        }
        SendMessagesHelper.SendMessageParams params = SendMessagesHelper.SendMessageParams.of(editor.toSimpleMessage().toString(), dialogId());
        params.richMessage = richMessage;
        SendMessagesHelper.getInstance(alert.getBaseFragment().getCurrentAccount()).sendMessage(params);
        alert.dismiss();
    }

    /** Pre-translates the article: its blocks come back translated in place. */
    private void translate() {
        TL_iv.RichMessage richMessage = editor.buildDraftRichMessage();
        if (richMessage == null) {
            return;
        }
        if (translator == null) {
            translator = new app.translate2.RichTranslator(kotlinx.coroutines.CoroutineScopeKt.MainScope());
            translator.setDialogId(dialogId());
        }
        translator.translateRichMessage(richMessage, null, new app.translate2.RichTranslator.TranslateListener() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSuccess(TL_iv.RichMessage translation) {
                editor.replaceAllWith(translation);
            }
        });
    }

    /** The sheet closed: uploads and a running translation stop. */
    public void destroy() {
        editor.destroy();
        if (translator != null) {
            translator.release();
        }
    }

    @Override
    public void makeEditTextFocusable(RichEditText editText, boolean focusable) {
        editText.setFocusable(focusable);
        editText.setFocusableInTouchMode(focusable);
    }

    @Override
    public ItemOptions makeMenu(View anchor) {
        return ItemOptions.makeOptions(this, anchor);
    }

    @Override
    public void onBlockButtonEditRequested(RichEditorListView.BlockButtonEdit edit, View anchor) {
    }

    @Override
    public void onContentChanged() {
    }

    @Override
    public void onHistoryChanged() {
    }

    @Override
    public void onInlineButtonEditRequested(RichEditorListView.InlineButtonEdit edit, View anchor) {
    }

    @Override
    public void onListLayoutUpdated() {
    }

    @Override
    public void onListScrolled(int dy) {
    }

    @Override
    public void onOpenAttachRequest(int index, int mode) {
    }

    @Override
    public void onOpenLocationRequest(BlockRow row) {
    }

    @Override
    public void onReorderEnd() {
    }

    @Override
    public boolean onReorderMove(float x, float y) {
        return false;
    }

    @Override
    public void onReorderStart() {
    }

    @Override
    public void onSelectionChanged() {
    }

    @Override
    public void onSlashSuggest(RichTextCell cell, String query) {
    }

    /** Shows the source in a field; Done hands the edited source to the callback. */
    public static void showEditLatexSheet(Context context, String source, Utilities.Callback<String> onDone, Theme.ResourcesProvider resourcesProvider) {
        EditText field = new EditText(context);
        field.setText(source);
        field.setSelection(field.length());
        field.setTypeface(Typeface.MONOSPACE);
        field.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        field.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText, resourcesProvider));
        field.setHint("LaTeX, e.g. e^{i\\pi} + 1 = 0");
        field.setPadding(AndroidUtilities.dp(24), AndroidUtilities.dp(8), AndroidUtilities.dp(24), AndroidUtilities.dp(8));
        new AlertDialog.Builder(context, resourcesProvider)
                .setTitle("Formula")
                .setView(field)
                .setPositiveButton("Done", (dialog, which) -> onDone.run(field.getText().toString().trim()))
                .setNegativeButton("Cancel", null)
                .show();
    }
}
