/*
 * Ties a listener holder to the unregister step of a location registration. LocationClient passes
 * it as the unregister call. Its accept method snapshots the holder's key and the listening flag,
 * releases the holder and forwards to the RegistrationOperation. Holder and flag are guarded by
 * the object's monitor, and the remote work runs outside that monitor.
 */
package app.location.internal;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

final class ListenerRegistration implements com.google.android.gms.common.api.internal.RemoteCall, ListenerHolderHandle {
   final LocationClient owner;
   /**
    * Starts true and only clear() sets it false; accept passes its snapshot to the operation.
    */
   private boolean listening;
   private com.google.android.gms.common.api.internal.ListenerHolder holder;
   private final RegistrationOperation operation;

   ListenerRegistration(LocationClient owner, com.google.android.gms.common.api.internal.ListenerHolder holder, RegistrationOperation operation) {
      this.owner = owner;
      this.listening = true;
      this.holder = holder;
      this.operation = operation;
   }

   @Override
   public final synchronized void setHolder(com.google.android.gms.common.api.internal.ListenerHolder newHolder) {
      com.google.android.gms.common.api.internal.ListenerHolder current = this.holder;
      // Passing the same holder does nothing; a different one clears the old holder before
      // replacing it.
      if (current != newHolder) {
         current.clear();
         this.holder = newHolder;
      }
   }

   @Override
   public final void accept(Object clientObject, Object sourceObject) throws RemoteException {
      LocationServiceClient locationClient = (LocationServiceClient) clientObject;
      TaskCompletionSource source = (TaskCompletionSource) sourceObject;
      com.google.android.gms.common.api.internal.ListenerHolder.ListenerKey listenerKey;
      boolean isListening;
      synchronized (this) {
         listenerKey = this.holder.getListenerKey();
         isListening = this.listening;
         this.holder.clear();
      }

      // With no key there is nothing to unregister, so the task resolves to false without a remote
      // call.
      if (listenerKey == null) {
         source.setResult(Boolean.FALSE);
         return;
      }

      this.operation.register(locationClient, listenerKey, isListening, source);
   }

   @Override
   public final synchronized com.google.android.gms.common.api.internal.ListenerHolder getHolder() {
      return this.holder;
   }

   @Override
   public final void clear() {
      com.google.android.gms.common.api.internal.ListenerHolder.ListenerKey listenerKey;
      synchronized (this) {
         this.listening = false;
         listenerKey = this.holder.getListenerKey();
      }

      // Unregistering through the owner uses method key 2441; a holder without a key is skipped.
      if (listenerKey != null) {
         this.owner.doUnregisterEventListener(listenerKey, 2441);
      }
   }
}
