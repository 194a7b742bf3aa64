package org.telegram.ui;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

import org.telegram.messenger.MessageObject;

/**
 * Message filter bound to a chat screen and a flag fixed at construction, so one instance always
 * filters the same way.
 */
public final class MessageFilterPredicate implements Predicate {
    
    public final ChatActivity activity;
    public final boolean flagValue;
    
    public MessageFilterPredicate(ChatActivity activity, boolean flagValue) {
        this.activity = activity;
        this.flagValue = flagValue;
    }

    /**
     * The cast assumes the tested stream holds only MessageObject values; any other element
     * throws.
     */
    @Override public final boolean test(Object obj){
        return ChatActivity.filterMessage(activity, flagValue, (MessageObject) obj);
    }

    /**
     * Composition uses the desugared default implementations, keeping and, or and negate available
     * on older Android runtimes.
     */
    @Override public Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    @Override public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    @Override public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }
}
