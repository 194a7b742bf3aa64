/*
 * Singleton FlagValueSupplier; zza() wraps o0O00OO_2.OooO00o() in a new Boolean and reads the
 * source again on each call.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.o0O00OO_2;

final class Oooo00o_2 implements FlagValueSupplier {
   static final Oooo00o_2 OooO00o = new Oooo00o_2();

   private Oooo00o_2() {
   }

   @Override
   public final Object zza() {
      return new Boolean(o0O00OO_2.OooO00o());
   }
}
