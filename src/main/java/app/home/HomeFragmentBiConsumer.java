package app.home;

import com.lanmerex.main.HomeFragment;

import j$.util.function.BiConsumer$_CC;

import java.util.function.BiConsumer;

import app.functions.Function2;

/**
 * 将两个参数转交给 HomeFragment 处理的 BiConsumer
 */
public final class HomeFragmentBiConsumer implements java.util.function.BiConsumer {
    /**
     * The two-argument function forwarded on every accept call.
     */
    public final Function2 action;

    public HomeFragmentBiConsumer(Function2 action) {
        this.action = action;
    }

    @Override
    public final void accept(Object x, Object y) {
        HomeFragment.invokeBiFunction(action, x, y);
    }

    public BiConsumer andThen(BiConsumer consumer) {
        // Uses the desugared default implementation, since the interface default method is not
        // relied on directly here.
        return BiConsumer$_CC.$default$andThen(this, consumer);
    }
}
