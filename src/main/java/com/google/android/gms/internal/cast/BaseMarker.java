/*
 * Empty abstract base class that declares no members or behavior.
 */
package com.google.android.gms.internal.cast;

public abstract class BaseMarker {}
