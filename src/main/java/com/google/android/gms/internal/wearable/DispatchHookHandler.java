/*
 * Android Handler whose final dispatchMessage hands each message to onDispatchMessage, making that
 * method the single interception point for subclasses.
 */
package com.google.android.gms.internal.wearable;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public abstract class DispatchHookHandler extends Handler {
   public DispatchHookHandler(Looper looper) {
      super(looper);
   }

   /**
    * Default falls back to normal Handler dispatch.
    */
   protected void onDispatchMessage(Message message) {
      super.dispatchMessage(message);
   }

   // Routes every message through the overridable hook above.
   @Override
   public final void dispatchMessage(Message message) {
      this.onDispatchMessage(message);
   }
}
