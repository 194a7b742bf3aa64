/*
 * Class without members that implements OooO0oo. WearableClient holds one instance and passes it
 * to each SendMessageCall.
 */
package wearable.rpc;

public final class MessageApiImpl implements com.google.android.gms.wearable.OooO0oo {}
