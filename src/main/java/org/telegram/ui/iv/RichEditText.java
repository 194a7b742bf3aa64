package org.telegram.ui.iv;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;
import android.widget.FrameLayout;

import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.FloatingToolbar;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.EditTextCaption;
import org.telegram.ui.Components.LayoutHelper;

import java.util.Calendar;

/**
 * The text field of a rich editor row. Enter, backspace at the start, Tab, paste and select-all
 * go to its {@link Listener}, which turns them into edits of the document (a new row, a merge with
 * the row above, an indent). Styles, links and dates are set on ranges of it.
 */
public class RichEditText extends EditTextCaption implements FloatingToolbar.StyleDelegate {

    /** What the row's cell hears from its field; whatever it does not answer is not handled. */
    public interface Listener {
        default void onTextWillChange(RichEditText editText, int start, int count) {
            RichEditTextListenerHelper.onTextWillChange(this, editText, start, count);
        }

        default boolean onTab(RichEditText editText, boolean shiftTab) {
            return RichEditTextListenerHelper.onTab(this, editText, shiftTab);
        }

        default boolean onPaste(RichEditText editText) {
            return RichEditTextListenerHelper.onPaste(this, editText);
        }

        default boolean onBackspaceAtStart(RichEditText editText) {
            return RichEditTextListenerHelper.onBackspaceAtStart(this, editText);
        }

        default void onTextChanged(RichEditText editText, Editable text) {
            RichEditTextListenerHelper.onTextChanged(this, editText, text);
        }

        default boolean onSelectAll(RichEditText editText) {
            return RichEditTextListenerHelper.onSelectAll(this, editText);
        }

        default void onEnterPressed(RichEditText editText) {
            RichEditTextListenerHelper.onEnterPressed(this, editText);
        }

        default void onSelectionChanged(RichEditText editText, int selStart, int selEnd) {
            RichEditTextListenerHelper.onSelectionChanged(this, editText, selStart, selEnd);
        }

        default void onBackspaceOnEmpty(RichEditText editText) {
            RichEditTextListenerHelper.onBackspaceOnEmpty(this, editText);
        }

        default void onLockedInsert(RichEditText editText, CharSequence imageTag) {
            RichEditTextListenerHelper.onLockedInsert(this, editText, imageTag);
        }

        default void onRequestWindowFocusable(RichEditText editText, boolean focusable) {
            RichEditTextListenerHelper.onRequestWindowFocusable(this, editText, focusable);
        }
    }

    /** A tap on an inline button: openEditor is false for a short tap (cycle its style). */
    public interface InlineButtonClickListener {
        void onClick(RichEditText editText, RichInlineButtonSpan span, boolean openEditor);
    }

    /** Passed on to the link dialog: whether it follows the field's own theme. */
    public boolean adaptiveCreateLinkDialog;
    /** Enter starts a new row (true) or types a new line into this field (false). */
    public boolean enterSplits = true;

    private final Theme.ResourcesProvider resourcesProvider;
    private Listener listener;
    private Runnable spansChangedListener;
    private InlineButtonClickListener inlineButtonClickListener;
    private int inlineButtonAccount;
    private int silent;
    private boolean locked;
    private int overrideStart = -1;
    private int overrideEnd = -1;
    private ActionMode actionMode;

    public RichEditText(Context context, Theme.ResourcesProvider resourcesProvider) {
        super(context, resourcesProvider);
        this.resourcesProvider = resourcesProvider;
        setBackground(null);
        setPadding(0, 0, 0, 0);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText, resourcesProvider));
        setHintTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteHintText, resourcesProvider));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (silent == 0 && listener != null) {
                    listener.onTextWillChange(RichEditText.this, start, count);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (silent == 0 && listener != null) {
                    listener.onTextChanged(RichEditText.this, s);
                }
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Told after a link, date or style is set on the text from inside the field. */
    public void setSpansChangedListener(Runnable listener) {
        spansChangedListener = listener;
    }

    // ---------------------------------------------------------------- text without callbacks

    public void setTextSilently(CharSequence text) {
        silent++;
        try {
            setText(text);
        } finally {
            silent--;
        }
    }

    public void appendSilently(CharSequence text) {
        silent++;
        try {
            getText().append(text);
        } finally {
            silent--;
        }
    }

    /** Removes the text from the offset to the end, telling nobody. */
    public void deleteToEndSilently(int from) {
        Editable text = getText();
        from = Math.max(0, Math.min(from, text.length()));
        silent++;
        try {
            text.delete(from, text.length());
        } finally {
            silent--;
        }
    }

    // ---------------------------------------------------------------- focus

    /** Takes input focus, letting the window take the keyboard first. */
    public void requestEditFocus() {
        if (listener != null) {
            listener.onRequestWindowFocusable(this, true);
        }
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    /** Takes focus as requestEditFocus and has the keyboard start a new input on this field. */
    public void requestEditFocusRebuild() {
        requestEditFocus();
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.restartInput(this);
        }
    }

    /** Redraws what the spans draw (spoilers, buttons, formulas). */
    public void invalidateEffects() {
        invalidate();
    }

    /** The inline buttons changed: each is bound to this field again and the text redrawn. */
    public void notifyInlineContentChanged() {
        Editable text = getText();
        for (RichInlineButtonSpan span : text.getSpans(0, text.length(), RichInlineButtonSpan.class)) {
            span.bind(this, inlineButtonAccount, resourcesProvider);
        }
        requestLayout();
        invalidate();
        if (spansChangedListener != null) {
            spansChangedListener.run();
        }
    }

    public void setInlineButtonContext(int currentAccount) {
        inlineButtonAccount = currentAccount;
    }

    public void setInlineButtonClickListener(InlineButtonClickListener listener) {
        inlineButtonClickListener = listener;
    }

    /** Passes a tap on an inline button of the text to the click listener; true when one was hit. */
    private boolean performInlineButtonClick(int offset, boolean openEditor) {
        Editable text = getText();
        RichInlineButtonSpan[] spans = text.getSpans(offset, offset, RichInlineButtonSpan.class);
        if (spans.length == 0 || inlineButtonClickListener == null) {
            return false;
        }
        inlineButtonClickListener.onClick(this, spans[0], openEditor);
        return true;
    }

    /** A locked field takes no typing: what is typed goes to the listener instead. */
    public void setLocked(boolean locked) {
        this.locked = locked;
        setCursorVisible(!locked);
    }

    public boolean isLocked() {
        return locked;
    }

    // ---------------------------------------------------------------- styles

    @Override
    public int getCurrentStyle(int start, int end) {
        return RichTextStyle.getStyle(getText(), start, end);
    }

    @Override
    public void addStyle(int flags, int start, int end) {
        RichTextStyle.setStyle(getText(), start, end, flags, true);
    }

    @Override
    public void removeStyle(int flags, int start, int end) {
        RichTextStyle.setStyle(getText(), start, end, flags, false);
    }

    /** Pins the range that the next link or date dialog applies to. */
    public void setSelectionOverride(int start, int end) {
        overrideStart = Math.min(start, end);
        overrideEnd = Math.max(start, end);
    }

    private int[] targetRange() {
        int start = overrideStart >= 0 ? overrideStart : getSelectionStart();
        int end = overrideStart >= 0 ? overrideEnd : getSelectionEnd();
        overrideStart = overrideEnd = -1;
        int length = length();
        start = Math.max(0, Math.min(start, length));
        end = Math.max(0, Math.min(end, length));
        return start < end ? new int[]{start, end} : null;
    }

    /** Asks for a web address and links the selected text to it. */
    public void makeSelectedUrl(Runnable onApplied) {
        int[] range = targetRange();
        if (range == null) {
            return;
        }
        showInputDialog("Link", null, "https://", false, url -> {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            Editable text = getText();
            int start = Math.min(range[0], text.length());
            int end = Math.min(range[1], text.length());
            if (start >= end) {
                return;
            }
            RichTextStyle.removeLink(text, start, end);
            RichTextStyle.removeDate(text, start, end);
            text.setSpan(new RichTextStyle.LinkSpan(url.trim()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            invalidateEffects();
            if (spansChangedListener != null) {
                spansChangedListener.run();
            }
            if (onApplied != null) {
                onApplied.run();
            }
        });
    }

    /** Asks for a date and marks the selected text as that date. */
    public void makeSelectedDate() {
        int[] range = targetRange();
        if (range == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(getContext(), (picker, year, month, day) -> {
            Editable text = getText();
            int start = Math.min(range[0], text.length());
            int end = Math.min(range[1], text.length());
            if (start >= end) {
                return;
            }
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(year, month, day);
            RichTextStyle.removeDate(text, start, end);
            RichTextStyle.removeLink(text, start, end);
            text.setSpan(new RichTextStyle.DateSpan((int) (picked.getTimeInMillis() / 1000)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            invalidateEffects();
            if (spansChangedListener != null) {
                spansChangedListener.run();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    public void showInputDialog(String title, String message, String initText, boolean isSecret, EditTextCaption.InputDialogCallback callback) {
        showInputDialog(title, message, initText, isSecret, false, callback);
    }

    /** A dialog with one field; what is entered goes to the callback. */
    public void showInputDialog(String title, String message, String initText, boolean isSecret, boolean hasAttach, EditTextCaption.InputDialogCallback callback) {
        Context context = getContext();
        EditText input = new EditText(context);
        input.setText(initText);
        input.setSelection(input.length());
        input.setSingleLine(true);
        if (isSecret) {
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        FrameLayout holder = new FrameLayout(context);
        holder.addView(input, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 24, 8, 24, 0));
        AlertDialog.Builder builder = new AlertDialog.Builder(context, resourcesProvider);
        builder.setTitle(title);
        if (message != null) {
            builder.setMessage(message);
        }
        builder.setView(holder);
        builder.setPositiveButton("OK", (dialog, which) -> callback.run(input.getText().toString()));
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }

    // ---------------------------------------------------------------- action modes

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        actionMode = super.startActionMode(callback, type);
        return actionMode;
    }

    public void finishActionMode() {
        if (actionMode != null) {
            actionMode.finish();
            actionMode = null;
        }
    }

    public void hideActionMode() {
        if (actionMode != null) {
            actionMode.hide(2000);
        }
    }

    // ---------------------------------------------------------------- keys

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (listener != null) {
            listener.onSelectionChanged(this, selStart, selEnd);
        }
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste && listener != null && listener.onPaste(this)) {
            return true;
        }
        if (id == android.R.id.selectAll && listener != null && listener.onSelectAll(this)) {
            return true;
        }
        return super.onTextContextMenuItem(id);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (handleKey(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** Enter, backspace at the start and Tab; true when the listener took the key. */
    private boolean handleKey(int keyCode, KeyEvent event) {
        if (listener == null) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_ENTER && enterSplits && !event.isShiftPressed()) {
            listener.onEnterPressed(this);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DEL && getSelectionStart() == 0 && getSelectionEnd() == 0) {
            if (length() == 0) {
                listener.onBackspaceOnEmpty(this);
                return true;
            }
            return listener.onBackspaceAtStart(this);
        }
        if (keyCode == KeyEvent.KEYCODE_TAB) {
            return listener.onTab(this, event.isShiftPressed());
        }
        if (locked && event.getUnicodeChar() != 0) {
            listener.onLockedInsert(this, String.valueOf((char) event.getUnicodeChar()));
            return true;
        }
        return false;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        if (connection == null) {
            return null;
        }
        outAttrs.imeOptions |= EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        return new InputConnectionWrapper(connection, true) {
            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                if (locked && listener != null) {
                    listener.onLockedInsert(RichEditText.this, text);
                    return true;
                }
                if (enterSplits && listener != null && "\n".contentEquals(text)) {
                    listener.onEnterPressed(RichEditText.this);
                    return true;
                }
                return super.commitText(text, newCursorPosition);
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                if (beforeLength == 1 && afterLength == 0 && getSelectionStart() == 0 && getSelectionEnd() == 0
                        && handleKey(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))) {
                    return true;
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }

            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && handleKey(event.getKeyCode(), event)) {
                    return true;
                }
                return super.sendKeyEvent(event);
            }
        };
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && event.getEventTime() - event.getDownTime() < ViewConfiguration.getLongPressTimeout()
                && performInlineButtonClick(getOffsetForPosition(event.getX(), event.getY()), false)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performLongClick() {
        int offset = getSelectionStart();
        if (offset >= 0 && getSelectionStart() == getSelectionEnd() && performInlineButtonClick(offset, true)) {
            return true;
        }
        return super.performLongClick();
    }
}
