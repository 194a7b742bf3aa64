/*
 * Interface mapping two strings to a string; OooO implements it by returning null.
 */
package com.google.android.gms.measurement.internal;

interface OooOO0 {
   String OooO0o(String first, String second);
}
