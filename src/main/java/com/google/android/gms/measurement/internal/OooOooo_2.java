/*
 * Singleton FlagValueSupplier; each zza() call reads o0O0000o_2.OooO00o() anew and wraps it in a
 * fresh Boolean object.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.o0O0000o_2;

final class OooOooo_2 implements FlagValueSupplier {
   static final OooOooo_2 OooO00o = new OooOooo_2();

   private OooOooo_2() {
   }

   @Override
   public final Object zza() {
      return new Boolean(o0O0000o_2.OooO00o());
   }
}
