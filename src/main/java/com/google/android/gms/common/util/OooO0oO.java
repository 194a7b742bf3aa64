/*
 * Helpers that build read-only lists: OooO00o wraps a single element, and OooO0O0 picks an
 * immutable list form based on the varargs length.
 */
package com.google.android.gms.common.util;

import java.util.Collections;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class OooO0oO
{
    public static <T> List<T> OooO00o(final T t) {
        return Collections.singletonList(t);
    }
    
    public static <T> List<T> OooO0O0(final T... array) {
        final int length = array.length;
        // Length 0 gives the shared empty list and length 1 a singleton. Longer arrays get an
        // unmodifiable view over the array itself, so later writes to that array show through the
        // list.
        if (length == 0) {
            return (List<T>)Collections.emptyList();
        }
        if (length == 1) {
            return (List<T>)Collections.singletonList(array[0]);
        }
        return (List<T>)Collections.unmodifiableList((List<? extends T>)Arrays.asList((T[])array));
    }
}
