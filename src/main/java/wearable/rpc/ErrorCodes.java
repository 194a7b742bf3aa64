/*
 * Final class with no members; it defines no codes itself.
 */
package wearable.rpc;

public final class ErrorCodes
{
}
