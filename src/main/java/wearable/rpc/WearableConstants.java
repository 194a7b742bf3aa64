/*
 * Empty final class with no fields or methods.
 */
package wearable.rpc;

public final class WearableConstants {
}
