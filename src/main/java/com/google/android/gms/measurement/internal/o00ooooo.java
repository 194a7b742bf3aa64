/*
 * Immutable holder for one entry, built from a timestamp, an o00O0OoO_2, a name, a parameter map,
 * an app.measurement.ipc.Oooo0O0_2, three further longs and an int. All of these are fixed by the
 * constructor and read through getters. OooO00o() repackages the name, map and supplier as an
 * o00ooOO0_2, and OooO0O0() converts the entry into a zzol.
 */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.o00O0OoO_2;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public final class o00ooooo {
   private final long OooO00o;
   private final o00O0OoO_2 OooO0O0;
   private final String OooO0OO;
   private final long OooO0oO;
   private final long OooO0o;
   private final long OooO0oo;
   private final Map OooO0Oo;
   private final app.measurement.ipc.Oooo0O0_2 OooO0o0;
   private final int OooO;

   /**
    * Stores references as given, without copies or null checks, so the caller's map stays shared
    * with this object.
    */
   o00ooooo(long timestamp, o00O0OoO_2 config, String name, Map params, app.measurement.ipc.Oooo0O0_2 valueSupplier, long previousTimestamp, long sequence, long creationTime, int index, byte[] unused) {
      this.OooO00o = timestamp;
      this.OooO0O0 = config;
      this.OooO0OO = name;
      this.OooO0Oo = params;
      this.OooO0o0 = valueSupplier;
      this.OooO0o = previousTimestamp;
      this.OooO0oO = sequence;
      this.OooO0oo = creationTime;
      this.OooO = index;
   }

   public final int OooO() {
      return this.OooO;
   }

   /**
    * Builds a new o00ooOO0_2 on each call, passing null as the fourth argument.
    */
   public final o00ooOO0_2 OooO00o() {
      return new o00ooOO0_2(this.OooO0OO, this.OooO0Oo, this.OooO0o0, null);
   }

   // Copies the string parameters into a bundle for the parcelable form.
   public final zzol OooO0O0() {
      Bundle bundle = new Bundle();
      // An empty map yields an empty bundle, and a null map throws NullPointerException here. Keys
      // or values that are not Strings throw ClassCastException at the casts below.
      Iterator iterator = this.OooO0Oo.entrySet().iterator();

      while(iterator.hasNext()) {
         Entry entry = (Entry)iterator.next();
         bundle.putString((String)entry.getKey(), (String)entry.getValue());
      }

      // Calls the supplier's zza() at conversion time and passes the field set from sequence, not
      // previousTimestamp.
      return new zzol(this.OooO00o, this.OooO0O0.OooO0O0(), this.OooO0OO, bundle, this.OooO0o0.zza(), this.OooO0oO, "");
   }

   public final long OooO0OO() {
      return this.OooO00o;
   }

   public final o00O0OoO_2 OooO0Oo() {
      return this.OooO0O0;
   }

   public final app.measurement.ipc.Oooo0O0_2 OooO0o() {
      return this.OooO0o0;
   }

   public final String OooO0o0() {
      return this.OooO0OO;
   }

   /**
    * Returns field OooO0o, which holds previousTimestamp, not the field OooO0oO despite the
    * matching name.
    */
   public final long OooO0oO() {
      return this.OooO0o;
   }

   public final long OooO0oo() {
      return this.OooO0oo;
   }
}
