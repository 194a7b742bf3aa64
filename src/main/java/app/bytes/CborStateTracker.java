/*
 * Tracks the nesting of CBOR data items as a stack of long scope codes, with an empty stack
 * meaning top level. Positive codes count the items a container still needs; completeItem
 * decrements them and pops at 1. Negative codes mark indefinite-length scopes: -1 and -2 are
 * string scopes that reject non-string items, and -4 and -5 alternate as map entries complete,
 * with -5 marking a key that still needs its value. popIndefinite closes a negative scope, and
 * checkComplete requires the stack to be empty at the end.
 */
package app.bytes;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;

final class CborStateTracker {
    private final Deque<Long> scopes = new ArrayDeque<>(16);

    private CborStateTracker(boolean flag) {}

    private final void replaceTop(long scope)
    {
        this.scopes.pop();
        this.scopes.push(scope);
    }

    public static CborStateTracker create() {
        return new CborStateTracker(false);
    }

    private final long peekScope() 
    {
        // An empty stack reads as scope 0, so the top-level checks pass and completeItem changes
        // nothing.
        return this.scopes.isEmpty() ? 0L : this.scopes.peek();
    }

    public final void checkComplete() throws IOException {
        if (!this.scopes.isEmpty()) {
            String format = String.format("data item not completed, stackSize: %s scope: %s",
                    Integer.valueOf(this.scopes.size()), Long.valueOf(peekScope()));
            throw new IOException(format);
        }
    }

    public final void popIndefinite() throws IOException {
        long peekScope = peekScope();
        // Zero and positive scopes are definite, so only negative codes can be closed here.
        if (peekScope >= 0) {
            String format = String.format("expected indefinite length scope but found %s", Long.valueOf(peekScope));
            throw new IOException(format);
        }
        if (peekScope == -5) {
            throw new IOException("expected a value for dangling key in indefinite-length map");
        }
        this.scopes.pop();
    }

    public final void checkNonStringScope() throws IOException {
        long peekScope = peekScope();
        if (peekScope == -1 || peekScope == -2) {
            String format = String.format("expected non-string scope but found %s", Long.valueOf(peekScope));
            throw new IOException(format);
        }
    }

    public final void completeItem() {
        long peekScope = peekScope();
        if (peekScope == 1) {
            this.scopes.pop();
        } else if (peekScope > 1) {
            replaceTop(peekScope + -1);
        } else if (peekScope == -4) {
            replaceTop(-5);
        } else if (peekScope == -5) {
            replaceTop(-4);
        }
    }

    public final void checkScope(long j) throws IOException {
        long peekScope = peekScope();
        if (peekScope != j) {
            if (peekScope == -1 || peekScope == -2) {
                String format = String.format("expected non-string scope or scope %s but found %s",
                        Long.valueOf(j), Long.valueOf(peekScope));
                throw new IOException(format);
            }
        }
    }

    public final void pushScope(long j) {
        this.scopes.push(Long.valueOf(j));
    }
}
