/*
 * Wraps the static TextTranslationItem.process as a raw Consumer; accept casts each item, so
 * anything else throws ClassCastException.
 */
package app.consumers;

import java.util.function.Consumer;

/**
 * Passes each accepted item to {@link TextTranslationItem#process}.
 */
public final class ConsumerAdapter implements Consumer {
    @Override
    public final void accept(final Object o) {
        TextTranslationItem.process((TextTranslationItem) o);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
