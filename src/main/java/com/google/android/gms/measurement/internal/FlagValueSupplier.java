/*
 * Interface whose zza() returns one value as a plain Object.
 */
package com.google.android.gms.measurement.internal;

interface FlagValueSupplier {
   Object zza();
}
