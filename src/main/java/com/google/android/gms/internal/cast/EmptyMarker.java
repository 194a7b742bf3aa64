/*
 * Interface with no methods; implementing it adds no behavior.
 */
package com.google.android.gms.internal.cast;

public interface EmptyMarker {}
