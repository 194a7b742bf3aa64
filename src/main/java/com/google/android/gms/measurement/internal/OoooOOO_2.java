/*
 * Runnable that binds a long to an o0OOO0o_2 and, when run, calls OooOOO with that long. A null
 * target throws in the constructor, not when run.
 */
package com.google.android.gms.measurement.internal;

import java.util.Objects;

final class OoooOOO_2 implements Runnable {
   final long OooOOOO;
   final o0OOO0o_2 OooOOOo;

   OoooOOO_2(o0OOO0o_2 target, long value) {
      this.OooOOOO = value;
      Objects.requireNonNull(target);
      this.OooOOOo = target;
   }

   @Override
   public final void run() {
      this.OooOOOo.OooOOO(this.OooOOOO);
   }
}
