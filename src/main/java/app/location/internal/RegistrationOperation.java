/*
 * Callback that ListenerRegistration.accept invokes with the listener key, listening snapshot and
 * task source.
 */
package app.location.internal;

import com.google.android.gms.tasks.TaskCompletionSource;

interface RegistrationOperation {
   void register(LocationServiceClient client,
         com.google.android.gms.common.api.internal.ListenerHolder.ListenerKey listenerKey, boolean listening, TaskCompletionSource source);
}
