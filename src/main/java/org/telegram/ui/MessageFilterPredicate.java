/*
 * Tests messages through ChatActivity.filterMessage, bound to one activity and one flag, so the
 * check can be passed wherever a Predicate is expected. The composition methods keep Predicate's
 * defaults.
 */
package org.telegram.ui;

import java.util.function.Predicate;

import org.telegram.messenger.MessageObject;

public final class MessageFilterPredicate implements Predicate {
    
    public final ChatActivity activity;
    public final boolean flagValue;
    
    public MessageFilterPredicate(ChatActivity activity, boolean flagValue) {
        this.activity = activity;
        this.flagValue = flagValue;
    }

    @Override public final boolean test(Object obj){
        // Each tested object is cast to MessageObject; any other type throws ClassCastException,
        // including when it reaches this test through and, or or negate.
        return ChatActivity.filterMessage(activity, flagValue, (MessageObject) obj);
    }

    /**
     * Composition uses Predicate's default implementations.
     */
    @Override public Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    @Override public Predicate negate() {
        return Predicate.super.negate();
    }

    @Override public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }
}
