/*
 * Lets a caller swap, read or release the listener holder behind a registration.
 */
package app.location.internal;

public interface ListenerHolderHandle {
   void setHolder(com.google.android.gms.common.api.internal.ListenerHolder holder);

   com.google.android.gms.common.api.internal.ListenerHolder getHolder();

   void clear();
}
