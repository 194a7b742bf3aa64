/*
 * Empty class that only implements OooOO0o_2 and adds no members of its own.
 */
package wearable.rpc;

public final class DataApiImpl implements com.google.android.gms.wearable.OooOO0o_2 {}
