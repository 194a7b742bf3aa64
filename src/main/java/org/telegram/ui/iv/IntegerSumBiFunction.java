/*
 * Adds two boxed Integers with int arithmetic. For example, apply(2, 3) yields 5, a sum past
 * Integer.MAX_VALUE wraps negative, and a non-Integer argument fails the cast.
 */
package org.telegram.ui.iv;

import java.util.function.BiFunction;
import java.util.function.Function;

public final class IntegerSumBiFunction implements BiFunction {
    public BiFunction andThen(Function function) {
        // Uses the interface's default andThen.
        return BiFunction.super.andThen(function);
    }

    @Override // java.util.function.BiFunction
    public final Object apply(Object left, Object right) {
        return Integer.valueOf(((Integer) left).intValue() + ((Integer) right).intValue());
    }
}
