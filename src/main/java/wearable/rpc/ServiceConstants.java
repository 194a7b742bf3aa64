/*
 * Final class with no members; it declares no constants itself.
 */
package wearable.rpc;

public final class ServiceConstants
{
}
