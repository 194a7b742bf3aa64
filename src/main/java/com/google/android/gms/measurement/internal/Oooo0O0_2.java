package com.google.android.gms.measurement.internal;

/**
 * Supplies a value on demand, boxed as an Object.
 */
interface Oooo0O0_2 {
   Object zza();
}
