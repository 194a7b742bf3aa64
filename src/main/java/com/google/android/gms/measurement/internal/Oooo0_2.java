/*
 * Singleton FlagValueSupplier whose zza() returns o0oO0Ooo_2.OooO00o() boxed into a new Boolean
 * each time.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.o0oO0Ooo_2;

final class Oooo0_2 implements FlagValueSupplier {
   static final Oooo0_2 OooO00o = new Oooo0_2();

   private Oooo0_2() {
   }

   @Override
   public final Object zza() {
      return new Boolean(o0oO0Ooo_2.OooO00o());
   }
}
