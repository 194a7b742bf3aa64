/*
 * Turns a stored AttachResolver into a java.util.function.Predicate. test hands that resolver and
 * the candidate object to BeginGetCredentialUtil.Companion.OooOOO0 and returns its boolean, while
 * and, negate and or build combined predicates through the Predicate$_CC helpers.
 */
package androidx.credentials.provider.utils;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

import resolver.AttachResolver;

public final class OooooOO_2 implements Predicate {
    /**
     * Fixed at construction and passed as the first argument on every test call.
     */
    public final AttachResolver OooO00o;

    public OooooOO_2(AttachResolver attachResolver) {
        this.OooO00o = attachResolver;
    }

    public Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    /**
     * The verdict comes entirely from the Companion method, and this class keeps no state of its
     * own between calls.
     */
    @Override
    public final boolean test(Object obj) {
        // Static call made through a typed null reference.
        return ((BeginGetCredentialUtil.Companion) null).OooOOO0(this.OooO00o, obj);
    }
}
