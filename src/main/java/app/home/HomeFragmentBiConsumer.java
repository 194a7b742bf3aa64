/*
 * Adapts a Kotlin Function2 to java.util.function.BiConsumer. Each accept call passes the stored
 * function and both untyped arguments to HomeFragment.invokeBiFunction, and accept returns nothing
 * to the caller.
 */
package app.home;

import com.lanmerex.main.HomeFragment;

import java.util.function.BiConsumer;

import kotlin.jvm.functions.Function2;

/**
 * 将两个参数转交给 HomeFragment 处理的 BiConsumer
 */
public final class HomeFragmentBiConsumer implements java.util.function.BiConsumer {
    public final Function2 action;

    public HomeFragmentBiConsumer(Function2 action) {
        this.action = action;
    }

    @Override
    public final void accept(Object x, Object y) {
        HomeFragment.invokeBiFunction(action, x, y);
    }

    public BiConsumer andThen(BiConsumer consumer) {
        // Uses the interface's default implementation.
        return BiConsumer.super.andThen(consumer);
    }
}
