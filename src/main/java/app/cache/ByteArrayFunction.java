/*
 * Returns its argument cast to byte[], throwing ClassCastException for anything else.
 */
package app.cache;

import java.util.function.Function;

public final class ByteArrayFunction implements Function {
    @Override
    public final Object apply(Object obj) {
        return (byte[]) obj;
    }
}
