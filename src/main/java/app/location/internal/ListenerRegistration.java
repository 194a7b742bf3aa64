package app.location.internal;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Ties a listener holder to a registration; holder and listening are guarded by this object's
 * lock.
 */
final class ListenerRegistration implements com.google.android.gms.common.api.internal.OooOOo_2, ListenerHolderHandle {
   final LocationClient owner;
   private boolean listening;
   private com.google.android.gms.common.api.internal.OooOO0o_2 holder;
   private final RegistrationOperation operation;

   ListenerRegistration(LocationClient owner, com.google.android.gms.common.api.internal.OooOO0o_2 holder, RegistrationOperation operation) {
      this.owner = owner;
      this.listening = true;
      this.holder = holder;
      this.operation = operation;
   }

   @Override
   public final synchronized void setHolder(com.google.android.gms.common.api.internal.OooOO0o_2 newHolder) {
      com.google.android.gms.common.api.internal.OooOO0o_2 current = this.holder;
      if (current != newHolder) {
         current.OooO00o();
         this.holder = newHolder;
      }
   }

   @Override
   public final void accept(Object clientObject, Object sourceObject) {
      com.google.android.gms.internal.location.OooO locationClient = (com.google.android.gms.internal.location.OooO) clientObject;
      TaskCompletionSource source = (TaskCompletionSource) sourceObject;
      com.google.android.gms.common.api.internal.OooOO0o_2.OooO00o_2 listenerKey;
      boolean isListening;
      // Reads the key and flag in one locked step so a concurrent clear cannot be seen only
      // halfway.
      synchronized (this) {
         listenerKey = this.holder.OooO0O0();
         isListening = this.listening;
         this.holder.OooO00o();
      }

      // No key means the listener is gone, so the task completes with false and nothing is
      // registered.
      if (listenerKey == null) {
         source.setResult(Boolean.FALSE);
         return;
      }

      this.operation.register(locationClient, listenerKey, isListening, source);
   }

   @Override
   public final synchronized com.google.android.gms.common.api.internal.OooOO0o_2 getHolder() {
      return this.holder;
   }

   @Override
   public final void clear() {
      com.google.android.gms.common.api.internal.OooOO0o_2.OooO00o_2 listenerKey;
      synchronized (this) {
         this.listening = false;
         listenerKey = this.holder.OooO0O0();
      }

      if (listenerKey != null) {
         // Unregisters the listener through the owning client.
         this.owner.Oooo00o(listenerKey, 2441);
      }
   }
}
