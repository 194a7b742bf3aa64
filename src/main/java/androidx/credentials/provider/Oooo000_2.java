/*
 * Turns a stored AttachResolver into a java.util.function.Function. apply hands that resolver and
 * the input to PendingIntentHandler.Api34Impl.Companion.OooO00o, while andThen and compose build
 * chained functions through the Function$_CC helpers.
 */
package androidx.credentials.provider;

import j$.util.function.Function$_CC;

import java.util.function.Function;

import resolver.AttachResolver;

public final class Oooo000_2 implements Function {
    /**
     * Set once in the constructor and passed as the first argument on every apply call.
     */
    public final AttachResolver OooO00o;

    public Oooo000_2(AttachResolver attachResolver) {
        this.OooO00o = attachResolver;
    }

    @Override
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object obj) {
        // Static call made through a typed null reference.
        return ((PendingIntentHandler.Api34Impl.Companion) null).OooO00o(this.OooO00o, obj);
    }

    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
