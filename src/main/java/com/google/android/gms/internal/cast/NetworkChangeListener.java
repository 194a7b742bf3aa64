/*
 * Interface whose single refresh method NetworkMonitorBase calls once during construction.
 */
package com.google.android.gms.internal.cast;

public interface NetworkChangeListener
{

    void refresh();
}
