package org.telegram.ui.Components;

import android.content.Context;

import org.telegram.ui.ActionBar.Theme;

/** The message field: an EditText that keeps the spans (bold, links, quotes) of what is pasted in. */
public class EditTextCaption extends EditTextBoldCursor {

    /** Receives what was entered in a field's input dialog. */
    public interface InputDialogCallback {
        void run(String text);
    }

    private final Theme.ResourcesProvider resourcesProvider;
    private CharSequence caption;

    public EditTextCaption(Context context, Theme.ResourcesProvider resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
    }

    public void setCaption(CharSequence value) {
        caption = value;
        invalidate();
    }

    public CharSequence getCaption() {
        return caption;
    }
}
