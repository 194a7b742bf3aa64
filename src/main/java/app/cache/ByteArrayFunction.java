package app.cache;

import app.datatransport.Function2;

public final class ByteArrayFunction implements Function2 {
    @Override
    public final Object apply(Object obj) {
        // Casts without copying; a non-array argument fails with ClassCastException.
        return (byte[]) obj;
    }
}
