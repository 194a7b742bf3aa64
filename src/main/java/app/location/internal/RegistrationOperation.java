package app.location.internal;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * The registration call made with the listener key and whether updates are still wanted.
 */
interface RegistrationOperation {
   void register(com.google.android.gms.internal.location.OooO client,
         com.google.android.gms.common.api.internal.OooOO0o_2.OooO00o_2 listenerKey, boolean listening, TaskCompletionSource source);
}
