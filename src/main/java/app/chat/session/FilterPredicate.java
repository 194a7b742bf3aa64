/*
 * Adapts an AttachResolver into a java.util.function.Predicate by passing each tested object,
 * together with the resolver, to ChatSelectManager.test.
 */
package app.chat.session;

import java.util.function.Predicate;

import resolver.AttachResolver;

public final class FilterPredicate implements Predicate {
    public final AttachResolver predicate;

    public FilterPredicate(AttachResolver predicate) {
        this.predicate = predicate;
    }

    @Override
    public final boolean test(Object obj) {
        return ChatSelectManager.test(predicate, obj);
    }
}
