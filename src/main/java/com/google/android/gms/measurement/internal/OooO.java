/*
 * Stateless singleton implementing OooOO0; OooO0o ignores both string arguments.
 */
package com.google.android.gms.measurement.internal;

final class OooO implements OooOO0 {
   static final OooO OooO00o = new OooO();

   private OooO() {
   }

   // Always yields no result.
   @Override
   public final String OooO0o(String first, String second) {
      return null;
   }

}
