/*
 * Declares a two-callback contract: one callback for a start and one for an end.
 */
package com.lanmerex.widget;

public interface DialogStateListener
{
    void onStart();
    
    void onEnd();
}
