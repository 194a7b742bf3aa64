/*
 * Single-method interface: implementers provide a no-argument release().
 */
package com.google.android.gms.common.api;

public interface OooO {
    
    public abstract void release();
}
