/*
 * Implementation of OooO0o0_2 with no members; its constructor ignores its argument.
 */
package com.google.android.gms.internal.wearable;

final class OooO0oO implements OooO0o0_2 {
   OooO0oO(OooO0o_2 unused) {
   }
}
