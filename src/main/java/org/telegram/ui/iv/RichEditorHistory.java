package org.telegram.ui.iv;

import org.telegram.messenger.AndroidUtilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Undo and redo of the rich editor: a list of snapshots of the editor's rows, each with the focus
 * it had. Every edit is recorded as a step; typing is gathered into one step until it pauses or
 * another edit flushes it.
 */
public class RichEditorHistory {

    /** How long typing may pause before it becomes its own step. */
    static final long TYPING_STEP_MS = 1000;

    public interface Delegate {
        FocusState captureFocus();

        ArrayList<BlockRow> getRows();

        void onHistoryChanged();

        void restoreRows(List<BlockRow> snapshot, FocusState focus);
    }

    /** Where the caret was: a row, a part of it (a table cell, -1 for its text) and a range. */
    public static class FocusState {
        public static final FocusState NONE = new FocusState(-1, -1, 0, 0);

        public final long rowId;
        public final int childIndex;
        public final int selStart;
        public final int selEnd;

        public FocusState(long rowId, int childIndex, int selStart, int selEnd) {
            this.rowId = rowId;
            this.childIndex = childIndex;
            this.selStart = selStart;
            this.selEnd = selEnd;
        }
    }

    private static class Snapshot {
        final ArrayList<BlockRow> rows;
        final byte[] signature;
        final FocusState focus;

        Snapshot(ArrayList<BlockRow> rows, byte[] signature, FocusState focus) {
            this.rows = rows;
            this.signature = signature;
            this.focus = focus;
        }
    }

    private final Delegate delegate;
    private final ArrayList<Snapshot> states = new ArrayList<>();
    private int index = -1;
    private boolean typing;
    private final Runnable typingTimeout = this::flush;

    public RichEditorHistory(Delegate delegate) {
        this.delegate = delegate;
    }

    /** Records the rows as they are now as a step, unless they equal the current step. */
    public void record() {
        AndroidUtilities.cancelRunOnUIThread(typingTimeout);
        typing = false;
        Snapshot snapshot = take();
        if (index >= 0 && Arrays.equals(states.get(index).signature, snapshot.signature)) {
            return;
        }
        while (states.size() > index + 1) {
            states.remove(states.size() - 1);
        }
        states.add(snapshot);
        index = states.size() - 1;
        delegate.onHistoryChanged();
    }

    /** Ends the typing in progress as a step of its own. */
    public void flush() {
        if (typing) {
            record();
        }
    }

    /** Text was typed: it joins the typing step, which ends after a pause. */
    public void onTyping() {
        boolean wasTyping = typing;
        typing = true;
        AndroidUtilities.cancelRunOnUIThread(typingTimeout);
        AndroidUtilities.runOnUIThread(typingTimeout, TYPING_STEP_MS);
        if (!wasTyping) {
            delegate.onHistoryChanged();
        }
    }

    /**
     * Text is about to change at start: a deletion after typed text (or typing after a
     * deletion) starts a new step, so undo takes back one kind of change at a time.
     */
    public void onBeforeChange(int start, int count) {
        boolean deleting = count > 0;
        if (typing && deleting != lastChangeDeleted) {
            flush();
        }
        lastChangeDeleted = deleting;
    }

    private boolean lastChangeDeleted;

    public boolean canUndo() {
        return index > 0 || (typing && index >= 0);
    }

    public boolean canRedo() {
        return !typing && index < states.size() - 1;
    }

    public void undo() {
        flush();
        if (index <= 0) {
            return;
        }
        FocusState focus = states.get(index).focus;
        index--;
        restore(states.get(index), focus);
    }

    public void redo() {
        flush();
        if (index >= states.size() - 1) {
            return;
        }
        index++;
        restore(states.get(index), states.get(index).focus);
    }

    /** Forgets every step: the rows as they are now are where undo stops. */
    public void resetBaseline() {
        AndroidUtilities.cancelRunOnUIThread(typingTimeout);
        typing = false;
        states.clear();
        states.add(take());
        index = 0;
        delegate.onHistoryChanged();
    }

    private void restore(Snapshot snapshot, FocusState focus) {
        ArrayList<BlockRow> copy = new ArrayList<>(snapshot.rows.size());
        for (BlockRow row : snapshot.rows) {
            copy.add(row.copy());
        }
        delegate.restoreRows(copy, focus);
        delegate.onHistoryChanged();
    }

    private Snapshot take() {
        ArrayList<BlockRow> rows = delegate.getRows();
        ArrayList<BlockRow> copy = new ArrayList<>(rows.size());
        for (BlockRow row : rows) {
            copy.add(row.copy());
        }
        FocusState focus = delegate.captureFocus();
        return new Snapshot(copy, RichMessageConvert.signature(copy), focus != null ? focus : FocusState.NONE);
    }
}
