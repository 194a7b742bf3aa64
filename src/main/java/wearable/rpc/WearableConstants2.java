/*
 * Final class with no members.
 */
package wearable.rpc;

public final class WearableConstants2
{
}
