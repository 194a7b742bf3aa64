/*
 * Singleton FlagValueSupplier whose zza() hands back the current o0O0OOOo_2.OooO00o() value, with
 * no caching between calls.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.o0O0OOOo_2;

final class Oooo0oo_2 implements FlagValueSupplier {
   static final Oooo0oo_2 OooO00o = new Oooo0oo_2();

   @Override
   public final Object zza() {
      o000o00o_2 holder = oooo00o_2.OooO0O0;
      return o0O0OOOo_2.OooO00o();
   }

   private Oooo0oo_2() {
   }
}
