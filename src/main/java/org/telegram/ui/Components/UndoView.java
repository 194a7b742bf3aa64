package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

/**
 * A bar at the bottom of a screen that tells what was just done, with a button to undo it, and
 * goes after a few seconds (doing the action for good).
 */
public class UndoView extends FrameLayout {

    private final TextView infoTextView;
    private final TextView undoButton;
    private Runnable currentActionRunnable;
    private Runnable currentCancelRunnable;
    private int currentAction = -1;
    private final Runnable hideRunnable = () -> hide(true, 1);

    public UndoView(Context context) {
        super(context);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(AndroidUtilities.dp(6));
        background.setColor(Theme.getColor(Theme.key_undo_background));
        setBackground(background);
        infoTextView = new TextView(context);
        infoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        infoTextView.setTextColor(Theme.getColor(Theme.key_undo_infoColor));
        addView(infoTextView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL, 16, 12, 80, 12));
        undoButton = new TextView(context);
        undoButton.setText("UNDO");
        undoButton.setTypeface(AndroidUtilities.bold());
        undoButton.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlueText4));
        undoButton.setPadding(AndroidUtilities.dp(16), 0, AndroidUtilities.dp(16), 0);
        undoButton.setGravity(Gravity.CENTER);
        undoButton.setOnClickListener(v -> hide(false, 1));
        addView(undoButton, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.MATCH_PARENT, Gravity.RIGHT));
        setVisibility(GONE);
    }

    public void showWithAction(long did, int action, Runnable actionRunnable) {
        showWithAction(did, action, null, null, actionRunnable, null);
    }

    public void showWithAction(long did, int action, Object infoObject) {
        showWithAction(did, action, infoObject, null, null, null);
    }

    public void showWithAction(long did, int action, Runnable actionRunnable, Runnable cancelRunnable) {
        showWithAction(did, action, null, null, actionRunnable, cancelRunnable);
    }

    /**
     * Shows the bar for an action: the text given (or the count of items it was done to), and the
     * undo button while there is something to cancel.
     */
    public void showWithAction(long did, int action, Object infoObject, Object infoObject2, Runnable actionRunnable, Runnable cancelRunnable) {
        if (currentActionRunnable != null) {
            currentActionRunnable.run();
        }
        currentAction = action;
        currentActionRunnable = actionRunnable;
        currentCancelRunnable = cancelRunnable;
        CharSequence text;
        if (infoObject instanceof CharSequence) {
            text = (CharSequence) infoObject;
        } else if (infoObject instanceof Integer) {
            text = "Done: " + infoObject;
        } else {
            text = "Done";
        }
        infoTextView.setText(text);
        undoButton.setVisibility(cancelRunnable != null ? VISIBLE : GONE);
        setVisibility(VISIBLE);
        AndroidUtilities.cancelRunOnUIThread(hideRunnable);
        AndroidUtilities.runOnUIThread(hideRunnable, 5000);
    }

    /** Hides the bar: the action is done for good when applied, else cancelled. */
    public void hide(boolean apply, int animated) {
        if (getVisibility() != VISIBLE) {
            return;
        }
        AndroidUtilities.cancelRunOnUIThread(hideRunnable);
        setVisibility(GONE);
        Runnable runnable = apply ? currentActionRunnable : currentCancelRunnable;
        currentActionRunnable = null;
        currentCancelRunnable = null;
        if (runnable != null) {
            runnable.run();
        }
    }

    public int getCurrentAction() {
        return currentAction;
    }
}
