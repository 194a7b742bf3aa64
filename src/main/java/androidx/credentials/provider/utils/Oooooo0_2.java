/*
 * Turns a stored AttachResolver into a java.util.function.Function. apply hands that resolver and
 * the input to BeginGetCredentialUtil.Companion.OooO0OO and returns its result, while andThen and
 * compose chain functions through the Function$_CC helpers.
 */
package androidx.credentials.provider.utils;

import j$.util.function.Function$_CC;

import java.util.function.Function;

import resolver.AttachResolver;

public final class Oooooo0_2 implements Function {
    /**
     * Set once in the constructor and passed as the first argument to every apply call.
     */
    public final AttachResolver OooO00o;

    public Oooooo0_2(AttachResolver attachResolver) {
        this.OooO00o = attachResolver;
    }

    @Override
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object obj) {
        // Static call made through a typed null reference.
        return ((BeginGetCredentialUtil.Companion) null).OooO0OO(this.OooO00o, obj);
    }

    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
