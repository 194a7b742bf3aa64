/*
 * Runnable holding an o00OO0oO_2 and a zzr. run() calls OooOooO() and then Oooooo(request) on
 * target.o00oOoOO(), and fetches that object separately for each call. A null target throws in the
 * constructor.
 */
package com.google.android.gms.measurement.internal;

import java.util.Objects;

final class o00O0Oo implements Runnable {
   final zzr OooOOOO;
   final o00OO0oO_2 OooOOOo;

   o00O0Oo(o00OO0oO_2 target, zzr request) {
      this.OooOOOO = request;
      Objects.requireNonNull(target);
      this.OooOOOo = target;
   }

   @Override
   public final void run() {
      o00OO0oO_2 target = this.OooOOOo;
      target.o00oOoOO().OooOooO();
      target.o00oOoOO().Oooooo(this.OooOOOO);
   }
}
